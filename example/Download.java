// The library's example: downloads URL into FILE with HttpConn while a LoadingLazyWindow shows.
import com.tc.utils.utilities.io.FileWrapper;
import com.tc.utils.utilities.io.HttpConn;
import com.tc.utils.utilities.io.HttpMethod;
import com.tc.utils.utilities.io.StreamWrapper;
import com.tc.utils.utilities.ui.LoadingLazyWindow;

import totalcross.io.File;
import totalcross.ui.Window;

public class Download {

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("usage: Download URL FILE");
            return;
        }
        // Resources close in reverse order, so the connection closes first and the loading window
        // stays up until the response details are printed.
        try (LoadingLazyWindow loading = new LoadingLazyWindow("Downloading", Window.RECT_BORDER);
                HttpConn conn = new HttpConn(args[0])) {
            conn.setHttpMethod(HttpMethod.GET);
            // If the server answers gzip or deflate, the stream from connect is already inflated,
            // so FILE gets the decoded bytes.
            conn.addHeaderRequest("Accept-Encoding", "gzip, deflate");
            conn.setOpenTimeOut(5000);
            conn.setReadTimeOut(10000);
            // Method, header and timeouts must all be set before connect; the body and file close
            // here, before the response details are printed.
            try (StreamWrapper body = new StreamWrapper(conn.connect());
                    FileWrapper file = new FileWrapper(new File(args[1], File.CREATE_EMPTY))) {
                byte[] buf = new byte[HttpConn.BUFFER_SIZE];
                // Ends when readBytes gives 0 or -1; writing only n bytes keeps a short last read
                // from copying stale buffer bytes.
                for (int n; (n = body.readBytes(buf, 0, buf.length)) > 0;) {
                    file.writeBytes(buf, 0, n);
                }
            }
            System.out.println(conn.getResponseCode() + " " + conn.getContentEncoding() + " " + conn.getHeadersResponse());
        }
    }
}
