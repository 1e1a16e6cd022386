/*
 * Shows the soft keyboard when the edit field of the "기타" row gains focus, and asks to hide it in
 * every other case, including on focus loss and for any other item.
 */
package app.declaration.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class DeclarationFocusListener(
    private val context: Context,
    private val item: String,
    private val viewHolder: DeclarationAdapter.DeclarationViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (item == "기타" && hasFocus) {
          imm.showSoftInput(
            viewHolder.contentEdit, InputMethodManager.SHOW_IMPLICIT
          )
        } else {
          // The hide request uses the edit field's window token, which is null if the holder has
          // no such field.
          imm.hideSoftInputFromWindow(
            viewHolder.contentEdit?.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY
          )
        }
    }
}
