/*
 * Loads the active notes for the view model's current book from the global bdbListener. create and
 * invoke build a fresh instance bound to the same view model and run invokeSuspend with Unit. The
 * body never suspends, so invoke returns the result of getActiveNotes directly.
 */
package app.pdfviewer;

import app.config.AppGlobals;
import app.config.AppSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.ViewUtils;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel$loadBookMark$list$1", f = "BDBPDFViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadBookMarkListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewModel viewModel;

    public LoadBookMarkListCoroutine(PdfViewModel pdfViewModel, Continuation<? super LoadBookMarkListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = pdfViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new LoadBookMarkListCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((LoadBookMarkListCoroutine) (kotlin.coroutines.Continuation) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result passed in is rethrown before any lookup.
        kotlin.ResultKt.throwOnFailure(result);
        AppSettings listener = AppGlobals.bdbListener;
        // Throws UninitializedPropertyAccessException naming bdbListener when the listener is
        // unset, so the throw null after it is never reached.
        if (listener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        return listener.getActiveNotes(this.viewModel.bookInfo.bookCode);
    }
}
