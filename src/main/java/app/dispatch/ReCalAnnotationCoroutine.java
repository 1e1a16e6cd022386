/*
 * Sets a comic viewer's annotation list from a background coroutine: it posts the given notes, or
 * the book's active notes fetched through the app listener when none are given.
 * ComicViewModel.onHighlightsLoaded launches it on the IO dispatcher.
 */
package app.dispatch;

import app.bdb.model.BdbNote;
import app.config.AppGlobals;

import kotlin.Unit;

import java.util.List;


@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.lanbevia.bdbebookengine.viewer.comic.BDBComicViewModel$reCalAnnotation$1",
        f = "BDBComicViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ReCalAnnotationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List<BdbNote> notes;
    public final ComicViewModel viewModel;

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the completion and runs its body at once on the
        // launching thread, returning Unit.
        ReCalAnnotationCoroutine coroutine = new ReCalAnnotationCoroutine(this.notes, this.viewModel, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // without given notes they are loaded for the book
    @Override
    public final Object invokeSuspend(Object result) {
        List<BdbNote> ls = this.notes;
        if (ls == null) {
            // Blocking fetch of the book's active notes, run off the main thread by the IO
            // dispatcher.
            ls = AppGlobals.bdbListener.getActiveNotes(this.viewModel.bookConfig.bookCode);
        }

        // postValue is used because this runs off the main thread.
        viewModel.annotationList.postValue(ls);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReCalAnnotationCoroutine(this.notes, this.viewModel, (kotlin.coroutines.Continuation) completion);
    }

    public ReCalAnnotationCoroutine(List<BdbNote> notes, ComicViewModel viewModel, kotlin.coroutines.Continuation<? super ReCalAnnotationCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.notes = notes;
        this.viewModel = viewModel;
    }
}
