/*
 * A Runnable that runs one of three deferred UI actions, picked by the integer type. Type 0
 * scrolls a HomeFragment list to the top, type 1 scrolls a ReadNoteListFragment list to the top,
 * and any other value shows the soft keyboard in a PurchaseSearchActivity.
 */
package app.home2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.notelist.ReadNoteListFragment
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.purchase.search.searchEditText

class DeferredAction(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            // If the HomeFragment binding is null, the safe calls make this a no-op.
            0 -> (target as HomeFragment).binding?.itemList?.smoothScrollToPosition(0)
            1 -> (target as ReadNoteListFragment).binding.recyclerView.smoothScrollToPosition(0)
            else -> {
                // Every type other than 0 or 1 reaches this branch, so the target must be a
                // PurchaseSearchActivity or the cast throws ClassCastException.
                val activity = target as PurchaseSearchActivity
                val view = activity.binding.searchEditText
                if (view != null) {
                    val inputMethodManager = activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.showSoftInput(view, 0)
                } else {
                    // With no search field, the keyboard is shown for whichever view has focus. If
                    // nothing has focus, nothing happens.
                    val currentFocus =
                        activity.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager2 = activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager2.showSoftInput(currentFocus, 0)
                    }
                }
            }
        }
    }

}
