/*
 * Called with a chosen reason and its text. Stores both on the declaration activity as
 * selectedReason and detailText, then hides the keyboard using the window token of the
 * rv_declaration list.
 */
package app.declaration.ui

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.evdator.aladin.R
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity

class DeclarationSubmitAction(
    private val activity: LoungeBookDiscussionDeclarationActivity
): Function2<String, String, Unit> {
    override fun invoke(item: String, content: String) {
        activity.selectedReason = item
        activity.detailText = content

        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the list view is not found, a null token is passed to the hide request.
        imm.hideSoftInputFromWindow(
            activity.findViewById<RecyclerView>(R.id.rv_declaration)?.windowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }
}
