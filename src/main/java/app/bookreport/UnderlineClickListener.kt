/*
 * Drives the underline button and two color presets for the book-report editor, with the
 * constructor's action selecting the behaviour. Action 0 flips the underline button, sets its icon
 * from the activity's accent color when selected or from the night setting when not, and posts an
 * underline command to the report web view. Action 1 applies a fixed background color. Every other
 * action, not just 2, applies a fixed text color, so this handler has no branch that changes
 * toolbars or popups. Each color branch writes to the activity's field before calling its refresh
 * method.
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
 * The activity is shared state here: savedAt is read for the icon, and bgColor or textColor is
 * overwritten.
 */
class UnderlineClickListener(
    val activity: BookReportWirteActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The toggle runs first so that the isSelected read below describes the state
                // after this click.
                activity.findViewById<ImageButton>(R.id.btn_change_underline).setSelected(!activity.findViewById<ImageButton>(R.id.btn_change_underline).isSelected())
                val isSelectedView :Int = if (activity.findViewById<ImageButton>(R.id.btn_change_underline).isSelected){
                    // Exact, case-sensitive comparison: only these six strings pick a colored
                    // icon, and anything else uses the default selected one.
                    if(activity.savedAt.equals("#F23E4F")){
                        R.drawable.icon_tool_underline_s_red
                    }else if(activity.savedAt.equals("#2D80D3")){
                        R.drawable.icon_tool_underline_s_bl
                    }else if(activity.savedAt.equals("#18B542")){
                        R.drawable.icon_tool_underline_s_gr
                    }else if(activity.savedAt.equals("#FCBE07")){
                        R.drawable.icon_tool_underline_s_ye
                    }else if(activity.savedAt.equals("#875FD3")){
                        R.drawable.icon_tool_underline_s_pu
                    }else if(activity.savedAt.equals("#C2845E")){
                        R.drawable.icon_tool_underline_s_br
                    }else{
                        R.drawable.icon_tool_underline_s
                    }
                }else{
                    // Night mode follows either the system setting or the app's saved theme
                    val isnight =
                        if (AppPreferences.getBoolean(
                                "KEY_USE_SYSTEM_MODE",
                                false
                            )
                        ) {
                            // Night is true only for MODE_NIGHT_YES; MODE_NIGHT_AUTO counts as day
                            // here.
                            val uiManager =
                                Evdator.getInstance().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                            uiManager.nightMode == UiModeManager.MODE_NIGHT_YES
                        } else {
                            // Passes stored index + 1 (1 when unset); for example stored 0 also
                            // passes 1. Anything but 0 or 1 back from
                            // ReadingStatusOrdinals.ordinal throws NoWhenBranchMatchedException,
                            // and an index beyond ThemeModeValues throws earlier.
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
                        R.drawable.icon_tool_underline_wh_d
                    }else{
                        R.drawable.icon_tool_underline_d
                    }
                }
                activity.findViewById<ImageButton>(R.id.btn_change_underline).setImageResource(isSelectedView)
                val webView = activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // The same command is posted on both select and deselect, so the button flag is
                // the only local record of whether underline is on.
                webView.uiHandler.post(ViewActionRunnable(webView, "setEditCommand('underline');", 2))
            }

            1 -> {
                val bgColor = "#74423e"
                val webView =
                    activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                // Quoted inside the script, so the color must be quote-free; bgColor is assigned
                // before the refresh call reads it.
                webView.uiHandler.post(ViewActionRunnable(webView, "setBackColor('$bgColor');", 2))
                activity.bgColor = bgColor
                activity.updateBgColorSelection()
            }

            else -> {
                // Any action other than 0 or 1 lands here, for example 2, 3 or -1, and each
                // applies this text color.
                val color = "#ed702d"
                val webView =
                    activity.findViewById<BookReportWebView>(R.id.tv_bookreport_content)
                webView.uiHandler.post(ViewActionRunnable(webView, "setColor('$color');", 2))
                activity.textColor = color
                activity.updateTextColorSelection()
            }
        }
    }
}
