/*
 * Three board categories, each carrying a fixed one-letter value in code.
 */
package app.model;

public enum BoardCategory {
    notice("N"),
    faq("Q"),
    event("E");

    public final String code;

    BoardCategory(String str) {
        this.code = str;
    }
}
