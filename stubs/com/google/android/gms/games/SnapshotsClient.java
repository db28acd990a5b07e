// Stand-in for Play Games Services v2's SnapshotsClient: saved games are files in the app's private
// storage, one a name. A change committed while the device is offline stays pending until the
// device is online again.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    private final Context context;
    private final SharedPreferences pending;

    SnapshotsClient(Context context) {
        this.context = context;
        pending = context.getSharedPreferences("snapshots", Context.MODE_PRIVATE);
    }

    /**
     * The conflictPolicy argument is ignored in this stub, which never reports a conflict, unlike
     * Play Games Services, where the policy decides how a conflict between saved versions is
     * resolved.
     */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        if (fileName.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("A saved game needs a name."));
        }
        File file = new File(context.getDir("snapshots", Context.MODE_PRIVATE), fileName);
        try {
            if (!file.exists()) {
                if (!createIfNotFound) {
                    throw new FileNotFoundException("No saved game is named " + fileName + ".");
                }
                Files.write(file.toPath(), new byte[0]);
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        if (online()) {
            pending.edit().remove(fileName).apply();
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(metadata(file), new SnapshotContents(file))));
    }

    /**
     * The metadataChange is ignored here; in Play Games Services it sets metadata such as the
     * description and played time of the committed save.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        File file;
        try {
            file = snapshot.getSnapshotContents().commit();
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        pending.edit().putBoolean(file.getName(), !online()).apply();
        return Tasks.forResult(metadata(file));
    }

    /** Closes a snapshot that was only read; this stand-in keeps nothing open between calls. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(null);
    }

    private SnapshotMetadata metadata(File file) {
        return new SnapshotMetadata(file.lastModified(), pending.getBoolean(file.getName(), false));
    }

    private boolean online() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
