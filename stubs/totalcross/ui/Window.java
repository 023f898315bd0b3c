package totalcross.ui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for TotalCross's Window: draws nothing; keeps its children, and the windows shown. */
public class Window extends Control {

    public static final byte RECT_BORDER = 1;

    public static List<Window> shown = new ArrayList<Window>();

    public boolean fadeOtherWindows;
    public List<Control> children = new ArrayList<Control>();

    /**
     * Ignores title and border style, which TotalCross's Window keeps and draws.
     */
    public Window(String title, byte borderStyle) {
    }

    public void add(Control control, int x, int y, int width, int height) {
        control.setRect(x, y, width, height);
        children.add(control);
    }

    public void popupNonBlocking() {
        shown.add(this);
    }

    public void unpop() {
        shown.remove(this);
    }
}
