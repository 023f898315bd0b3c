package totalcross.sys;

/** Stand-in for TotalCross's Vm: keeps whether the device may power off by itself. */
public class Vm {

    public static boolean autoOff = true;

    public static void setAutoOff(boolean enable) {
        autoOff = enable;
    }
}
