/*
 * Download-state choices for a filter; PurchaseFilter defaults to ALL and parcels them by name.
 */
package app.bookfilter;

public enum DownloadType {
   ALL,
   DOWNLOAD,
   NOT_DOWNLOAD;
}
