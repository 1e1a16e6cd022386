/*
 * Ties the player seek bar to the fragment. A user drag only updates percentText through
 * TimeFormatter and marks the fragment isSeeking. The actual seek is made once, when tracking
 * stops, after which the flag is cleared.
 */
package audio;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

import app.db.CommonUtil;
import app.databinding.PlayerControlsBinding;
import app.drm.TimeFormatter;

public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NewAudioMainFragment fragment;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, with fromUser false, leaves the label alone.
        if (fromUser) {
            PlayerControlsBinding playerControlsBinding = this.fragment.binding;
            if (playerControlsBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            playerControlsBinding.percentText.setText(TimeFormatter.helper.formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With a null seek bar, neither the seek nor the flag reset happens.
        if (seekBar != null) {
            NewAudioMainFragment fragment = this.fragment;
            fragment.getViewModel().seekTo(seekBar.getProgress());
            fragment.isSeeking = false;
        }
    }

    public AudioSeekBarListener(NewAudioMainFragment fragment) {
        this.fragment = fragment;
    }
}
