package app.failure;

import io.reactivex.functions.Consumer;
import ui.readbook.ReadBookReadingViewModel;

/**
 * Error consumers of the reading view models; kind 10 is the book detail's own-report lookup: on
 * error only the loading flag is cleared, and the report counts as not written.
 */
public final class ModelErrorHandler implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ModelErrorHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        ((ReadBookReadingViewModel) target).loadingState.postValue(Boolean.FALSE);
    }
}
