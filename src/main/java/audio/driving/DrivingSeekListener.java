/*
 * Connects a seek bar to a NewAudioDrivingFragment. While the user drags, the subtitle text shows
 * the dragged position as formatted time. seekChanging is true from the first touch until the view
 * model has been asked to seek to the released position.
 */
package audio.driving;

import android.widget.SeekBar;

import app.databinding.ViewerPageBarBinding;
import app.drm.TimeFormatter;

import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DrivingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final NewAudioDrivingFragment fragment;

    public DrivingSeekListener(NewAudioDrivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; programmatic progress changes leave it alone. A
        // binding that was never set raises an uninitialized-property exception here.
        if (fromUser) {
            ViewerPageBarBinding viewerPageBarBinding = this.fragment.binding;
            if (viewerPageBarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewerPageBarBinding.tvSubtitle.setText(TimeFormatter.helper.formatTime(progress));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.seekChanging = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With a null seekBar nothing runs, so seekChanging stays true.
        if (seekBar != null) {
            NewAudioDrivingFragment fragment = this.fragment;
            int marker = NewAudioDrivingFragment.DEFAULT_INDEX;
            fragment.getViewModel().seekTo(seekBar.getProgress());
            fragment.seekChanging = false;
        }
    }
}
