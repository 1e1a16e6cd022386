/*
 * RxJava consumer for a completed save: it passes the view model and its three stored strings to
 * EpubViewModel.changeToMemo, then runs the optional callback. The emitted Pair is cast but not
 * read, so only its arrival matters.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class SaveCompleteCallback implements Consumer<Object> {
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
        Pair pair2 = (Pair) arg;
        EpubViewModel.changeToMemo(epubViewModel, str, annotated, selectedCode);
        // A null callback is allowed and simply skipped; changeToMemo has already run.
        if (nullaryFunction != null) {
            nullaryFunction.invoke();
        }
    }

    /**
     * arg1, arg2 and arg3 reach changeToMemo in this order, after the view model.
     */
    public SaveCompleteCallback(EpubViewModel owner, String arg1, String arg2, String arg3, Function0<Unit> callback) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callback = callback;
    }
}
