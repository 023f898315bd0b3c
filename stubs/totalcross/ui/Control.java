package totalcross.ui;

import totalcross.ui.font.Font;

/** Stand-in for TotalCross's Control: draws nothing, lays nothing out, keeps what is set. */
public class Control {

    public boolean transparentBackground;
    public int width;
    public int height;
    private Font font = new Font(false);
    public int foreColor;

    public void setRect(int x, int y, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setForeColor(int foreColor) {
        this.foreColor = foreColor;
    }
}
