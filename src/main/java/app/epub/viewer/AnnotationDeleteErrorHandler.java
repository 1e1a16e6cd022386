/*
 * Handles the error path of an annotation deletion, receiving a Throwable, yet performs the same
 * local cleanup as the success handler. It deletes the annotation from the epub view and from
 * annotationItems, and posts a notice titled by mode. It clears the selection for request type 0
 * and finally runs the callback. The error itself is cast but plays no part in what is done.
 */
package app.epub.viewer;

import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;

import app.config.AppGlobals;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import app.bdb.model.BdbNote;

public final class AnnotationDeleteErrorHandler implements Consumer<Object> {
    public final EpubViewModel viewModel;
    public final String annotationId;
    public final Function0<Unit> callback;
    public final int mode;
    public final BdbNote request;

    public AnnotationDeleteErrorHandler(EpubViewModel viewModel, String annotationId, Function0<Unit> callback, int mode, BdbNote request) {
        this.viewModel = viewModel;
        this.annotationId = annotationId;
        this.callback = callback;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final void accept(Object result) {
        EpubViewModel viewModel = this.viewModel;
        String annotationId = this.annotationId;
        Function0<Unit> callback = this.callback;
        int mode = this.mode;
        BdbNote request = this.request;
        // A non-Throwable value fails this cast before any cleanup runs.
        Throwable error = (Throwable)result;
        BDBePubView epubView = viewModel.epubView;
        // A missing view only skips the engine call; local state is still cleaned up.
        if (epubView != null) {
            epubView.DeleteAnnotation(annotationId);
        }

        // The iterator's remove avoids a concurrent-modification failure and drops every matching
        // item, including duplicates with the same id.
        Iterator iterator = viewModel.annotationItems.iterator();

        String lastBookId;
        while(iterator.hasNext()) {
            BDBePubAnnotationItem it = (BDBePubAnnotationItem)iterator.next();
            if (Objects.equals(it.AnnotationId, annotationId)) {
                iterator.remove();
            }
        }

        // Any mode other than 0, 1 or 2 takes the reading note title prefix.
        switch(mode) {
            case 0:
                lastBookId = AppGlobals.bdbListener.getBookmarkTitle();
                break;
            case 1:
                lastBookId = AppGlobals.bdbListener.getHighlightTitle();
                break;
            case 2:
                lastBookId = AppGlobals.bdbListener.getMemoTitle();
                break;
            default:
                lastBookId = AppGlobals.bdbListener.getReadingNoteTitle();
        }

        // The notice is built the same way as on success, the title followed by a fixed suffix and
        // paired with false, and posted asynchronously.
        viewModel.deleteLive.postValue(new Pair<>(lastBookId + "가 삭제되었습니다.", false));
        // Type 0 requests also reset the selection to null.
        if (request.type == 0) {
            viewModel.selectionLive.postValue(null);
        }

        // The callback is invoked on this path too, so callers continue as after a successful
        // delete.
        callback.invoke();
    }
}
