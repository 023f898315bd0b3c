package totalcross.util.zip;

import java.util.zip.GZIPInputStream;

import totalcross.io.BufferedStream;
import totalcross.io.IOException;
import totalcross.io.Stream;

/** Stand-in for TotalCross's GZipStream: mode 2 inflates gzip data through java.util.zip. */
public class GZipStream extends BufferedStream {

    /**
     * Ignores mode and always inflates; TotalCross's mode can also compress.
     */
    public GZipStream(Stream stream, int mode) throws IOException {
        super(stream, 0, 512);
        try {
            in = new GZIPInputStream(in);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }
}
