/*
 * Toggles strikethrough in the book-report editor or applies a preset color, depending on the
 * action code given at construction. For action 0 the icon resource is computed first into a
 * single value and applied once, before the strikethrough command is posted to the report web
 * view's uiHandler. Actions 1 and 2 send a fixed background or text color and copy it to the
 * activity's fields before asking it to refresh its selection. Any other action hides the private
 * popup area and touches neither the toolbar nor the web view.
 */
package app.bookreport

import android.app.UiModeManager
import android.content.Context
import android.view.View
import android.widget.ImageButton
import app.data.AppPreferences
import app.epub.viewer.ViewActionRunnable
import app.theme.ThemeModeValues
import app.status.ReadingStatusOrdinals
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity

/**
 * Reads savedAt from the activity and writes its bgColor or textColor.
 */
class StrikethroughClickListener(
    val activity: BookReportWirteActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Flipping first makes the isSelected read on the next line reflect the post-click
                // state.
                activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setSelected(!activity.findViewById<ImageButton>(R.id.btn_change_linethrough).isSelected)
                // isSelectedView holds a drawable resource id for the new state: an accent icon
                // when now selected, otherwise a day or night unselected icon.
                val isSelectedView :Int = if (activity.findViewById<ImageButton>(R.id.btn_change_linethrough).isSelected){
                    // Only these six exact, case-sensitive hex strings select a colored icon; any
                    // other value gives the default selected icon.
                    if(activity.savedAt.equals("#F23E4F")){
                        R.drawable.icon_tool_linethrough_s_red
                    }else if(activity.savedAt.equals("#2D80D3")){
                        R.drawable.icon_tool_linethrough_s_bl
                    }else if(activity.savedAt.equals("#18B542")){
                        R.drawable.icon_tool_linethrough_s_gr
                    }else if(activity.savedAt.equals("#FCBE07")){
                        R.drawable.icon_tool_linethrough_s_ye
                    }else if(activity.savedAt.equals("#875FD3")){
                        R.drawable.icon_tool_linethrough_s_pu
                    }else if(activity.savedAt.equals("#C2845E")){
                        R.drawable.icon_tool_linethrough_s_br
                    }else{
                        R.drawable.icon_tool_linethrough_s
                    }
                }else{
                    // Night mode follows either the system setting or the app's saved theme
                    val isnight =
                        if (AppPreferences.getBoolean(
                                "KEY_USE_SYSTEM_MODE",
                                false
                            )
                        ) {
                            // Only MODE_NIGHT_YES from the system service counts as night; auto
                            // and no both fall to the day icon.
                            val uiManager =
                                Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                            uiManager.nightMode == UiModeManager.MODE_NIGHT_YES
                        } else {
                            // Passes stored index + 1, and 1 when no theme is saved. A result
                            // other than 0 or 1 from ReadingStatusOrdinals.ordinal throws, as does
                            // an index outside ThemeModeValues.
                            when (ReadingStatusOrdinals.ordinal(
                                AppPreferences.preferences.getInt(
                                    "KEY_APP_THEME",
                                    -1
                                ).let { if (it >= 0) ThemeModeValues.values()[it].ordinal + 1 else 1 })) {
                                0 -> false
                                1 -> true
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    if(isnight){
                        R.drawable.icon_tool_linethrough_wh_d
                    }else{
                        R.drawable.icon_tool_linethrough_d
                    }
                }
                activity.findViewById<ImageButton>(R.id.btn_change_linethrough).setImageResource(isSelectedView)
                val webView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // Posted on every toggle in both directions, with no read-back of the editor's
                // formatting state.
                webView.uiHandler.post(ViewActionRunnable(webView, "setEditCommand('strikethrough');", 2))
            }
            1 -> {
                val bgColor = "#ed7098"
                val webView =
                    activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The color sits inside single quotes in the script, so it must be quote-free;
                // bgColor is set before updateBgColorSelection so the refresh sees it.
                webView.uiHandler.post(ViewActionRunnable(webView, "setBackColor('$bgColor');", 2))
                activity.bgColor = bgColor
                activity.updateBgColorSelection()
            }
            2 -> {
                val color = "#bb261a"
                val webView =
                    activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // Same order as the background branch: script, textColor, then
                // updateTextColorSelection.
                webView.uiHandler.post(ViewActionRunnable(webView, "setColor('$color');", 2))
                activity.textColor = color
                activity.updateTextColorSelection()
            }
            else -> {
                // Catches every action except 0, 1 and 2, for example 3, and only closes the
                // private popup area.
                activity.findViewById<View>(R.id.private_popup_area)
                    .setVisibility(View.GONE)
            }
        }
    }
}
