/*
 * Through RandomAccessFile, any mode other than READ_ONLY opens the file read-write and creates it
 * if missing, and only CREATE_EMPTY truncates it to zero length.
 */
package totalcross.io;

import java.io.RandomAccessFile;

/** Stand-in for TotalCross's File: a real file on disk, through RandomAccessFile. */
public class File extends Stream {

    public static final int READ_ONLY = 1;
    public static final int CREATE_EMPTY = 2;

    private RandomAccessFile file;

    public File(String path, int mode) throws IOException {
        try {
            file = new RandomAccessFile(path, mode == READ_ONLY ? "r" : "rw");
            if (mode == CREATE_EMPTY) {
                file.setLength(0);
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int readBytes(byte[] buf, int start, int count) throws IOException {
        try {
            return file.read(buf, start, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int writeBytes(byte[] buf, int start, int count) throws IOException {
        try {
            file.write(buf, start, count);
            return count;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public void close() throws IOException {
        try {
            file.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }
}
