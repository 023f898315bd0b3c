/*
 * The constructor sends the whole request and reads the status line and headers before returning.
 * readBytes then stops at Content-Length, or at end of stream when that header is absent. This
 * stub follows no redirects and keeps Content-Encoding as text without decoding the body.
 */
package totalcross.net;

import java.io.DataInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import totalcross.io.IOException;
import totalcross.io.Stream;
import totalcross.net.ssl.SSLSocketFactory;
import totalcross.util.Hashtable;

/** Stand-in for TotalCross's HttpStream: an HTTP/1.0 client over a socket. */
public class HttpStream extends Stream {

    public static class Options {
        public String httpType = "GET ";
        public SSLSocketFactory socketFactory;
        public int readTimeOut = 5000;
        public int writeTimeOut = 5000; // unused: java.net sockets have none
        public int openTimeOut = 5000;
        public String postData;
        public Hashtable requestHeaders;
        private String contentType;
        private boolean sendData;

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setSendData(boolean sendData) {
            this.sendData = sendData;
        }
    }

    public int responseCode;
    public Hashtable headers = new Hashtable(10);
    public int contentLength = -1;
    public String contentEncoding;

    private Socket socket;
    private DataInputStream in;
    private int left; // body bytes not yet read

    public HttpStream(URI uri, Options options) throws IOException {
        java.net.URI u = java.net.URI.create(uri.toString());
        String head = options.httpType + (u.getRawPath().isEmpty() ? "/" : u.getRawPath())
                + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()) + " HTTP/1.0\r\nHost: " + u.getHost();
        if (options.requestHeaders != null) {
            for (Object key : options.requestHeaders.keySet()) {
                head += "\r\n" + key + ": " + options.requestHeaders.get(key);
            }
        }
        if (options.contentType != null) {
            head += "\r\nContent-Type: " + options.contentType;
        }
        byte[] body = (options.sendData && options.postData != null ? options.postData : "").getBytes();
        if (options.sendData) {
            head += "\r\nContent-Length: " + body.length;
        }
        try {
            socket = options.socketFactory == null ? new Socket() : options.socketFactory.createSocket();
            int port = "https".equalsIgnoreCase(u.getScheme()) ? 443 : 80;
            socket.connect(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? port : u.getPort()), options.openTimeOut);
            socket.setSoTimeout(options.readTimeOut);
            socket.getOutputStream().write((head + "\r\n\r\n").getBytes());
            socket.getOutputStream().write(body);
            in = new DataInputStream(socket.getInputStream());
            responseCode = Integer.parseInt(in.readLine().split(" ")[1]);
            for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                String name = line.substring(0, line.indexOf(':'));
                String value = line.substring(name.length() + 1).trim();
                headers.put(name, value);
                if (name.equalsIgnoreCase("Content-Length")) {
                    contentLength = Integer.parseInt(value);
                } else if (name.equalsIgnoreCase("Content-Encoding")) {
                    contentEncoding = value;
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            throw new IOException(e.toString());
        }
        left = contentLength < 0 ? Integer.MAX_VALUE : contentLength;
    }

    @Override
    public int readBytes(byte[] buf, int start, int count) throws IOException {
        try {
            int n = left == 0 ? -1 : in.read(buf, start, Math.min(count, left));
            left -= Math.max(n, 0);
            return n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int writeBytes(byte[] buf, int start, int count) throws IOException {
        throw new IOException("read only");
    }

    @Override
    public void close() throws IOException {
        try {
            socket.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }
}
