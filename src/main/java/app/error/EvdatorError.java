package app.error;

/**
 * The app's own client errors. notImplementedError is thrown for a request the client has no
 * endpoint for.
 */
public final class EvdatorError extends Exception {
    public static final EvdatorError notImplementedError = new EvdatorError("not implemented");

    public EvdatorError(String message) {
        super(message);
    }
}
