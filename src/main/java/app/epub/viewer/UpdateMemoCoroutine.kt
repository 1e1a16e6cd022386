package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UpdateMemoCoroutine(
    title: String?,
    content: String?,
    syncMemoYn: Boolean,
    viewModel: EpubViewModel,
    memoId:String?,
    onComplete:(() -> Unit)?
){
    // If no note matches memoId, this returns early: nothing is saved and onComplete is not
    // called.
    val item =withContext(Dispatchers.IO){
         UpdateMemoNoteCoroutine(memoId)
    } ?: return

    // The title is stored in the color field. type and status are always overwritten, whatever
    // they held before.
    item.color = title
    item.memo = content
    item.type = 2
    item.status = "U"
    item.isSynced = syncMemoYn


    val paramList = ArrayList<BdbNote>()
    paramList.add(item)

    // onComplete is not called here; it goes to both the completion and error callbacks.
    b8.a_2.g(
        AppGlobals.bdbListener.syncNotes(viewModel.bookInfo.bookId, paramList)
            .q(sc.a_2.b)
            .f(
                NoteSyncCallback(memoId, content, title, 0),
                ec.a_2.b,
                ec.a_2.a,
                ec.a_2.a,
            )
            .f(ec.a_2.b, NoteUpdateCallback(item, 0),
                ec.a_2.a,
                ec.a_2.a,)
            .l(zb.a_2.a())
            .o(
                SaveCompleteCallback(viewModel, memoId, content, title, onComplete),
                SaveErrorCallback(viewModel, memoId, content, title, onComplete),
                ec.a_2.a,
                ec.a_2.b
            ),
        viewModel.disposables
    )
}
