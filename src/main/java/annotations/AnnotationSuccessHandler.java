package annotations;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success path of BaseViewerViewModel.loadAnnotations: the view model has already applied the
 * loaded page and notes (in the mapper), so the caller's callback gets the last-read page.
 */
public final class AnnotationSuccessHandler implements Consumer<Object> {
    public final Object target;
    public final Object callback;
    public final int kind;
    public final Object extra;

    public AnnotationSuccessHandler(Object target, Object callback, int kind, Object extra) {
        this.target = target;
        this.callback = callback;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void accept(Object obj) {
        ((Function1<Object, Unit>) this.callback).invoke(((Pair) obj).getFirst());
    }
}
