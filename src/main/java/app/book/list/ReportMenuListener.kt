/*
 * Opens a themed popup menu for one report entry when its view is clicked. Dark mode comes from
 * the system night mode when KEY_USE_SYSTEM_MODE is set, otherwise from the stored theme ordinal.
 * Every user gets the same report_menu here, with no author check. Selections are handed to
 * ReportMenuClickListener with the holder, report, listener and book code.
 */
package app.book.list

import android.app.UiModeManager
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.click.ResultListener
import app.data.AppPreferences
import app.theme.ThemeModeValues
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Report

class ReportMenuListener(
    val owner: ReportViewHolder,
    val report: Report,
    val listener: ResultListener,
    val bookCode: String,
) : View.OnClickListener {

    override fun onClick(view: View) {

        val isDarkMode = AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false).let {
            when (it) {
                true -> {
                    val uiModeManager: UiModeManager = owner.rootView.context.getSystemService("uimode") as UiModeManager
                    // Only MODE_NIGHT_YES counts as dark, so MODE_NIGHT_NO and MODE_NIGHT_AUTO
                    // both pick the light popup style.
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                }
                else -> {
                    val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    // 저장된 테마가 없으면 첫 번째 테마를 사용합니다.
                    val theme = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex].ordinal else 0

                    // A stored -1 falls back to 0 and gives light, ordinal 1 gives dark, and any
                    // other ordinal throws.
                    when (theme) {
                        0 -> {
                            false
                        }
                        1 -> {
                            true
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }

        val wrapper: ContextThemeWrapper = if (isDarkMode) {
            ContextThemeWrapper(owner.rootView.context, R.style.popupStyle_dark)
        } else {
            ContextThemeWrapper(owner.rootView.context, R.style.popupStyle)
        }
        // Gravity.END aligns the popup to the end edge of the ellipsis icon it is anchored to.
        val popupMenu: PopupMenu = PopupMenu(
            wrapper,
            owner.ellipsisIcon,
            Gravity.END
        )
        popupMenu.inflate(R.menu.report_menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener(
            ReportMenuClickListener(
                owner,
                report,
                listener,
                bookCode
            )
        )
    }
}
