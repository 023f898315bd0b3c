/*
 * Ignores the mode argument: reads always go through a buffer and writes pass straight through,
 * unlike TotalCross, whose mode picks the buffered direction.
 */
package totalcross.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/** Stand-in for TotalCross's BufferedStream: mode 0 reads through a java.io buffer. */
public class BufferedStream extends Stream {

    private Stream stream;
    protected InputStream in;

    public BufferedStream(Stream stream, int mode, int bufferSize) {
        this.stream = stream;
        in = new BufferedInputStream(new InputStream() {
            @Override
            public int read() throws java.io.IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(byte[] buf, int start, int count) throws java.io.IOException {
                try {
                    return stream.readBytes(buf, start, count);
                } catch (IOException e) {
                    throw new java.io.IOException(e.getMessage());
                }
            }
        }, bufferSize);
    }

    @Override
    public int readBytes(byte[] buf, int start, int count) throws IOException {
        try {
            return in.read(buf, start, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int writeBytes(byte[] buf, int start, int count) throws IOException {
        return stream.writeBytes(buf, start, count);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
