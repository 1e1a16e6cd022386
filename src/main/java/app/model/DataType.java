/*
 * Kinds of data change; SearchHistoryViewModel subscribes to searchHistory through getEventTypes.
 */
package app.model;

public enum DataType {
    none,
    purchase,
    sycnInfo,
    user,
    annotation,
    blogart,
    category,
    searchHistory,
    device,
    font,
    book,
    readbook;

    DataType() {
    }
}
