/*
 * RxJava consumer for a failed save that takes the same steps as SaveCompleteCallback:
 * changeToMemo with the three stored strings, then the optional callback. The Throwable is cast
 * but not inspected, so the error path matches the success path.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Consumer;

public final class SaveErrorCallback implements Consumer<Object> {
    public final EpubViewModel owner;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final Function0<Unit> callback;

    @Override
    public final void accept(Object arg) {
        EpubViewModel epubViewModel = this.owner;
        String str = this.arg1;
        String annotated = this.arg2;
        String selectedCode = this.arg3;
        Function0<Unit> nullaryFunction = this.callback;
        Throwable th = (Throwable) arg;
        EpubViewModel.changeToMemo(epubViewModel, str, annotated, selectedCode);
        // changeToMemo runs even when the callback is null.
        if (nullaryFunction != null) {
            nullaryFunction.invoke();
        }
    }

    public SaveErrorCallback(EpubViewModel owner, String arg1, String arg2, String arg3, Function0<Unit> callback) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callback = callback;
    }
}
