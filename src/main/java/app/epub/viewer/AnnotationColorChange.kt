/*
 * Changes the color of a stored note and sends the change through the note sync stream. The note
 * is loaded on the IO dispatcher. If it is not found, the function returns early and onComplete is
 * never called. Otherwise the edited note is marked "U" and sent to syncNotes as a one-element
 * list, and the success and error callbacks run on the main thread.
 */
package app.epub.viewer

import app.dispatch.CallbackDispatcher
import app.bdb.model.BdbNote
import app.config.AppGlobals
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.viewer.ActionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun annotationColorChange(
    color: String,
    viewModel: EpubViewModel,
    noteId: String,
    onComplete: () -> Unit
){
    val bookNote =
        (
                withContext(Dispatchers.IO) {
                    AppGlobals.bdbListener.getNoteById(noteId)
                }
                ) ?: return
    bookNote.color = color
    bookNote.status = "U"
    val noteList: MutableList<BdbNote> = ArrayList<BdbNote>()
    noteList.add(bookNote)
    val disposable = AppGlobals.bdbListener.syncNotes(viewModel.bookConfig.bookCode, noteList)
        .subscribeOn(Schedulers.io())
        .doOnNext(
            ActionCallback(noteId, color)
        )
        .doOnError(
            CallbackDispatcher(bookNote, 1)
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            AnnotationColorChangeCallback(
                viewModel,
                noteId,
                color,
                onComplete
            ),
            AnnotationColorErrorCallback(
                viewModel, noteId, color, onComplete
            )
        )
    // Registering the subscription in viewModel.disposables lets the view model dispose of a
    // pending sync along with its other subscriptions.
    disposable.addTo(viewModel.disposables)
}
