package totalcross.sys;

/** Stand-in for TotalCross's Settings: the device's screen height, which a caller sets. */
public class Settings {

    public static int screenHeight;
}
