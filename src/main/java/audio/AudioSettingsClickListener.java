/*
 * Sends the audio player fragment to one of two destinations with argument-free
 * ActionOnlyNavDirections: kind 0 uses to_setting, and every other kind uses to_read_note.
 */
package audio;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;

import app.db.CommonUtil;

public final class AudioSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final NewAudioMainFragment fragment;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        NewAudioMainFragment fragment = this.fragment;
        // Only an exact 0 selects settings; 1, -1 or any other value falls to the to_read_note
        // branch.
        if (kind == 0) {
            CommonUtil.checkParameterNotNull(fragment, "this$0");
            fragment.navigate(new ActionOnlyNavDirections(R.id.to_setting));
            return;
        }
        CommonUtil.checkParameterNotNull(fragment, "this$0");
        fragment.navigate(new ActionOnlyNavDirections(R.id.to_read_note));
    }

    public AudioSettingsClickListener(NewAudioMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
