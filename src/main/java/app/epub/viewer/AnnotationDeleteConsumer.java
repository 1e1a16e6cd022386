/*
 * Handles the result of an annotation deletion by undoing the annotation locally and telling the
 * user. It removes the annotation from the epub view and from the view model's annotationItems
 * list, and posts a notice whose opening title depends on mode. It clears the selection when the
 * request's type is 0, then runs the callback. accept expects the emitted value to be a Pair, and
 * any other type fails the cast.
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

public final class AnnotationDeleteConsumer implements Consumer<Object> {
    public final EpubViewModel viewModel;
    public final String annotationId;
    public final Function0<Unit> callback;
    public final int mode;
    public final BdbNote request;

    public AnnotationDeleteConsumer(EpubViewModel viewModel, String annotationId, Function0<Unit> callback, int mode, BdbNote request) {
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
        // The cast is the only type check on the emitted value, so a non-Pair result throws
        // ClassCastException before any cleanup happens.
        Pair response = (Pair) result;
        BDBePubView epubView = viewModel.epubView;
        // With no view attached, the engine-side delete is skipped, but the list cleanup and
        // notice below still happen.
        if (epubView != null) {
            epubView.DeleteAnnotation(annotationId);
        }

        // Removing through the iterator lets the list change while it is walked. Every item whose
        // AnnotationId equals annotationId is removed, not just the first, and Objects.equals
        // tolerates a null id on either side.
        Iterator iterator = viewModel.annotationItems.iterator();

        String lastBookId;
        while(iterator.hasNext()) {
            BDBePubAnnotationItem it = (BDBePubAnnotationItem)iterator.next();
            if (Objects.equals(it.AnnotationId, annotationId)) {
                iterator.remove();
            }
        }

        // Mode picks which listener string starts the notice. Any mode other than 0, 1 or 2 uses
        // getReadingNoteTitle.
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

        // The notice pairs the chosen title plus a fixed suffix with false. postValue lets this
        // run off the main thread, and observers receive it later.
        viewModel.deleteLive.postValue(new Pair<>(lastBookId + "가 삭제되었습니다.", false));
        // Only request type 0 clears the selection; any other type leaves the current selection in
        // place.
        if (request.type == 0) {
            viewModel.selectionLive.postValue(null);
        }

        // The callback runs last, after the view, list, notice and selection updates have been
        // issued.
        callback.invoke();
    }
}
