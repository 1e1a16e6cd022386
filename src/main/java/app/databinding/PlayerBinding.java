/*
 * Abstract base for a player layout that exposes its card, transport buttons, panels, seek bar and
 * text views as final fields. It also holds a player state variable of type EpubViewModel.
 * Subclasses inflate the views and pass them to the constructor in its fixed order, and they
 * implement setPlayerState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.epub.viewer.EpubViewModel;

public abstract class PlayerBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageButton prevButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final ImageButton rewindButton;
    public final ImageButton forwardButton;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout bottomPanel;
    public final ImageButton closeButton;
    public final ImageButton speedButton;
    public final ImageButton repeatButton;
    public final ImageButton shuffleButton;
    public final SeekBar seekBar;
    public final TextView elapsedText;
    public final TextView totalText;
    public final TextView titleText;
    public final TextView authorText;
    public final TextView statusText;
    public final View divider;
    /**
     * Not final, unlike the view fields: it changes after construction through the abstract
     * setter.
     */
    public EpubViewModel playerState;

    /**
     * Views must be passed in this exact order; many parameters share a type, so a swap still
     * compiles and binds the wrong view.
     */
    public PlayerBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cardView
            , ImageButton prevButton
            , ImageButton playButton
            , ImageButton nextButton
            , ImageButton rewindButton
            , ImageButton forwardButton
            , ConstraintLayout topPanel
            , ConstraintLayout bottomPanel
            , ImageButton pauseButton
            , ImageButton closeButton
            , ImageButton speedButton
            , ImageButton repeatButton
            , ImageButton shuffleButton
            , ImageView imageView
            , LinearLayout bottomLayout
            , SeekBar seekBar
            , TextView chapterText
            , TextView elapsedText
            , TextView totalText
            , TextView titleText
            , TextView authorText
            , TextView statusText
            , View divider
            ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.prevButton = prevButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.closeButton = closeButton;
        this.speedButton = speedButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.totalText = totalText;
        this.titleText = titleText;
        this.authorText = authorText;
        this.statusText = statusText;
        this.divider = divider;
    }

    /**
     * Subclasses decide how a new state reaches the views.
     */
    public abstract void setPlayerState(EpubViewModel PlayerState);
}
