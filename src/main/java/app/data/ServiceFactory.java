package app.data;

/**
 * String joining for the app's messages. (The shrinker had merged a Firebase component factory
 * into this class; it stays in Firebase.)
 */
public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    /**
     * A null text or value shows up as "null" in the result.
     */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
