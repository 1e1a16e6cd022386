package app.epub.viewer;

import cc.c_2;

import cd.f_2;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;

import app.config.AppGlobals;

import java.util.Iterator;
import java.util.Objects;

import app.function.a_2;
import app.bdb.model.BdbNote;

/**
 * Error path of the annotation delete. It does the same local cleanup as the success path.
 */
public final class AnnotationDeleteErrorHandler implements c_2 {
    public final EpubViewModel viewModel;
    public final String annotationId;
    public final a_2 callback;
    public final int mode;
    public final BdbNote request;

    public AnnotationDeleteErrorHandler(EpubViewModel viewModel, String annotationId, a_2 callback, int mode, BdbNote request) {
        this.viewModel = viewModel;
        this.annotationId = annotationId;
        this.callback = callback;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final void h(Object result) {
        EpubViewModel viewModel = this.viewModel;
        String annotationId = this.annotationId;
        a_2 callback = this.callback;
        int mode = this.mode;
        BdbNote request = this.request;
        // The error is cast but never inspected, so removal, notice and callback run whatever
        // failed.
        Throwable error = (Throwable)result;
        BDBePubView epubView = viewModel.epubView;
        if (epubView != null) {
            epubView.DeleteAnnotation(annotationId);
        }

        Iterator iterator = viewModel.annotationItems.iterator();

        String lastBookId;
        while(iterator.hasNext()) {
            BDBePubAnnotationItem it = (BDBePubAnnotationItem)iterator.next();
            if (Objects.equals(it.AnnotationId, annotationId)) {
                // Every matching AnnotationId is dropped, and two null ids count as a match.
                viewModel.annotationItems.remove(it);
            }
        }

        // Any mode other than 0, 1 or 2 takes the getThemeName prefix.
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

        viewModel.deleteLive.l(new f_2(lastBookId + "가 삭제되었습니다.", false));
        // Only type 0 requests clear the selection.
        if (request.type == 0) {
            viewModel.selectionLive.l(null);
        }

        // Runs last, after the notice and selection updates.
        callback.b();
    }
}
