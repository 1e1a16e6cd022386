/*
 * Two selection modes, each built with a short string label.
 */
package app.click;

public enum SelectionMode {
    NORMAL("normal"),
    SELECT_AREA("area");

    SelectionMode(String value) {
    }
}
