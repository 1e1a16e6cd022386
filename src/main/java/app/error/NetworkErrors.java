/*
 * Keeps shared Exception instances used as error values, plus factories for one-off errors with a
 * plain message or a numbered code.
 */
package app.error;

public final class NetworkErrors {
    /**
     * INSTANCE is null, and every member is static and reached through the class.
     */
    public static final NetworkErrors INSTANCE = null;

    /**
     * These instances are built once at class load, so when one is thrown its stack trace points
     * at this initializer, not at the failing call.
     */
    public static final Exception unknownError = new Exception("");

    public static final Exception emptyDataError;

    public static final Exception loginRequiredError;

    public static final Exception notImplementedError;

    static {
        new Exception("[network] InvalidUrl Url");
        new Exception("[Network] Response is fail with unknown problem");
        new Exception("[Network] Json serialization error");
        emptyDataError = new Exception("[Network] Response data is null");
        loginRequiredError = new Exception("[login] no login user");
        new Exception("[db] db refresh error");
        new Exception("[db] purchase db renew fail");
        new Exception("[db] purchase db insert fail");
        new Exception("purchase db remove fail");
        new Exception("[purchase sync] userNo is null");
        notImplementedError = new Exception("[Network] RetrofitNotImplementedObject");
        new ProcessingAuthException();
        new Exception("device db update device name fail");
        new Exception("pk is not available");
        new Exception("response has no last read info");
        new Exception("\uc885\ub8cc\ub41c \uc778\uc99d\ucf54\ub4dc \uc785\ub2c8\ub2e4.");
        new Exception("\uc778\uc99d\ubc88\ud638\uac00 \ub9cc\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
    }

    public static final Exception create(String message) {

        return new Exception(message);
    }

    /**
     * Prefixes the code in brackets, so message "fail" with code 404 gives "(404) fail".
     */
    public static final Exception createWithCode(String message, int code) {
        return create('(' + String.valueOf(code) + ") "  + message);
    }
}
