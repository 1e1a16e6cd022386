/*
 * A seek bar listener that forwards the user's brightness drags to the comic view model. It posts
 * the progress divided by 100, so progress 45 becomes 0.45. The touch start and stop callbacks
 * only check their argument for null.
 */
package tallaren;

import android.widget.SeekBar;


public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final /* synthetic */ ComicStyleSettingFragment styleFragment;

    public BrightnessSeekListener(ComicStyleSettingFragment comicStyleSettingFragment) {
        this.styleFragment = comicStyleSettingFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only changes made by the user are forwarded, so setting the progress from code does not
        // post a value back.
        if (z) {
            // postValue hands the value to the main thread, where the brightness observers receive
            // it.
            this.styleFragment.getViewModel().brightness.postValue((((float) i) * 1.0f) / 100.0f);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
