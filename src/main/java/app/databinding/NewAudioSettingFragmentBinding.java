/*
 * Holds typed references to the views of an audio player settings layout, for use by a concrete
 * subclass that maps the views. The constructor receives every view in one fixed order. It first
 * passes the binding component, root and local field count to ViewDataBinding, then sets each
 * field from the parameter of the same name. Only a subset of the view parameters has such a
 * field. All fields are final, so each reference is fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NewAudioSettingFragmentBinding extends ViewDataBinding {

    /**
     * Typed as plain View, so using anything beyond View methods on it needs a cast.
     */
    public final View playerMenu;
    public final View playerMenuActionBack;
    public final View playerRow;
    /**
     * The one touch area kept as a ConstraintLayout; playerTouch is kept as a plain View.
     */
    public final ConstraintLayout playerTouchForward;
    public final View playerRowVoice;
    public final View playerTouch;
    public final ImageView playerPlayTtsState;
    public final ImageView playerPlaySeekIcon;
    public final ImageView playerNewSyncState;
    public final ImageView playerPlayState;
    public final ImageView playerPlayCloseState;
    public final ImageView playerPlayRepeatState;
    public final ImageView playerPlayShuffleState;
    public final ImageView playerPlayPreviousState;
    public final ImageView playerPlayNextState;
    public final ImageView playerVoiceModeState;
    public final ImageView playerSpeedState;
    /**
     * The three SeekBar references are kept as separate fields and are not interchangeable, since
     * each is fixed to its own constructor parameter.
     */
    public final SeekBar playerSeekbarRowVoice;
    public final SeekBar playerSeekbar;
    public final SeekBar playerSpeedSeekbar;
    public final TextView playerPlayCloseText;
    public final TextView playerPlayRepeatText;
    public final TextView playerMenuTitle;

    /**
     * The parameter order is fixed and must match the order in which a subclass passes its mapped
     * views. Swapping two parameters of the same type still compiles but puts each view in the
     * wrong field.
     */
    public NewAudioSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout playerControlView, ConstraintLayout playerDragElem, ConstraintLayout playerTouchBack, View playerMenu, ConstraintLayout playerPlayTts, ConstraintLayout playerShuffle, ConstraintLayout playerRepeat, ConstraintLayout playerPrevious, View playerMenuActionBack, ConstraintLayout playerRowAction, View playerRow, ConstraintLayout playerTouchForward, View playerRowVoice, ConstraintLayout playerProgressBack, ConstraintLayout playerNext, View playerTouch, ConstraintLayout playerMenuCloseBtn, ConstraintLayout playerPlaySeek, ConstraintLayout playerNewSync, ImageView playerPlayTtsState, ImageView playerPlaySeekIcon, ImageView playerNewSyncState, ImageView playerPlayState, ImageView playerPlayCloseState, ImageView playerPlayRepeatState, ImageView playerPlayShuffleState, ImageView playerPlayPreviousState, ImageView playerPlayNextState, ImageView playerVoiceModeState, ImageView playerSpeedState, SeekBar playerSeekbarRowVoice, SeekBar playerSeekbar, SeekBar playerSpeedSeekbar, TextView playerPlayTtsText, TextView playerPlaySeekText, TextView playerNewSyncText, TextView playerVoiceModeText, TextView playerPlayPosText, TextView playerPlayText, TextView playerPlayCloseText, TextView playerProgressTime, TextView playerPlayRepeatText, TextView playerPlayShuffleText, TextView playerMenuTitle, TextView playerPlayPreviousText, TextView playerTotalTime, TextView playerTitle) {
        // Registers the component, root view and observed field count with ViewDataBinding before
        // any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.playerMenu = playerMenu;
        this.playerMenuActionBack = playerMenuActionBack;
        this.playerRow = playerRow;
        this.playerTouchForward = playerTouchForward;
        this.playerRowVoice = playerRowVoice;
        this.playerTouch = playerTouch;
        this.playerPlayTtsState = playerPlayTtsState;
        this.playerPlaySeekIcon = playerPlaySeekIcon;
        this.playerNewSyncState = playerNewSyncState;
        this.playerPlayState = playerPlayState;
        this.playerPlayCloseState = playerPlayCloseState;
        this.playerPlayRepeatState = playerPlayRepeatState;
        this.playerPlayShuffleState = playerPlayShuffleState;
        this.playerPlayPreviousState = playerPlayPreviousState;
        this.playerPlayNextState = playerPlayNextState;
        this.playerVoiceModeState = playerVoiceModeState;
        this.playerSpeedState = playerSpeedState;
        this.playerSeekbarRowVoice = playerSeekbarRowVoice;
        this.playerSeekbar = playerSeekbar;
        this.playerSpeedSeekbar = playerSpeedSeekbar;
        this.playerPlayCloseText = playerPlayCloseText;
        this.playerPlayRepeatText = playerPlayRepeatText;
        this.playerMenuTitle = playerMenuTitle;
    }

    public static final int DEFAULT_VALUE = 0;
}
