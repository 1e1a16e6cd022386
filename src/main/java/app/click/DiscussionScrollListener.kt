package app.click

import android.view.View
import app.challenge.dialog.ChallengeNoticeDialog
import app.challenge.dialog.ChallengeFinishFragment
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment

/**
 * Click listener of several screens, chosen by caseId (the shrinker's lambda group). 16: the
 * challenge result's close button; 17: the short-book challenge notice's close button; 24: the EPUB
 * style sheet's top/bottom margin up one step (at most 6).
 */
class DiscussionScrollListener(val target: Any, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            16 -> (target as ChallengeFinishFragment<*>).dismiss()
            17 -> (target as ChallengeNoticeDialog).dismiss()
            24 -> (target as EpubStyleSettingDialogFragment).apply {
                val topBottomIndex = topBottomToIndex(config2.topBottomMargin)
                updateTopBottomUi(if (topBottomIndex < 5) topBottomIndex + 1 else 6)
            }
        }
    }
}
