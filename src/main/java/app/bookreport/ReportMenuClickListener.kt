/*
 * Carries out the three report menu actions for one report. Delete asks for confirmation in a
 * dialog themed to the app's dark mode. Modify caches the report and opens the writing screen.
 * Share stores the report's code and visibility in the view model and sets isProcessing.
 */
package app.bookreport

import android.app.UiModeManager
import android.content.Intent
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import app.data.AppPreferences
import app.theme.ThemeModeValues
import com.evdator.ebook.Evdator
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2

class ReportMenuClickListener(private val viewModel: ReportViewModel, private val report: Report, private val activity: ReportActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity: ReportActivity = activity
        when (item.itemId) {
            R.id.action_report_delete -> {
                var dialogTheme: Int
                val isDarkMode: Boolean
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    isDarkMode = (Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode == 2
                } else {
                    // a negative stored index falls back to the first theme
                    val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    isDarkMode = when (if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT) {
                        ThemeModeValues.LIGHT -> false
                        ThemeModeValues.DARK -> true
                    }
                }
                // Uses the same dark-mode rule as ReportActivity.showReportMenu, applied to the
                // dialog theme instead of the popup style.
                dialogTheme = if (isDarkMode) R.style.Theme_AppCompat_Dialog_Alert else R.style.Theme_AppCompat_Light_Dialog_Alert
                activity.checkNetworkThen {
                    // Confirming sends the delete ("R") for this report to the store.
                    AlertDialog.Builder(activity, dialogTheme)
                        .setTitle("\ub3c5\uc11d \uac10\uc0c1\ubb38")
                        .setMessage("\uc0ad\uc81c \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                        .setPositiveButton("\ud655\uc778", ReadReportConfirmListener(viewModel, report))
                        .show()
                }
            }

            R.id.action_report_modify -> {
                // Caches the report so ReportViewModel's mode-3 edit branch can read it back from
                // allListManager.
                viewModel.allListManager.report = report
                val intent = Intent(activity, BookReportWriteActivityV2::class.java)
                intent.putExtra("bookcode", report.book?.bookcode)
                // Calling toString() on a null value gives the text "null". So a report without
                // book data sends "null" here rather than leaving the extra out, and
                // buildReportArgs's empty-string fallback does not apply.
                intent.putExtra("imageUrl", report.book?.coverurl.toString())
                intent.putExtra("title", report.book?.title.toString())
                intent.putExtra("writer", report.book?.writer.toString())
                intent.putExtra("publisher", report.book?.publisher.toString())
                intent.putExtra("isEdit", true)
                intent.putExtra("content", report.content.toString())
                // CLEAR_TOP together with SINGLE_TOP reuses an instance of the writing screen
                // already on the stack and removes the activities above it.
                activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }

            R.id.action_report_share -> {
                // Sets the fields that updateReportVisibility reads.
                viewModel.reportCode = report.code!!
                viewModel.isOpen.value = report.isopen
                viewModel.isProcessing.value = true
            }
        }
        // Returns false for every item, unmatched ids included, so the click is never reported as
        // handled.
        return false
    }
}
