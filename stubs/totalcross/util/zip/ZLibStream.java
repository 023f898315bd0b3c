package totalcross.util.zip;

import java.util.zip.InflaterInputStream;

import totalcross.io.BufferedStream;
import totalcross.io.Stream;

/** Stand-in for TotalCross's ZLibStream: mode 2 inflates zlib data through java.util.zip. */
public class ZLibStream extends BufferedStream {

    public ZLibStream(Stream stream, int mode) {
        super(stream, 0, 512);
        in = new InflaterInputStream(in);
    }
}
