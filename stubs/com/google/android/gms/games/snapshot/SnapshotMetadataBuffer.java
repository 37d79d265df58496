// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataBuffer
// for this project (not the real SDK): the metadata of the listed snapshots, to iterate over
// until release, which drops them.
package com.google.android.gms.games.snapshot;

import java.util.Iterator;
import java.util.List;

public class SnapshotMetadataBuffer implements Iterable<SnapshotMetadata> {
    private List<SnapshotMetadata> mItems;

    public SnapshotMetadataBuffer(List<SnapshotMetadata> items) {
        mItems = items;
    }

    @Override
    public Iterator<SnapshotMetadata> iterator() {
        return mItems.iterator();
    }

    public void release() {
        mItems = null;
    }
}
