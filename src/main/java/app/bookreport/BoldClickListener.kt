/*
 * Handles clicks in the book-report editor, with the constructor's action code choosing what a
 * click does. Action 0 toggles the bold button and sends a bold edit command to the report's web
 * view. Action 1 applies a fixed background color and action 2 a fixed text color. Any other value
 * shows the main bottom toolbar and hides the background-color strip. Every branch looks up its
 * views on the activity at click time, and script calls are posted through the web view's
 * uiHandler rather than evaluated inline.
 */
package app.bookreport

import android.app.UiModeManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import app.data.AppPreferences
import app.epub.viewer.ViewActionRunnable
import app.theme.ThemeModeValues
import app.status.ReadingStatusOrdinals
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity

/**
 * The activity supplies the views, the accent color in savedAt, and the bgColor and textColor
 * fields that the color branches overwrite; action is fixed for the life of the instance.
 */
class BoldClickListener(
    val activity: BookReportWirteActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The selected flag is flipped before anything else so the check below reads the
                // new state: a button that was unselected becomes selected and gets an
                // accent-colored icon.
                activity.findViewById<ImageButton>(R.id.btn_change_bold)
                    .setSelected(
                        !activity.findViewById<ImageButton>(
                            R.id.btn_change_bold
                        ).isSelected()
                    )
                if (activity.findViewById<ImageButton>(R.id.btn_change_bold)
                        .isSelected()
                ) {
                    Log.e("color", "color : " + activity.savedAt)
                    activity.findViewById<ImageButton>(R.id.btn_change_bold)
                        .setImageResource(
                            if (activity.savedAt.equals("#F23E4F")) {
                                R.drawable.icon_tool_bold_s_red
                            } else if (activity.savedAt.equals("#2D80D3")) {
                                R.drawable.icon_tool_bold_s_bl
                            } else if (activity.savedAt.equals("#18B542")) {
                                R.drawable.icon_tool_bold_s_gr
                            } else if (activity.savedAt.equals("#FCBE07")) {
                                R.drawable.icon_tool_bold_s_ye
                            } else if (activity.savedAt.equals("#875FD3")) {
                                R.drawable.icon_tool_bold_s_pu
                            } else if (activity.savedAt.equals("#C2845E")) {
                                R.drawable.icon_tool_bold_s_br
                            } else {
                                R.drawable.icon_tool_bold_s
                            }
                        )
                } else {
                    // Night mode follows either the system setting or the app's saved theme
                    val isnight =
                        if (AppPreferences.getBoolean(
                                "KEY_USE_SYSTEM_MODE",
                                false
                            )
                        ) {
                            // With the system-mode preference on, only MODE_NIGHT_YES counts as
                            // night; MODE_NIGHT_NO and MODE_NIGHT_AUTO both give the day icon.
                            val uiManager =
                                Evdator.getInstance()
                                    .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                            uiManager.nightMode == UiModeManager.MODE_NIGHT_YES
                        } else {
                            // Because values()[it].ordinal equals it, this passes the stored index
                            // plus one, and a missing preference (-1) also becomes 1, so stored 0
                            // and missing both pass 1. ReadingStatusOrdinals.ordinal must return 0
                            // or 1, or NoWhenBranchMatchedException is thrown, and a stored index
                            // past the end of ThemeModeValues throws
                            // ArrayIndexOutOfBoundsException before that call.
                            when (ReadingStatusOrdinals.ordinal(
                                AppPreferences.preferences
                                    .getInt("KEY_APP_THEME", -1)
                                    .let { if (it >= 0) ThemeModeValues.values()[it].ordinal + 1 else 1 })) {
                                0 -> false
                                1 -> true
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    activity.findViewById<ImageButton>(R.id.btn_change_bold)
                        .setImageResource(
                            if (isnight) {
                                R.drawable.icon_tool_bold_wh_d
                            } else {
                                R.drawable.icon_tool_bold_d
                            }
                        )
                }
                // The same script string is posted on both selection and deselection; nothing here
                // reads the editor's actual bold state, so the button's selected flag is tracked
                // separately from it.
                val webView = activity.findViewById<BookReportWebView>(
                    R.id.tv_bookreport_content
                )
                webView.uiHandler.post(ViewActionRunnable(webView, "setEditCommand('bold');", 2))
            }
            1 -> {
                // The color is spliced between single quotes in the script, so it must contain no
                // quote character. bgColor is assigned before updateBgColorSelection is called, so
                // that call sees the new value.
                val bgColor = "#ed702d"
                val webView = activity.findViewById<BookReportWebView>(
                    R.id.tv_bookreport_content
                )
                webView.uiHandler.post(ViewActionRunnable(webView, "setBackColor('$bgColor');", 2))
                activity.bgColor = bgColor
                activity.updateBgColorSelection()
            }
            2 -> {
                // Same order as the background branch, applied to text color: script call first,
                // then textColor, then updateTextColorSelection.
                val color = "#ffffff"
                val webView = activity.findViewById<BookReportWebView>(
                    R.id.tv_bookreport_content
                )
                webView.uiHandler.post(ViewActionRunnable(webView, "setColor('$color');", 2))
                activity.textColor = color
                activity.updateTextColorSelection()
            }
            else -> {
                // Reached for any action other than 0, 1 or 2, for example 3 or -1; it returns to
                // the main toolbar and collapses the background-color strip without sending
                // anything to the web view.
                activity.findViewById<LinearLayout>(
                    R.id.ll_bottom_toolbar_main
                ).setVisibility(View.VISIBLE)
                activity.findViewById<HorizontalScrollView>(
                    R.id.scrollview_bottom_bgcolor
                ).setVisibility(View.GONE)
            }
        }
    }
}
