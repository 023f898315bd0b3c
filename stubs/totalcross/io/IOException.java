package totalcross.io;

/** Stand-in for TotalCross's IOException, a checked exception apart from java.io's. */
public class IOException extends Exception {

    public IOException(String msg) {
        super(msg);
    }
}
