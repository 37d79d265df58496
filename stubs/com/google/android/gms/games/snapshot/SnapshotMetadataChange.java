// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataChange
// for this project (not the real SDK): the metadata to apply when a snapshot is committed; the
// stand-in keeps no description.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public static final class Builder {
        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
