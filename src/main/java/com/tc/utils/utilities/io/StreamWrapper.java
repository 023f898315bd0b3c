/*
 * Adapts any TotalCross Stream into an AutoCloseable Stream for try-with-resources, forwarding
 * reads, writes and close unchanged.
 */
package com.tc.utils.utilities.io;

import totalcross.io.IOException;
import totalcross.io.Stream;

public class StreamWrapper extends Stream implements AutoCloseable {

    private Stream stream;

    public StreamWrapper(Stream stream) {
        this.stream = stream;
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the wrapped stream too.
        stream.close();
    }

    @Override
    public int readBytes(byte[] buf, int start, int count) throws IOException {
        return stream.readBytes(buf, start, count);
    }

    @Override
    public int writeBytes(byte[] buf, int start, int count) throws IOException {
        return stream.writeBytes(buf, start, count);
    }
}
