package app.bookreport

/**
 * What a report or reading-note screen was opened for, read from its intent extras by
 * [ReportActivity.buildReportArgs]; [ReportViewModel] works from it.
 */
data class BookDataItem(
    @JvmField val isReport: Boolean,
    @JvmField val bookCode: String,
    @JvmField val coverUrl: String,
    @JvmField val title: String,
    @JvmField val writer: String,
    @JvmField val publisher: String,
    @JvmField val isEdit: Boolean,
    @JvmField val content: String,
    @JvmField val isAdd: Boolean,
    @JvmField val onlyUser: String,
    @JvmField val hasReportData: Boolean,
    @JvmField val isShowImage: Boolean
)
