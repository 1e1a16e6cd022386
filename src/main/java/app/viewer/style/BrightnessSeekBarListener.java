/*
 * Turns user drags on the brightness seek bar into the view model's brightness by dividing
 * progress by 100, so progress 45 gives 0.45.
 */
package app.viewer.style;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

public final class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EpubStyleSettingDialogFragment fragment;

    public BrightnessSeekBarListener(EpubStyleSettingDialogFragment epubStyleSettingDialogFragment) {
        this.fragment = epubStyleSettingDialogFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Changes with fromUser false, such as progress set from code, leave the brightness
        // untouched.
        if (z) {
            fragment.getViewModel().brightness.setValue(((float) i) / 100.0f);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
