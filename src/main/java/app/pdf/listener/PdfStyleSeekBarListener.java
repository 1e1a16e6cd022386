/*
 * Forwards user drags on a style seek bar to the style view model's sliderValue, converted to a
 * fraction. Progress changes made from code are ignored, so programmatic updates do not feed back
 * into the view model.
 */
package app.pdf.listener;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment;


public final class PdfStyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PDFStyleSettingFragment fragment;

    public PdfStyleSeekBarListener(PDFStyleSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (fromUser) {
            PDFStyleSettingFragment styleFragment = this.fragment;
            int value = PDFStyleSettingFragment.DEFAULT_INDEX;
            // Progress is divided by 100, so 35 becomes 0.35f and 100 becomes 1.0f.
            styleFragment.getViewModel().sliderValue.setValue(((float) progress) / 100.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
