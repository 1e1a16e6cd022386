package ui.download;

/**
 * The download tab's view model, shared through the activity by the tab and its filter sheet.
 */
public final class DownloadBookViewModel extends BaseDownloadViewModel {
}
