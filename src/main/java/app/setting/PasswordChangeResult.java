package app.setting;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Result of a password change. Message carries the answer to a change that went through, and
 * ChangePasswordEventHandler closes the screen after it. Error carries a failure.
 */
public abstract class PasswordChangeResult {
    public static final class Message extends PasswordChangeResult {
        public final String message;

        public Message(String message) {
            super(null);
            this.message = message;
        }
    }

    public static final class Error extends PasswordChangeResult {
        public final String message;

        public Error(String message) {
            super(null);
            this.message = message;
        }
    }

    public PasswordChangeResult() {
    }

    /**
     * The marker argument is ignored.
     */
    public PasswordChangeResult(DefaultConstructorMarker marker) {
        this();
    }
}
