package app.deeplink;

import android.widget.SeekBar;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final ld.l_2<Integer, cd.m_2> callback;

    public SeekBarProgressListener(ld.l_2<? super Integer, cd.m_2> onProgress) {
        this.callback = (ld.l_2<Integer, cd.m_2>) onProgress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        callback.invoke(Integer.valueOf(i));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
