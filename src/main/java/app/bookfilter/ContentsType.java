/*
 * Content formats a filter can select; PurchaseFilter parcels them by constant name.
 */
package app.bookfilter;

public enum ContentsType {
   ALL,
   EPUB,
   PDF,
   COMIC,
   AUDIO;
}
