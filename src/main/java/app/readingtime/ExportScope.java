/*
 * Three export scopes, each tied to an int value 0, 1 or 2.
 */
package app.readingtime;

public enum ExportScope {
    NONE(0),
    PAGE(1),
    ALL(2);

    public final int value;

    private ExportScope(int value) {
        this.value = value;
    }
}
