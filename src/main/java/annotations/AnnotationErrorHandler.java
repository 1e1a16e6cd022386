package annotations;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error path of BaseViewerViewModel.loadAnnotations: the viewer keeps the page it has, and the
 * failure is only logged.
 */
public final class AnnotationErrorHandler implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public AnnotationErrorHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("BaseViewerViewModel", "loading annotations failed", throwable);
    }
}
