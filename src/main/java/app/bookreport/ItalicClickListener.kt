/*
 * Serves as a multi-purpose click handler for the book-report editor whose branch is picked by the
 * action passed at construction. Action 0 flips the italic button's selected state, chooses its
 * icon from the activity's accent color or the night setting, and posts an italic edit command to
 * the report web view. Actions 1 and 2 push a fixed background or text color to the web view and
 * record it on the activity. Any other action restores the main bottom toolbar and hides the
 * text-color strip. Views are fetched with findViewById on each click.
 */
package app.bookreport

import android.app.UiModeManager
import android.content.Context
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
 * Holds no state beyond its constructor values; the activity's savedAt, bgColor and textColor are
 * read or written as shared state.
 */
class ItalicClickListener(
    val activity: BookReportWirteActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Toggling comes first so the following isSelected call reports the state after
                // this click, not before it.
                activity.findViewById<ImageButton>(R.id.btn_change_italic)
                    .setSelected(
                        !activity.findViewById<ImageButton>(
                            R.id.btn_change_italic
                        ).isSelected()
                    )
                if (activity.findViewById<ImageButton>(R.id.btn_change_italic)
                        .isSelected()
                ) {
                    activity.findViewById<ImageButton>(R.id.btn_change_italic)
                        .setImageResource(
                            if (activity.savedAt.equals("#F23E4F")) {
                                R.drawable.icon_tool_italic_s_red
                            } else if (activity.savedAt.equals("#2D80D3")) {
                                R.drawable.icon_tool_italic_s_bl
                            } else if (activity.savedAt.equals("#18B542")) {
                                R.drawable.icon_tool_italic_s_gr
                            } else if (activity.savedAt.equals("#FCBE07")) {
                                R.drawable.icon_tool_italic_s_ye
                            } else if (activity.savedAt.equals("#875FD3")) {
                                R.drawable.icon_tool_italic_s_pu
                            } else if (activity.savedAt.equals("#C2845E")) {
                                R.drawable.icon_tool_italic_s_br
                            } else {
                                R.drawable.icon_tool_italic_s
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
                            // The system service is taken from the application instance, not the
                            // activity, and only an explicit MODE_NIGHT_YES makes isnight true.
                            val uiManager =
                                Evdator.getInstance()
                                    .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                            uiManager.nightMode == UiModeManager.MODE_NIGHT_YES
                        } else {
                            // The mapping yields stored index + 1, with -1 (no saved theme) also
                            // giving 1, for example stored 2 gives 3. Only 0 and 1 from
                            // ReadingStatusOrdinals.ordinal are handled; anything else throws, and
                            // a stored index outside ThemeModeValues throws
                            // ArrayIndexOutOfBoundsException first.
                            when (ReadingStatusOrdinals.ordinal(
                                AppPreferences.preferences
                                    .getInt("KEY_APP_THEME", -1)
                                    .let { if (it >= 0) ThemeModeValues.values()[it].ordinal + 1 else 1 })) {
                                0 -> false
                                1 -> true
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    activity.findViewById<ImageButton>(R.id.btn_change_italic)
                        .setImageResource(
                            if (isnight) {
                                R.drawable.icon_tool_italic_wh_d
                            } else {
                                R.drawable.icon_tool_italic_d
                            }
                        )
                }
                // The italic command is posted whichever way the button was toggled, so the
                // selected flag and the editor's formatting only agree if they started in step.
                val webView = activity.findViewById<BookReportWebView>(
                    R.id.tv_bookreport_content
                )
                webView.uiHandler.post(ViewActionRunnable(webView, "setEditCommand('italic');", 2))
            }
            1 -> {
                // Because the color is placed inside a quoted script literal, it must stay a
                // quote-free string. The activity field is updated before updateBgColorSelection
                // so that call works from the new value.
                val bgColor = "#bb261a"
                val webView = activity.findViewById<BookReportWebView>(
                    R.id.tv_bookreport_content
                )
                webView.uiHandler.post(ViewActionRunnable(webView, "setBackColor('$bgColor');", 2))
                activity.bgColor = bgColor
                activity.updateBgColorSelection()
            }
            2 -> {
                // Text-color counterpart of the branch above, following the same order: post the
                // script, set textColor, then refresh the selection.
                val color = "#f7ce45"
                val webView = activity.findViewById<BookReportWebView>(
                    R.id.tv_bookreport_content
                )
                webView.uiHandler.post(ViewActionRunnable(webView, "setColor('$color');", 2))
                activity.textColor = color
                activity.updateTextColorSelection()
            }
            else -> {
                // Handles every action other than 0, 1 and 2; unlike the bold handler it hides the
                // text-color strip, not the background one.
                activity.findViewById<LinearLayout>(
                    R.id.ll_bottom_toolbar_main
                ).setVisibility(View.VISIBLE)
                activity.findViewById<HorizontalScrollView>(
                    R.id.scrollview_bottom_textcolor
                ).setVisibility(View.GONE)
            }
        }
    }
}
