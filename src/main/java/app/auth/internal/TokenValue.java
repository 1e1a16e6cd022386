/*
 * Holds one immutable string value, which toString returns unchanged.
 */
package app.auth.internal;

public final class TokenValue {
    public final String value;

    public TokenValue(String value2, int i) {
        this.value = value2;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
