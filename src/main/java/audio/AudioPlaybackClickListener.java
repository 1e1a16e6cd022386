/*
 * Handles the audio player's playback controls by a fixed kind. Kind 0 disconnects the player
 * manager and finishes the host activity. Any other kind steps the layout state read from
 * getMediaStatus. Each step writes a new event to getStatusUpdates and stores progress as last
 * position or last duration, so a range is built from two successive clicks.
 */
package audio;

import android.view.View;

import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

import app.db.CommonUtil;
import app.audio.player.AudioConnection;
import app.state2.LayoutEvent;

public final class AudioPlaybackClickListener implements View.OnClickListener {
    public final int kind;
    public final NewAudioMainFragment fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        NewAudioMainFragment fragment = this.fragment;
        if (kind == 0) {
            CommonUtil.checkParameterNotNull(fragment, "this$0");
            fragment.getViewModel().playerManager.disconnect();
            fragment.requireActivity().finish();
            return;
        }
        CommonUtil.checkParameterNotNull(fragment, "this$0");
        AudioConnection audioConnection = fragment.getViewModel().playerManager;
        LayoutEvent layoutEvent = audioConnection.getMediaStatus().getValue();
        // Each click moves Default -> Column -> Grid, the next one resets
        if (layoutEvent instanceof LayoutEvent.Default) {
            Integer position = audioConnection.getProgress().getValue();
            // A null progress skips the step, leaving the state unchanged.
            if (position != null) {
                audioConnection.setLastPosition(position);
                audioConnection.getStatusUpdates().setValue(new LayoutEvent.Column(position));
            }
        } else if (layoutEvent instanceof LayoutEvent.Column) {
            Integer position = audioConnection.getProgress().getValue();
            if (position != null) {
                audioConnection.setLastDuration(position);
                Number number = audioConnection.getLastPosition();
                // Grid needs both the current progress and a stored last position; for example,
                // position 30 saved at Default and progress 90 now give Grid(30, 90).
                if (number != null) {
                    int intValue = number.intValue();
                    audioConnection.getStatusUpdates().setValue(new LayoutEvent.Grid(intValue, position));
                }
            }
        } else if (layoutEvent instanceof LayoutEvent.Grid) {
            audioConnection.resetPlaybackState();
        }
    }

    public AudioPlaybackClickListener(NewAudioMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
