package totalcross.net;

/** Stand-in for TotalCross's URI: keeps the text, which HttpStream parses. */
public class URI {

    private String text;

    public URI(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
