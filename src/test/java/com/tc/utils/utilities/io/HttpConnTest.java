/*
 * Tests HttpConn against a JDK HttpServer on a free loopback port that echoes back the request
 * method, URI, Content-Type and X-Token headers and first body line. It compresses that echo as
 * the path asks, with gzip, deflate or nothing. Each test gets a fresh server, stopped afterwards.
 * The handler stores the size of the bytes it actually sent in rawLength so tests can compare
 * HttpConn's reported length against it. The last test only inspects the options HttpConn builds
 * from its setters and never connects.
 */
package com.tc.utils.utilities.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import totalcross.io.Stream;
import totalcross.net.HttpStream;

public class HttpConnTest {

    private HttpServer server;
    private String address;
    /**
     * Written by the server's handler thread before it sends the response, then read by the test
     * after connect returns, so it holds the encoded size of the latest response.
     */
    private int rawLength;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below; backlog 0 takes the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> { // answers with what it saw, encoded as the path asks
            // A missing header gives null, and findInLine gives null for an empty body, so a bare
            // GET echoes as "GET / null null null".
            String seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + new Scanner(exchange.getRequestBody()).findInLine(".+");
            // Drops the leading slash: "/gzip" gives "gzip", while "/" gives "" and so a plain
            // body and an empty Content-Encoding header.
            String encoding = exchange.getRequestURI().getPath().substring(1);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            // Closing the compressor writes its trailer into raw, which must happen before
            // raw.size() is taken; closing raw itself has no effect.
            try (OutputStream out = encoding.equals("gzip") ? new GZIPOutputStream(raw)
                    : encoding.equals("deflate") ? new DeflaterOutputStream(raw) : raw) {
                out.write(seen.getBytes());
            }
            exchange.getResponseHeaders().set("Content-Encoding", encoding);
            rawLength = raw.size();
            // Fixes Content-Length to the encoded size, not the length of the echoed text.
            exchange.sendResponseHeaders(200, rawLength);
            exchange.getResponseBody().write(raw.toByteArray());
            exchange.close();
        });
        server.start();
        address = "127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String read(Stream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 7-byte buffer forces several reads per body: the 20-byte "GET / null null null"
        // arrives as 7, 7 and 6 bytes, then the end.
        byte[] buf = new byte[7];
        // Stops on 0 or -1, so either end-of-stream convention ends the loop.
        for (int n; (n = in.readBytes(buf, 0, buf.length)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toString();
    }

    @Test
    public void getsWithoutSchemeAndInflates() throws Exception {
        // The empty encoding checks an uncompressed body next to the two compressed ones.
        for (String encoding : new String[] {"", "gzip", "deflate"}) {
            try (HttpConn conn = new HttpConn(address + encoding)) {
                assertEquals("GET /" + encoding + " null null null", read(conn.connect()));
                assertEquals(200, conn.getResponseCode());
                // The key's casing matches how the JDK server sends the header name.
                assertEquals(String.valueOf(rawLength), conn.getHeadersResponse().get("Content-length"));
                // Content length is the encoded size, even though connect's stream yields the
                // inflated text.
                assertEquals(rawLength, conn.getContentLength());
                assertEquals(encoding, conn.getContentEncoding());
            }
        }
    }

    @Test
    public void postsContentWithTypeAndHeader() throws Exception {
        try (HttpConn conn = new HttpConn("http://" + address + "?q=1")) {
            conn.setHttpMethod(HttpMethod.POST);
            conn.setContentType("text/plain");
            conn.addHeaderRequest("X-Token", "abc");
            conn.setContent("some data");
            // Query string, Content-Type, the added header and the body all reach the server.
            assertEquals("POST /?q=1 text/plain abc some data", read(conn.connect()));
        }
    }

    @Test
    public void httpOptionsFollowTheSettings() {
        HttpConn conn = new HttpConn("HTTPS://example.com");
        conn.setReadTimeOut(1);
        conn.setWriteTimeOut(2);
        conn.setOpenTimeOut(3);
        // A null method falls back to "GET " with its trailing space, which the request line needs
        // before the path.
        conn.setHttpMethod((HttpMethod) null);
        HttpStream.Options opt = conn.getHttpOpt();
        assertEquals("GET ", opt.httpType);
        assertNotNull(opt.socketFactory);
        assertEquals(1, opt.readTimeOut);
        assertEquals(2, opt.writeTimeOut);
        assertEquals(3, opt.openTimeOut);
        // No header was added, so no request header table is made.
        assertNull(opt.requestHeaders);
        assertNull(new HttpConn("http://example.com").getHttpOpt().socketFactory);
    }
}
