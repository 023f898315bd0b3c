package totalcross.ui.event;

/** Stand-in for TotalCross's Event: this UI engine stand-in queues no events. */
public class Event {

    public static void clearQueue(int type) {
    }
}
