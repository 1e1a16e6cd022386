/*
 * Abstract data-binding base for a media-control layout. A generated subclass passes the views
 * found in the inflated layout to the constructor, which keeps them in public final fields for
 * direct access. The subclass also supplies setViewModel to bind an EpubViewModel to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import app.epub.viewer.EpubViewModel;

public abstract class MediaControlsBinding extends ViewDataBinding {

    public EpubViewModel mViewModel;
    @NonNull
    public final TextView chapterTitleText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final TextView pageText;
    @NonNull
    public final ImageButton forwardButton;
    @NonNull
    public final ImageButton rewindButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final View divider;

    /**
     * The parameter order follows the layout's binding slots, so a subclass must pass its views in
     * exactly this order. The stored views are expected non-null, as their fields are annotated.
     */
    public MediaControlsBinding(Object bindingComponent, View root, int localFieldCount,
       ImageButton rewindButton, ImageButton forwardButton,
       CircularProgressIndicator progressIndicator, ConstraintLayout rewindLabelContainer,
       ConstraintLayout rootLayout, TextView chapterTitleText, ImageButton backButton,
       ImageButton playButton, ImageButton nextButton, ImageButton closeButton, SeekBar seekBar,
       TextView pageText, TextView timeText, TextView percentText, View divider) {
        // ViewDataBinding sizes its per-field observer slots from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.progressIndicator = progressIndicator;
        this.rootLayout = rootLayout;
        this.chapterTitleText = chapterTitleText;
        this.backButton = backButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.pageText = pageText;
        this.timeText = timeText;
        this.percentText = percentText;
        this.divider = divider;
    }

    /**
     * Implemented by the concrete binding to attach an EpubViewModel; per its annotation it
     * accepts null.
     */
    public abstract void setViewModel(@Nullable EpubViewModel viewModel);
}
