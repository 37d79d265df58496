// Stand-in for Google Play services' com.google.android.gms.games.SnapshotsClient for this project
// (not the real SDK): saved-game snapshots kept in memory (static, for the whole process), per
// account id, by unique name. Opening gives a copy of the saved bytes; commitAndClose saves them.
// A snapshot stays open, and can't be opened again, until commitAndClose or discardAndClose.
// There are never conflicts, and every task comes back complete.
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnapshotsClient {
    private static final String TAG = "Snapshots";
    /**
     * Account id -> unique name -> saved bytes, names in the order first saved.
     */
    private static final Map<String, Map<String, byte[]>> mSaved = new HashMap<>();

    private final Map<String, byte[]> mAccountSaves;
    private final Set<String> mOpen = new HashSet<>();

    SnapshotsClient(String accountId) {
        synchronized (mSaved) {
            mAccountSaves = mSaved.computeIfAbsent(accountId, id -> new LinkedHashMap<>());
        }
    }

    /**
     * A copy of the saved snapshot; if none is saved under this name, a new empty snapshot when
     * createIfNotFound, else a failed task.
     */
    public synchronized Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        byte[] saved = mAccountSaves.get(name);
        if (saved == null && !createIfNotFound) {
            Log.d(TAG, "open " + name + ": not found");
            return Tasks.forException(new Exception("Snapshot not found: " + name));
        }
        if (!mOpen.add(name)) {
            Log.d(TAG, "open " + name + ": already open");
            return Tasks.forException(new Exception("Snapshot already open: " + name));
        }
        Log.d(TAG, "open " + name);
        return Tasks.forResult(new DataOrConflict<>(
                new Snapshot(new SnapshotMetadata(name), saved == null ? new byte[0] : saved)));
    }

    public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        try {
            mAccountSaves.put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        mOpen.remove(snapshot.getMetadata().getUniqueName());
        Log.d(TAG, "commitAndClose " + snapshot.getMetadata().getUniqueName());
        return Tasks.forResult(snapshot.getMetadata());
    }

    public synchronized Task<Void> discardAndClose(Snapshot snapshot) {
        mOpen.remove(snapshot.getMetadata().getUniqueName());
        Log.d(TAG, "discardAndClose " + snapshot.getMetadata().getUniqueName());
        return Tasks.forResult(null);
    }

    /**
     * Lists the metadata of this account's saved snapshots; never stale.
     */
    public synchronized Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        List<SnapshotMetadata> list = new ArrayList<>();
        for (String name : mAccountSaves.keySet()) {
            list.add(new SnapshotMetadata(name));
        }
        Log.d(TAG, "load: " + list.size() + " snapshots");
        return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(list), false));
    }

    /**
     * The result of open: here always the snapshot itself, never a conflict.
     */
    public static final class DataOrConflict<T> {
        private final T mData;

        private DataOrConflict(T data) {
            mData = data;
        }

        public T getData() {
            return mData;
        }

        public boolean isConflict() {
            return false;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    /**
     * Only named by DataOrConflict; never made, since there are never conflicts.
     */
    public static final class SnapshotConflict {
        public Snapshot getSnapshot() {
            return null;
        }
    }
}
