/*
 * Builds the overflow menu for one report and the arguments for this screen. showReportMenu works
 * out dark mode from stored preferences and wraps this activity in a matching popup style. It
 * hands menu clicks to ReportMenuClickListener along with the view model and the report.
 * buildReportArgs turns the launching intent's extras into a BookDataItem.
 */
package app.bookreport

import android.app.UiModeManager
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import app.data.AppPreferences
import app.theme.ThemeModeValues
import com.evdator.ebook.Evdator
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.EvdatorActivity

open class ReportActivity : EvdatorActivity() {

    fun showReportMenu(view: View, viewModel: ReportViewModel, report: Report) {
        val isDarkMode: Boolean
        // With the system-mode preference on, only UiModeManager.MODE_NIGHT_YES (2) counts as
        // dark, so auto or no night mode gives the light style.
        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            isDarkMode = (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == 2
        } else {
            // a negative stored index falls back to the first theme
            val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // A missing key reads as -1, so the popup gets the light style.
            isDarkMode = when (if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT) {
                ThemeModeValues.LIGHT -> false
                ThemeModeValues.DARK -> true
            }
        }
        val wrapper = if (isDarkMode) {
            ContextThemeWrapper(this@ReportActivity, R.style.popupStyle_dark)
        } else {
            ContextThemeWrapper(this@ReportActivity, R.style.popupStyle)
        }
        PopupMenu(wrapper, view, Gravity.END).run {
            inflate(R.menu.report_menu)
            show()
            // Attaching the listener after show() still comes before any user click, because
            // clicks arrive later through the main thread's event loop.
            setOnMenuItemClickListener(ReportMenuClickListener(viewModel, report, (this@ReportActivity)))
        }
    }

    /**
     * Absent string extras become empty strings and absent booleans become false. For example, the
     * edit intent from ReportMenuClickListener sets isEdit but not isReport or isAdd, so both of
     * those read as false.
     */
    fun buildReportArgs(): BookDataItem =
            BookDataItem(
                    isReport = intent.getBooleanExtra("isReport", false),
                    bookCode = intent.getStringExtra("bookcode") ?: "",
                    coverUrl = intent.getStringExtra("imageUrl") ?: "",
                    title = intent.getStringExtra("title") ?: "",
                    writer = intent.getStringExtra("writer") ?: "",
                    publisher = intent.getStringExtra("publisher") ?: "",
                    isEdit = intent.getBooleanExtra("isEdit", false),
                    content = intent.getStringExtra("content") ?: "",
                    isAdd = intent.getBooleanExtra("isAdd", false),
                    onlyUser = intent.getStringExtra("onlyuser") ?: "",
                    hasReportData = intent.getBooleanExtra("hasreportdata", false),
                    isShowImage = intent.getBooleanExtra("isshowimage", false)
            )
}
