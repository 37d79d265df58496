// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataBuffer
// for this project (not the real SDK): the metadata of the listed snapshots, to iterate over.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadataBuffer extends Iterable<SnapshotMetadata> {
}
