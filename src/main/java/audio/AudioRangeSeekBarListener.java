/*
 * Connects a two-thumb range seek bar to the audio view model's playerState. The moved thumb's
 * value is taken first. A Default state ignores it, Column uses it to close a range by publishing
 * Grid, and Grid clamps it into the stored range and seeks there. Only the integer callback acts,
 * since onRangeChanged is empty.
 */
package audio;

import com.evdator.ebook.ui.RangeSeekBar;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

import app.db.CommonUtil;
import app.audio.player.AudioConnection;
import app.state2.LayoutEvent;

public final class AudioRangeSeekBarListener implements RangeSeekBar.OnRangeSeekBarListener {
    public final NewAudioMainFragment fragment;

    @Override
    public void onRangeChanged(float min, float max, RangeSeekBar.Thumb thumb) {
    }

    @Override
    public void onValueChanged(int minValue, int maxValue, RangeSeekBar.Thumb thumb) {
        int current = minValue;
        // The min thumb gives minValue; any other thumb gives maxValue.
        if (thumb != RangeSeekBar.Thumb.MIN) {
            current = maxValue;
        }
        thumb.toString();
        CommonUtil.formatMessage("onValueChanged cur: ", current);
        LayoutEvent layoutEvent = this.fragment.getViewModel().playerState.getValue();
        if (!(layoutEvent instanceof LayoutEvent.Default)) {
            if (layoutEvent instanceof LayoutEvent.Column) {
                // The range closes only once the value reaches the stored columns value: with
                // columns 30, current 45 publishes Grid(lastPosition, 45), while 20 does nothing.
                if (((LayoutEvent.Column) layoutEvent).columns <= current) {
                    AudioConnection audioConnection = this.fragment.getViewModel().playerManager;
                    audioConnection.setLastDuration(current);
                    Number number = audioConnection.getLastPosition();
                    if (number != null) {
                        int intValue = number.intValue();
                        audioConnection.getStatusUpdates().setValue(new LayoutEvent.Grid(intValue, current));
                    }
                }
            } else if (layoutEvent instanceof LayoutEvent.Grid) {
                // Keep the position inside the selected range
                LayoutEvent.Grid grid = (LayoutEvent.Grid) layoutEvent;
                // Example with columns 30 and rows 90: 100 seeks to 90, 10 seeks to 30, and 50
                // stays 50.
                int end = grid.rows;
                if (current > end) {
                    current = end;
                } else {
                    int start = grid.columns;
                    if (current < start) {
                        current = start;
                    }
                }
                this.fragment.getViewModel().seekTo(current);
            }
        }
    }

    public AudioRangeSeekBarListener(NewAudioMainFragment fragment) {
        this.fragment = fragment;
    }
}
