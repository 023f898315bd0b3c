/*
 * Makes one HTTP request over a TotalCross HttpStream. The caller sets the method, content type,
 * headers, body and timeouts, then calls connect(), which turns them into HttpStream.Options
 * through getHttpOpt() and opens the request. Right after opening, connect() copies the response
 * code, headers, content length and encoding into fields that the getters return. The body comes
 * back as a buffered stream, wrapped in a gzip or zlib decompressor when the response encoding
 * calls for it. Settings only take effect if made before connect(), and close() closes the stream
 * that connect() returned.
 */
package com.tc.utils.utilities.io;

import java.util.HashMap;
import java.util.Map;

import totalcross.io.BufferedStream;
import totalcross.io.IOException;
import totalcross.io.Stream;
import totalcross.net.HttpStream;
import totalcross.net.URI;
import totalcross.net.ssl.SSLSocketFactory;
import totalcross.util.Hashtable;
import totalcross.util.Vector;
import totalcross.util.zip.GZipStream;
import totalcross.util.zip.ZLibStream;

public class HttpConn implements AutoCloseable {

    /**
     * Size in bytes of the read buffer that sits between HttpStream and any decompressor.
     */
    public static final int BUFFER_SIZE = 16_384;

    private String url;
    private boolean https;

    private HttpStream httpStream;
    private BufferedStream bufferedStream;
    private Stream readStream;

    private String contentType;
    /**
     * Defaults to "GET"; getHttpOpt() appends the trailing space when it builds the options.
     */
    private String httpMethod = HttpMethod.GET.toString();
    private Map<String, String> headersRequest = new HashMap<String, String>();
    private Map<String, String> headersResponse;
    private int contentLength = -1; //of the raw data (zipped if is the case)
    private String contentEncoding;
    private int responseCode = -1;

    private String stringContent;

    private Integer readTimeOut; // allowed read delay, in milliseconds
    private Integer writeTimeOut; // allowed write delay, in milliseconds
    private Integer openTimeOut; // allowed open delay, in milliseconds

    public HttpConn(String url) {
        if (!url.matches("^[A-Za-z_0-9-]+://.*")) {
            url = "http://" + url;
            https = false;
        } else {
            https = url.toLowerCase().startsWith("https://");
        }
        this.url = url;
    }

    /**
     * Connects to the url given in the constructor. The http returned value is the returned http data. If it's a zipped file, the right zlib
     * stream is returned. this way, you need just to read the bytes and do not care if the stream is zipped or not. This stream must be closed after
     * the reading!
     *
     *
     * @return
     * @throws IOException
     */
    public Stream connect() throws IOException {
        // Creating the HttpStream opens the request and reads the response status and headers.
        // Until this succeeds, the response getters still return -1 or null.
        URI uri = new URI(url);
        this.httpStream = new HttpStream(uri, getHttpOpt());
        // Mode 0 with BUFFER_SIZE: the raw body is read in blocks of up to 16384 bytes.
        this.bufferedStream = new BufferedStream(httpStream, 0, BUFFER_SIZE);

        // These values come from the raw response, so contentLength is the compressed size when
        // the body is encoded.
        this.headersResponse = getResponseHeadersFromHttpStream(httpStream);
        this.contentLength = httpStream.contentLength;
        this.contentEncoding = httpStream.contentEncoding;
        this.responseCode = httpStream.responseCode;

        // mode 2: decompress while reading
        if ("gzip".equalsIgnoreCase(contentEncoding)) {
            this.readStream = new GZipStream(bufferedStream, 2);
        } else if ("deflate".equalsIgnoreCase(contentEncoding)) {
            this.readStream = new ZLibStream(bufferedStream, 2);
        } else {
            this.readStream = bufferedStream;
        }

        // The same stream is kept in readStream so that close() can release it.
        return this.readStream;
    }

    public HttpStream.Options getHttpOpt() {
        HttpStream.Options opt = new HttpStream.Options();

        // Appends a space if the method lacks one, so "POST" becomes "POST ". A null method leaves
        // the library's default httpType untouched.
        String innerHttpMethod = this.httpMethod;
        if (innerHttpMethod != null) {
            if (!innerHttpMethod.endsWith(" ")) {
                innerHttpMethod += " ";
            }
            opt.httpType = innerHttpMethod;
        }

        // The HTTPS flag fixed in the constructor chooses the SSL socket factory. Plain HTTP keeps
        // the default factory.
        if (https) {
            opt.socketFactory = new SSLSocketFactory();
        }
        if (this.contentType != null) {
            opt.setContentType(this.contentType);
        }
        if (this.readTimeOut != null) {
            opt.readTimeOut = this.readTimeOut;
        }
        if (this.writeTimeOut != null) {
            opt.writeTimeOut = this.writeTimeOut;
        }
        if (this.openTimeOut != null) {
            opt.openTimeOut = this.openTimeOut;
        }
        // Any content set through setContent is sent as the request body, whatever the HTTP
        // method.
        if (stringContent != null) {
            opt.postData = stringContent;
            opt.setSendData(true);
        }
        putRequestHeaders(opt, this.headersRequest);
        return opt;
    }

    private void putRequestHeaders(HttpStream.Options opt, Map<String, String> headers) {
        // A null or empty map leaves the options' request headers as the library set them.
        // Otherwise they are replaced by a fresh table holding every entry.
        if (headers != null && headers.size() > 0) {
            opt.requestHeaders = new Hashtable(10);
            for (Map.Entry<String, String> keyValue : headers.entrySet()) {
                opt.requestHeaders.put(keyValue.getKey(), keyValue.getValue());
            }
        }
    }

    /**
     * Copies the response headers from the TotalCross Hashtable into a java.util map. Iteration
     * order does not matter, because each key appears once.
     */
    private Map<String, String> getResponseHeadersFromHttpStream(HttpStream httpstream) {
        HashMap<String, String> headers = new HashMap<String, String>();
        Vector vec = httpstream.headers.getKeys();
        for (int i = vec.size() - 1; i >= 0; i--) {
            String k = (String) vec.items[i];
            String v = (String) httpstream.headers.get(k);
            headers.put(k, v);
        }
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHttps() {
        return https;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    /**
     * Passing null clears the method, so getHttpOpt() keeps the library default instead of setting
     * one.
     */
    public void setHttpMethod(HttpMethod httpMethod) {
        if (httpMethod == null) {
            this.httpMethod = null;
        } else {
            this.httpMethod = httpMethod.toString();
        }
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Map<String, String> getHeadersRequest() {
        return headersRequest;
    }

    public void setHeadersRequest(Map<String, String> headersRequest) {
        this.headersRequest = headersRequest;
    }

    /**
     * Returns the value this key held before, or null if the key is new. It only affects requests
     * started by a later connect().
     */
    public String addHeaderRequest(String key, String value) {
        return headersRequest.put(key, value);
    }

    public Map<String, String> getHeadersResponse() {
        return headersResponse;
    }

    public int getContentLength() {
        return contentLength;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Does nothing if connect() never got as far as creating the read stream.
     */
    @Override
    public void close() throws IOException {
        if (readStream != null) {
            readStream.close();
        }
    }

    /**
     * Stored as a string and sent as postData, with sending enabled, on the next connect().
     */
    public void setContent(String content) {
        this.stringContent = content;

    }

    public Integer getReadTimeOut() {
        return readTimeOut;
    }

    /**
     * Sets the read timeout as milliseconds
     *
     * @param readTimeOut
     */
    public void setReadTimeOut(Integer readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public Integer getWriteTimeOut() {
        return writeTimeOut;
    }

    /**
     * Sets the write timeout as milliseconds
     *
     * @param writeTimeOut
     */
    public void setWriteTimeOut(Integer writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public Integer getOpenTimeOut() {
        return openTimeOut;
    }

    /**
     * Sets the open timeout as milliseconds
     *
     * @param openTimeOut
     */
    public void setOpenTimeOut(Integer openTimeOut) {
        this.openTimeOut = openTimeOut;
    }

}
