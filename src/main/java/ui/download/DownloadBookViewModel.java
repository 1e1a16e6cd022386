package ui.download;

/**
 * The downloads tab's view model, shared by the tab and its filter sheet through the activity:
 * the view mode, sort and file type it keeps (BaseDownloadViewModel) and the book list state of
 * its base.
 */
public final class DownloadBookViewModel extends BaseDownloadViewModel {
}
