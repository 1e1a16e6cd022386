/*
 * Runs one of four UI actions when posted, picking the action by kind and casting target to the
 * type that action needs. Kind 0 turns an EPUB page, kind 1 resets the discussion input, and kind
 * 2 reapplies the comic scroll mode and reloads the current page. Any other kind rebuilds the
 * style-settings preview. The caller must pair each kind with a matching target, or the cast
 * throws ClassCastException before any work is done.
 */
package app.epub.viewer

import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.ComicViewModel
import com.evdator.aladin.R
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment

class ClearSelectionRunnable(@JvmField val target: Any, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val vm = target as EpubViewModel
                // On the first page it moves back, and on any other page it moves forward; a null
                // epubView makes either call a no-op.
                if (vm.currentIdx == vm.firstPageIndex) {
                    vm.epubView?.MoveToPrevPage()
                } else {
                    vm.epubView?.MoveToNextPage()
                }
            }

            1 -> {
                val discussionListActivity = target as LoungeBookDiscussionListActivity
                val inputMethodManager =
                    discussionListActivity.getSystemService("input_method") as InputMethodManager
                val et_discussion = discussionListActivity.findViewById<EditText>(R.id.et_discussion_text)
                // The keyboard is hidden through the edit field's window token before the field is
                // emptied and unfocused.
                inputMethodManager.hideSoftInputFromWindow(et_discussion.windowToken, 0)
                discussionListActivity.findViewById<LinearLayout>(R.id.ll_discussion_info_area).visibility =
                    View.GONE
                et_discussion.setText("")
                // The whole edit area is hidden only when onlyUserMode is exactly "Y"; otherwise
                // only the info area goes.
                if (discussionListActivity.onlyUserMode == "Y") {
                    discussionListActivity.findViewById<ConstraintLayout>(R.id.cl_edit_text_area).visibility =
                        View.GONE
                }

                et_discussion.clearFocus()
            }

            2 -> {
                val comicMainFragment = target as ComicMainFragment
                val isChecked = (comicMainFragment.getViewModel() as ComicViewModel).scrollModeLive.value

                // text is built but not used
                "runner -> " + (comicMainFragment.getViewModel() as ComicViewModel).scrollModeLive.value
                // This expects scrollModeLive to hold a Boolean, and turns scroll mode off
                // explicitly only when that value is false.
                if (!(isChecked!! as Boolean)) {
                    comicMainFragment.applyScrollMode(false)
                }
                comicMainFragment.updateUI()
                // After the UI refresh, it jumps back to the controller's current index so the
                // view stays on the same page.
                comicMainFragment.getViewModel().goToPage(comicMainFragment.getViewModel().controller.currentIndex, false)
            }

            else -> {
                val ese = target as EpubStyleSettingDialogFragment

                val bv = ese.bdbePubView
                if (bv != null) {
                    val currentHtml = bv.GetCurrentHtmlForPreview(ese.config2)
                    val path = bv.GetCurrentHtmlPathForPreview()
                    val defaultMargin = bv.defaultMargin
                    val wv = ese.webView
                    if (wv != null) {
                        val params = wv.getLayoutParams() as ConstraintLayout.LayoutParams
                        // Each margin is a config factor times the view's default margin,
                        // truncated to an int; for example, 1.5 × 20 gives 30 px on both sides.
                        val leftRightMargin = (ese.config2.leftRightMargin * defaultMargin.toFloat()).toInt()
                        val topBottomMargin = (ese.config2.topBottomMargin * defaultMargin.toFloat()).toInt()
                        params.setMargins(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin)
                        wv.setLayoutParams(params)
                        val backColor = ese.config2.backColor
                        // A null or empty background color falls back to white, so
                        // Color.parseColor always gets a value.
                        val color = if (backColor == null || backColor.isEmpty()) "#ffffff" else ese.config2.backColor
                        ese.sampleView?.setBackgroundColor(Color.parseColor(color))
                        // The page's own path is the base URL, so relative links in the preview
                        // HTML resolve against the book files.
                        wv.loadDataWithBaseURL("file://$path", currentHtml, "text/html", "utf-8", "")
                    }
                }
            }
        }
    }
}
