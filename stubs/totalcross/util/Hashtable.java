package totalcross.util;

/** Stand-in for TotalCross's Hashtable, handing on to java.util.LinkedHashMap. */
public class Hashtable extends java.util.LinkedHashMap<Object, Object> {

    public Hashtable(int initialCapacity) {
        super(initialCapacity);
    }

    public Vector getKeys() {
        return new Vector(keySet().toArray());
    }
}
