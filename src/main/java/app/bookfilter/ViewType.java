/*
 * Grouping choices for a filter; PurchaseFilter defaults to SERIES and parcels them by name.
 */
package app.bookfilter;

public enum ViewType {
   SERIES,
   NORMAL;
}
