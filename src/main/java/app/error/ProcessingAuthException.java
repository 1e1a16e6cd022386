/*
 * Checked exception with a fixed one-time-auth processing message and no other state.
 */
package app.error;

public final class ProcessingAuthException extends Exception {
    public ProcessingAuthException() {
        super("[One time auth] processing");
    }
}
