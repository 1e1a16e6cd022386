/*
 * Holds the views of the comic viewer's menu bar and exposes them twice. One set is positional
 * fields (firstButton, firstLabel and so on); the other uses the names the subclass binds. The
 * constructor fills both sets from the same arguments, so a positional field and its named twin
 * refer to the same view. The getters return the positional buttons by role.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dispatch.ComicViewModel;

public abstract class SeekBarSettingBinding extends ViewDataBinding {
    public final View dividerView;
    public final ImageButton eighthButton;
    public final ImageButton fifthButton;
    /**
     * The positional buttons follow the ImageButton arguments in order: first is btnFavorite, then
     * btnShare, btnDownload, btnLike, btnLock, btnUserLike, btnHighlight, and btnHide as eighth.
     */
    public final ImageButton firstButton;
    /**
     * The labels skip tvTagSub: first is tvTagFirst, second tvTagLast, third tvTagActive and
     * fourth tvTagRead.
     */
    public final TextView firstLabel;
    public final ImageButton fourthButton;
    public final TextView fourthLabel;
    public final SeekBar seekBar;
    public final ConstraintLayout seekBarLayout;
    public final TextView secondLabel;
    public final ImageButton secondButton;
    public final ImageButton seventhButton;
    public final TextView thirdLabel;
    public final ImageButton sixthButton;
    public final ImageButton thirdButton;
    /**
     * This and viewModel are separate fields, and assigning one does not update the other.
     */
    public ComicViewModel mViewModel;
    /** The views by the names the generated subclass (AudioPlayerBarBinding) binds them under. */
    public final ImageButton btnFavorite;
    public final ImageButton btnShare;
    public final ImageButton btnDownload;
    public final ImageButton btnLike;
    public final ImageButton btnLock;
    public final ImageButton btnHighlight;
    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout contentLayout;
    public final SeekBar seekBarView;
    public final TextView tvTagFirst;
    public final TextView tvTagSub;
    public final TextView tvTagLast;
    public final TextView tvTagActive;
    /** The subclass's view model variable. */
    public ComicViewModel viewModel;

    public SeekBarSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageButton btnFavorite, ImageButton btnShare,
                                 ImageButton btnDownload, ImageButton btnLike, ImageButton btnLock,
                                 ConstraintLayout toolbarLayout, ConstraintLayout contentLayout,
                                 ImageButton btnUserLike, ImageButton btnHighlight, ImageButton btnHide,
                                 LinearLayout infoLayout, SeekBar seekBarView, TextView tvTagFirst,
                                 TextView tvTagSub, TextView tvTagLast, TextView tvTagActive,
                                 TextView tvTagRead, View divider) {
        // infoLayout is accepted but not stored. toolbarLayout is also kept as seekBarLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = btnFavorite;
        this.secondButton = btnShare;
        this.thirdButton = btnDownload;
        this.fourthButton = btnLike;
        this.fifthButton = btnLock;
        this.seekBarLayout = toolbarLayout;
        this.sixthButton = btnUserLike;
        this.seventhButton = btnHighlight;
        this.eighthButton = btnHide;
        this.seekBar = seekBarView;
        this.firstLabel = tvTagFirst;
        this.secondLabel = tvTagLast;
        this.thirdLabel = tvTagActive;
        this.fourthLabel = tvTagRead;
        this.dividerView = divider;
        this.btnFavorite = btnFavorite;
        this.btnShare = btnShare;
        this.btnDownload = btnDownload;
        this.btnLike = btnLike;
        this.btnLock = btnLock;
        this.btnHighlight = btnHighlight;
        this.toolbarLayout = toolbarLayout;
        // contentLayout and tvTagSub are kept only under their own names. btnUserLike, btnHide,
        // tvTagRead and divider are kept only under positional names.
        this.contentLayout = contentLayout;
        this.seekBarView = seekBarView;
        this.tvTagFirst = tvTagFirst;
        this.tvTagSub = tvTagSub;
        this.tvTagLast = tvTagLast;
        this.tvTagActive = tvTagActive;
    }

    public abstract void setViewModel(ComicViewModel viewModel);

    // The comic menu's buttons; the close button is the toolbar's back button (ib_toolbar_back).
    public ImageButton getTocButton() {
        // Returns the first ImageButton argument, the same view as btnFavorite.
        return firstButton;
    }

    public ImageButton getAnnotationButton() {
        return secondButton;
    }

    public ImageButton getCloseButton() {
        // Returns the seventh ImageButton argument, the same view as btnHighlight.
        return seventhButton;
    }

    public ImageButton getStyleButton() {
        return fourthButton;
    }

    public ImageButton getSettingButton() {
        return fifthButton;
    }

    public ImageButton getBookmarkButton() {
        // Returns the sixth ImageButton argument (btnUserLike), which has no named field.
        return sixthButton;
    }

    public ImageButton getInverseButton() {
        return thirdButton;
    }

    public ImageButton getListButton() {
        // Returns the eighth ImageButton argument (btnHide), which has no named field.
        return eighthButton;
    }

}
