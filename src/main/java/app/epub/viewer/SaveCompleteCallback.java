package app.epub.viewer;

import app.function.NullaryFunction;
import callbacks.Callback;
import lang.Pair2;

/**
 * Success path of a note save. The Pair2 result is ignored; the note is synced with the three
 * stored strings, then the optional callback runs.
 */
public final class SaveCompleteCallback implements Callback {
    public final EpubViewModel owner;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final NullaryFunction callback;

    @Override
    public final void onDeleteFinished(Object arg) {
        EpubViewModel epubViewModel = this.owner;
        String str = this.arg1;
        String annotated = this.arg2;
        String selectedCode = this.arg3;
        NullaryFunction nullaryFunction = this.callback;
        Pair2 pair2 = (Pair2) arg;
        EpubViewModel.syncNote(epubViewModel, str, annotated, selectedCode);
        // callback may be null, in which case only the sync happens.
        if (nullaryFunction != null) {
            nullaryFunction.onCallActive();
        }
    }

    public SaveCompleteCallback(EpubViewModel owner, String arg1, String arg2, String arg3, NullaryFunction callback) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callback = callback;
    }
}
