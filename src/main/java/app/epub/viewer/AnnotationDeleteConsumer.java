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
 * Removes one annotation from the view and the cached list, posts a notice and then calls the
 * callback.
 */
public final class AnnotationDeleteConsumer implements c_2 {
    public final EpubViewModel viewModel;
    public final String annotationId;
    public final a_2 callback;
    public final int mode;
    public final BdbNote request;

    public AnnotationDeleteConsumer(EpubViewModel viewModel, String annotationId, a_2 callback, int mode, BdbNote request) {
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
        f_2 response = (f_2)result;
        BDBePubView epubView = viewModel.epubView;
        if (epubView != null) {
            // With no view attached, the cached list is still cleaned and the notice still posted.
            epubView.DeleteAnnotation(annotationId);
        }

        // Every cached item whose AnnotationId equals annotationId is dropped, not just the first.
        // Objects.equals also matches two null ids.
        Iterator iterator = viewModel.annotationItems.iterator();

        String lastBookId;
        while(iterator.hasNext()) {
            BDBePubAnnotationItem it = (BDBePubAnnotationItem)iterator.next();
            if (Objects.equals(it.AnnotationId, annotationId)) {
                viewModel.annotationItems.remove(it);
            }
        }

        // Mode picks which listener string starts the notice. Any mode other than 0, 1 or 2 uses
        // getThemeName.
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
        // Only type 0 requests clear the current selection.
        if (request.type == 0) {
            viewModel.selectionLive.l(null);
        }

        // Runs last, after the notice and selection updates are posted.
        callback.b();
    }
}
