/*
 * Opens a popup menu for one discussion entry when its view is clicked. It first decides between
 * dark and light popup styles, from the system night mode or from the stored app theme. It anchors
 * the menu at the holder's ellipsis icon and chooses the author's own menu when the current id
 * matches the report's user id. Item clicks go to DiscussionMenuClickListener with the same
 * holder, listener, report and book code.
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

class DiscussionMenuListener(
    val owner: DiscussionViewHolder,
    val myId: String,
    val report: Report,
    val listener: ResultListener,
    val bookCode: String,
) : View.OnClickListener {

    override fun onClick(view: View) {

        // The system UiModeManager decides only when KEY_USE_SYSTEM_MODE is true; otherwise the
        // stored theme index decides.
        val isDarkMode = AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false).let {
            when (it) {
                true -> {
                    val uiModeManager: UiModeManager = owner.rootView.context.getSystemService("uimode") as UiModeManager
                    uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                }
                else -> {
                    val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    // 저장된 테마가 없으면 첫 번째 테마를 사용합니다.
                    val theme = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex].ordinal else 0

                    // The index maps through ThemeModeValues to its own ordinal, so a stored 1
                    // gives dark and -1 (nothing stored) gives 0, light. Any other ordinal throws
                    // NoWhenBranchMatchedException, and an index past the enum's size throws
                    // before reaching this.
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
        val popupMenu: PopupMenu = PopupMenu(wrapper, owner.ellipsisIcon, Gravity.END)
        // Both ids are trimmed first, so "abc " and "abc" count as the same author; report.userid
        // must be non-null or the !! throws before any menu shows.
        popupMenu.inflate(
            if (myId.trim() == report.userid!!.trim()) {
                R.menu.discussion_menu_mine
            } else {
                R.menu.discussion_menu
            }
        )
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener(
            DiscussionMenuClickListener(
                owner,
                listener,
                report,
                bookCode
            )
        )
    }
}
