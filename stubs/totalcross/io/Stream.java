package totalcross.io;

/** Stand-in for TotalCross's Stream, the base of its byte streams. Not AutoCloseable. */
public abstract class Stream {

    public abstract int readBytes(byte[] buf, int start, int count) throws IOException;

    public abstract int writeBytes(byte[] buf, int start, int count) throws IOException;

    public abstract void close() throws IOException;
}
