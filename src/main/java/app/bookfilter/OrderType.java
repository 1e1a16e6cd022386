/*
 * Purchase kinds a filter can select; PurchaseFilter defaults to ALL and parcels them by name.
 */
package app.bookfilter;

public enum OrderType {
   ALL,
   BUY,
   RENT;
}
