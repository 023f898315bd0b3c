/*
 * Adapts a TotalCross File to the Stream API so it can be used in try-with-resources; every read,
 * write and close goes straight to the wrapped file.
 */
package com.tc.utils.utilities.io;

import totalcross.io.File;
import totalcross.io.IOException;
import totalcross.io.Stream;

public class FileWrapper extends Stream implements AutoCloseable {

    File tcFile;

    public FileWrapper(File file) {
        this.tcFile = file;
    }

    public File getFile() {
        return tcFile;
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the underlying file.
        tcFile.close();
    }

    @Override
    public int readBytes(byte[] buf, int start, int count) throws IOException {
        return tcFile.readBytes(buf, start, count);
    }

    @Override
    public int writeBytes(byte[] buf, int start, int count) throws IOException {
        return tcFile.writeBytes(buf, start, count);
    }
}
