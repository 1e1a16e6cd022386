package errors;

/**
 * The error a failed API answer becomes: its message is the server's message (or the app's
 * default text), which the screens show as it is.
 */
public final class ApiErrors {
    private ApiErrors() {
    }

    public static Exception create(String message) {
        return new Exception(message);
    }
}
