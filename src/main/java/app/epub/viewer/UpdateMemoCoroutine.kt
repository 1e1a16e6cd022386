/*
 * Updates a memo note by fetching it by id on the IO dispatcher and overwriting its fields with
 * type 2 and status "U". It then passes the note to syncNotes, with the callbacks running on the
 * main thread. If no note matches the id, it returns early and onComplete is not called.
 */
package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

suspend fun UpdateMemoCoroutine(
    title: String?,
    content: String?,
    syncMemoYn: Boolean,
    viewModel: EpubViewModel,
    memoId:String?,
    onComplete:(() -> Unit)?
){
    val item =withContext(Dispatchers.IO){
         UpdateMemoNoteCoroutine(memoId)
    } ?: return

    // The title is stored in the note's color field.
    item.color = title
    item.memo = content
    item.type = 2
    item.status = "U"
    item.isSynced = syncMemoYn


    val paramList = ArrayList<BdbNote>()
    paramList.add(item)

    AppGlobals.bdbListener.syncNotes(viewModel.bookConfig.bookCode, paramList)
            .subscribeOn(Schedulers.io())
            .doOnNext(NoteSyncCallback(memoId, content, title, 0))
            .doOnError(NoteUpdateCallback(item, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SaveCompleteCallback(viewModel, memoId, content, title, onComplete),
                SaveErrorCallback(viewModel, memoId, content, title, onComplete)
            ).addTo(viewModel.disposables)
}
