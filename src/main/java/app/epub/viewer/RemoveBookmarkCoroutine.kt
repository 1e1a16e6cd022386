/*
 * Deletes the note stored at a path by looking it up off the main thread, marking it "D", saving
 * it and dropping its annotation from the view model. It then sends the note to syncNotes and
 * resets the bookmark state on the main thread. If no note exists for the path, it returns before
 * any of this and onComplete is not called.
 */
package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

suspend fun RemoveBookmarkCoroutine(
    viewModel: EpubViewModel,
    path: String?,
    onComplete: (() -> Unit)?,
    chapterIdx: Int
){

    val item = withContext(Dispatchers.IO) {
        RemoveBookmarkItemCoroutine(viewModel, path)
    } ?: return

    item.status = "D"
    // Stored as deleted here too, and dropped from the notes the view shows.
    AppGlobals.bdbListener.saveNote(item)
    viewModel.annotationItems.removeAll { it.AnnotationId == item.id }
    val paramList = ArrayList<BdbNote>()
    paramList.add(item)

    // Both the success and error handlers clear the current annotation and bookmark edit state and
    // call onComplete, so the UI leaves edit mode whatever the sync result.
    AppGlobals.bdbListener.syncNotes(viewModel.bookConfig.bookCode, paramList)
            .subscribeOn(Schedulers.io())
            .doOnNext {}
            .doOnError {}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewModel.currentAnnotation = null
                    viewModel.currentAnnotationLive.postValue(null)
                    viewModel.bookmarkItem.postValue(null)
                    viewModel.bookmarkEdit = false
                    onComplete?.invoke()
                },
                {
                    viewModel.currentAnnotation = null
                    viewModel.currentAnnotationLive.postValue(null)
                    viewModel.bookmarkItem.postValue(null)
                    viewModel.bookmarkEdit = false
                    onComplete?.invoke()
                }
            ).addTo(viewModel.disposables)
}
