// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadata for
// this project (not the real SDK): a snapshot's unique name.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String mUniqueName;

    public SnapshotMetadata(String uniqueName) {
        mUniqueName = uniqueName;
    }

    public String getUniqueName() {
        return mUniqueName;
    }

    /**
     * A copy that stays usable after its buffer is released.
     */
    public SnapshotMetadata freeze() {
        return new SnapshotMetadata(mUniqueName);
    }
}
