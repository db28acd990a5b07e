// Stand-in for Play Games Services v2's SnapshotMetadataChange; this stand-in keeps no metadata
// beyond what a commit sets.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
