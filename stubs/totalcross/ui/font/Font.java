package totalcross.ui.font;

/** Stand-in for TotalCross's Font: only whether it is bold. */
public class Font {

    public boolean bold;

    public Font(boolean bold) {
        this.bold = bold;
    }

    public Font asBold() {
        return new Font(true);
    }
}
