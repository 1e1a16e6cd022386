package app.click

import android.content.DialogInterface
import com.evdator.ebook.ui.purchase.edit.BookEditActivity

/**
 * The cancel button of the book-edit delete alert: the progress shown before the alert comes down
 * and the dialog closes; nothing is deleted.
 */
class DialogCancelListener(val owner: Any, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        FlagHelper.hideProgress((owner as BookEditActivity).editActivity)
        dialog.dismiss()
    }
}
