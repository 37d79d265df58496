// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshot for this
// project (not the real SDK): an open saved game, its metadata and its contents.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final SnapshotMetadata mMetadata;
    private final SnapshotContents mContents;

    public Snapshot(SnapshotMetadata metadata, byte[] bytes) {
        mMetadata = metadata;
        mContents = new SnapshotContents(bytes);
    }

    public SnapshotMetadata getMetadata() {
        return mMetadata;
    }

    public SnapshotContents getSnapshotContents() {
        return mContents;
    }
}
