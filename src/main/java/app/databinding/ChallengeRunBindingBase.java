/*
 * Abstract ViewDataBinding base for the challenge-progress screen that keeps eight of its views as
 * public final fields for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base class of {@link ChallengeRunBinding}.
 */
public abstract class ChallengeRunBindingBase extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    /**
     * Final view fields, assigned once in the constructor and tied to the inflated layout for the
     * binding's life.
     */
    public final ImageButton bookmarkButton;
    public final Button finishButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subText;
    public final TextView percentText;
    public final TextView remainText;
    public final TextView contentTitleText;

    public ChallengeRunBindingBase(Object bindingManager, View root, int version,
                                   ImageButton bookmark, Button finish,
                                   ConstraintLayout bottomContainer, ConstraintLayout toolbarContainer,
                                   ImageView runIcon, ProgressBar progress,
                                   TextView sub, TextView title,
                                   TextView challengeTitle, TextView contentTitle,
                                   TextView percent, TextView remain, CardView runDot) {
        // ViewDataBinding receives the manager, the root and the local-field count before any
        // field is assigned.
        super(bindingManager, root, version);
        // Each field takes the argument named on the right of its assignment.
        this.bookmarkButton = bookmark;
        this.finishButton = finish;
        this.progressBar = progress;
        this.titleText = sub;
        this.subText = challengeTitle;
        this.percentText = contentTitle;
        this.remainText = percent;
        this.contentTitleText = remain;
    }
}
