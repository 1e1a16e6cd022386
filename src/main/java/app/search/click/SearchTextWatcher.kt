/*
 * On each text change, stores the trimmed text in the activity and toggles the clear button. It
 * re-runs the search when live search is on, and shows history when the text differs from the last
 * searched text.
 */
package app.search.click

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.purchase.search.clearButton

class SearchTextWatcher(val activity: PurchaseSearchActivity) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        val s = sequence.toString()
        activity.lastText = s.trim()
        activity.binding.clearButton.visibility =
            if (sequence.toString().length > 0) View.VISIBLE else View.GONE
        if (activity.liveSearch) {
            val viewModel = activity.viewModel
            val text = activity.lastText
            viewModel.keyword = text
            viewModel.reloadAndNotify()
        }
        // Compares the trimmed text with searchText, so edits that only add surrounding spaces
        // don't bring back history.
        if (activity.searchText != activity.lastText) {
            activity.showHistory()
        }
    }

    override fun afterTextChanged(editable: Editable)=Unit
}
