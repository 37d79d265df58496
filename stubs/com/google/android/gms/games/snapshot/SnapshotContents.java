// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotContents for
// this project (not the real SDK): the bytes of an open snapshot, replaced whole by writeBytes.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    private byte[] mBytes;

    SnapshotContents(byte[] bytes) {
        mBytes = bytes.clone();
    }

    public boolean writeBytes(byte[] content) {
        mBytes = content.clone();
        return true;
    }

    public byte[] readFully() throws IOException {
        return mBytes.clone();
    }
}
