/*
 * Forwards every seek bar progress value to a Kotlin callback and ignores the start and stop of
 * touch tracking.
 */
package app.deeplink;

import android.widget.SeekBar;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> callback;

    public SeekBarProgressListener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onProgress) {
        this.callback = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onProgress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The fromUser flag is not checked, so progress set from code also reaches the callback.
        callback.invoke(Integer.valueOf(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
