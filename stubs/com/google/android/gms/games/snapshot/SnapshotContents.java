// Stand-in for Play Games Services v2's SnapshotContents: reads the saved game's file, and keeps
// what is written until the snapshot is committed.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SnapshotContents {
    private final File file;
    private byte[] written;

    public SnapshotContents(File file) {
        this.file = file;
    }

    public byte[] readFully() throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public void writeBytes(byte[] content) {
        written = content;
    }

    /** Stores what was written; SnapshotsClient.commitAndClose calls it. */
    public File commit() throws IOException {
        Files.write(file.toPath(), written);
        return file;
    }
}
