package totalcross.net.ssl;

import java.net.Socket;

/** Stand-in for TotalCross's SSLSocketFactory: TLS sockets from the JDK, under its trust store. */
public class SSLSocketFactory {

    public Socket createSocket() throws java.io.IOException {
        return javax.net.ssl.SSLSocketFactory.getDefault().createSocket();
    }
}
