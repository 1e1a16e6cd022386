/*
 * Declares final view fields for a screen built around a ViewPager2, with previous and next
 * ImageButtons, an action Button, an indicator image, title and subtitle text and bottom
 * containers. A data binding subclass finds these views and passes them to the constructor. The
 * constructor's argument order differs from the field order, so callers must follow the parameter
 * list, since swapped views of the same type still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
    /**
     * Because it is set in the static block, it is not a compile-time constant, and other classes
     * read the value 0 at run time.
     */
    public static final int DEFAULT_VALUE;

    public final Button actionButton;

    public final ImageButton prevButton;

    public final ImageButton nextButton;

    public final ViewPager2 pager;

    public final ConstraintLayout contentContainer;

    public final ImageView indicatorImage;

    public final LinearLayout bottomBar;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ConstraintLayout bottomContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ConstraintLayout contentContainer, ViewPager2 pager
        , TextView titleText, TextView subtitleText, ImageButton prevButton
        , ImageButton nextButton, ImageView indicatorImage, ConstraintLayout bottomContainer
        , LinearLayout topBar, LinearLayout bottomBar, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.pager = pager;
        this.contentContainer = contentContainer;
        this.indicatorImage = indicatorImage;
        this.bottomBar = bottomBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.bottomContainer = bottomContainer;
    }
}
