// Stand-in for Play Games Services v2's SnapshotMetadata.
package com.google.android.gms.games.snapshot;

/**
 * Constructible here; in Play Games it is an interface.
 */
public class SnapshotMetadata {
    private final long lastModifiedTimestamp;
    private final boolean changePending;

    public SnapshotMetadata(long lastModifiedTimestamp, boolean changePending) {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
        this.changePending = changePending;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    public boolean hasChangePending() {
        return changePending;
    }
}
