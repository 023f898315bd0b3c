/*
 * Checks that FileWrapper and StreamWrapper let a File work in try-with-resources. It writes five
 * bytes through one wrapper, reads them back through another, and then shows that closing the
 * wrapper closed the file beneath it.
 */
package com.tc.utils.utilities.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.function.Function;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import totalcross.io.File;
import totalcross.io.IOException;
import totalcross.io.Stream;

public class WrapperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * W must be both a Stream and AutoCloseable, so a wrapper's constructor reference fits the
     * Function.
     */
    private <W extends Stream & AutoCloseable> void writesReadsAndCloses(Function<File, W> wrap) throws Exception {
        String path = folder.newFile().getPath();
        try (W out = wrap.apply(new File(path, File.CREATE_EMPTY))) {
            out.writeBytes("hello".getBytes(), 0, 5);
        }
        // The File is kept outside the wrapper, so reading it after the wrapper closes must throw,
        // which proves close was passed on.
        File file = new File(path, File.READ_ONLY);
        byte[] buf = new byte[8];
        try (W in = wrap.apply(file)) {
            // Asks for 8 bytes, but the file holds 5, so 5 comes back.
            assertEquals(5, in.readBytes(buf, 0, 8));
        }
        assertEquals("hello", new String(buf, 0, 5));
        assertThrows(IOException.class, () -> file.readBytes(buf, 0, 8));
    }

    @Test
    public void fileWrapperWritesReadsAndCloses() throws Exception {
        writesReadsAndCloses(FileWrapper::new);
    }

    @Test
    public void streamWrapperWritesReadsAndCloses() throws Exception {
        writesReadsAndCloses(StreamWrapper::new);
    }
}
