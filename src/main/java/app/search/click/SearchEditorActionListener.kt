/*
 * Runs the activity's search with the trimmed field text when the keyboard's search action fires.
 */
package app.search.click

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity

class SearchEditorActionListener(val activity: PurchaseSearchActivity,) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val s = view.text.toString()
            val keyword = s.trim()
            activity.search(keyword)
            // Returning true consumes the search action; other actions return false and keep
            // default handling.
            return true
        }
        return false
    }
}
