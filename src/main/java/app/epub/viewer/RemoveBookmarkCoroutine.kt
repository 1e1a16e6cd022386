package app.epub.viewer

import app.bdb.model.BdbNote
import app.config.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoveBookmarkCoroutine(
    viewModel: EpubViewModel,
    path: String?,
    onComplete: (() -> Unit)?,
    chapterIdx: Int
){

    // The lookup runs on Dispatchers.IO. If no note matches the path, this returns early: view
    // model state is untouched and onComplete is not called.
    val item = withContext(Dispatchers.IO) {
        RemoveBookmarkItemCoroutine(viewModel, path)
    } ?: return

    // The note is sent with status "D", where the memo update sends "U".
    item.status = "D"
    val paramList = ArrayList<BdbNote>()
    paramList.add(item)

    b8.a_2.g(
        AppGlobals.bdbListener.syncNotes(viewModel.bookInfo.bookId, paramList)
            .q(sc.a_2.b)
            .f(
                {},
                ec.a_2.b,
                ec.a_2.a,
                ec.a_2.a
            ).f(
                ec.a_2.b,
                {},
                ec.a_2.a,
                ec.a_2.a
            )
            .l(zb.a_2.a())
            .o(
                {
                    // The success and error handlers do the same thing: both clear the three
                    // annotation values, reset the bookmark flag and call onComplete, so the
                    // caller is notified either way.
                    viewModel.currentAnnotation.postValue(null)
                    viewModel.memoAnnotation.postValue(null)
                    viewModel.bookmarkAnnotation.postValue(null)
                    viewModel.isShowingBookmark = false
                    onComplete?.invoke()
                },
                {
                    viewModel.currentAnnotation.postValue(null)
                    viewModel.memoAnnotation.postValue(null)
                    viewModel.bookmarkAnnotation.postValue(null)
                    viewModel.isShowingBookmark = false
                    onComplete?.invoke()
                },
                ec.a_2.a,
                ec.a_2.b
            ),
        viewModel.disposables
    )
}
