/*
 * Turns a dialog button press into one of three outcomes, chosen by the `action` fixed at
 * construction, and casts `owner` to the type that action needs. The default branch joins the book
 * codes of every selected entry of a BookEditActivity, expanding series into their children, and
 * sends them in one request. Which API gets the request depends on the activity's isDownload flag.
 * Results arrive on the main thread and go to callback objects that also receive the shared code
 * holder. The subscription is kept in the activity's disposeBag.
 */
package app.click

import android.content.DialogInterface
import app.callback.ActionHandler
import app.callback.MultiTaskCallback
import app.callback.ReactiveCallbackRouter
import app.dispatch.ActionTask
import app.image.LibrarySync
import io.reactivex.rxkotlin.addTo
import com.evdator.ebook.ui.purchase.edit.BookEditActivity
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

/**
 * Action 0 expects `owner` to be a (Boolean) -> Unit and calls it with false, action 2 a
 * ComicMainFragment. Any other action expects a BookEditActivity.
 */
class DialogClickListener(val owner: Any, val action: Int) : DialogInterface.OnClickListener {
    /**
     * The `which` button index is never read, so every button of the dialog runs the same branch.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val doing = owner as (Boolean) -> Unit
                // The callback is invoked before the dialog is dismissed, so it runs while the
                // dialog is still showing.
                doing.invoke(false)
                dialog.dismiss()
            }
            // The comic viewer's open-error alert: accepting closes the viewer, as cancelling it does.
            2 -> (owner as ComicMainFragment).requireActivity().finish()
            else -> {
                val activity = owner as BookEditActivity
                // The joined string lives in a Ref.ObjectRef so that the same holder object can be
                // handed to the success callbacks below.
                val codes = Ref.ObjectRef<String>()
                if (activity.countSelected() > 1) {
                    codes.element = ""
                    for (book in activity.bookList) {
                        // Each book's isSelected must hold a non-null Boolean, or this cast
                        // throws. Example: a selected book "a1" and a selected series with
                        // children "b1" and "b2" build ",a1,b1,b2".
                        if (book.isSelected.value as kotlin.Boolean) {
                            if (book.isSeriseMeta()) {
                                for (child in book.seriesList) {
                                    codes.element = codes.element + "," + child.bookcode
                                }
                            } else {
                                codes.element = codes.element + "," + book.bookcode
                            }
                        }
                    }
                } else {
                    codes.element = ""
                    for (book in activity.bookList) {
                        if (book.isSelected.value as kotlin.Boolean) {
                            if (book.isSeriseMeta()) {
                                for (child in book.seriesList) {
                                    codes.element = codes.element + "," + child.bookcode
                                }
                            } else {
                                codes.element = codes.element + "," + book.bookcode
                            }
                        }
                    }
                }
                // Drop the leading separator.
                if (codes.element.indexOf(",") != -1) {
                    // ",a1,b1,b2" becomes "a1,b1,b2". With nothing selected the string stays
                    // empty, this step is skipped and the empty string is sent.
                    codes.element = codes.element.substring(1)
                }
                // Download entries go to GetDelDownload; other entries go to GetReadBookEdit with
                // the "D" argument. Each request has its own success and error handler pair.
                if (activity.isDownload) {
                    activity.homeApi.GetDelDownload(LibrarySync.getUserToken(), codes.element, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            MultiTaskCallback(codes, activity, 4),
                            ReactiveCallbackRouter(activity, 11)
                        )
                        .addTo(activity.disposeBag)
                } else {
                    activity.homeApi.GetReadBookEdit(LibrarySync.getUserToken(), codes.element, "D", 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ActionTask(codes, activity, 6),
                            ActionHandler(activity, 17)
                        )
                        .addTo(activity.disposeBag)
                }
                // The dialog closes right after subscribing, before any response has arrived.
                dialog.dismiss()
            }
        }
    }
}
