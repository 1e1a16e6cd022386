/*
 * Two sort keys, DATE and PAGE, carrying no extra data.
 */
package app.readingtime;

public enum SortMode {
    DATE,
    PAGE
}
