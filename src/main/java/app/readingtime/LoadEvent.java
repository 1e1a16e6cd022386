/*
 * Two signals a load can raise: data changed or an error.
 */
package app.readingtime;

public enum LoadEvent {
    DATA_CHANGED,
    ERROR
}
