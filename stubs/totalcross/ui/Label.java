package totalcross.ui;

/** Stand-in for TotalCross's Label: keeps its text and draws nothing. */
public class Label extends Control {

    private String text;

    public Label(String text, int align) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
