package totalcross.util;

/** Stand-in for TotalCross's Vector: the items in an array. */
public class Vector {

    public Object[] items;

    public Vector(Object[] items) {
        this.items = items;
    }

    public int size() {
        return items.length;
    }
}
