/*
 * Holds the views of a search-and-filter panel layout for a concrete subclass, which maps them and
 * passes them to the constructor. The constructor stores its arguments in the first block of
 * fields. It then fills a second block of fields with some of the same view objects, so each alias
 * field and its partner point at one view. Code reading either name sees the same state, and a
 * change made through one name shows through the other.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FilterPanelBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageButton nextButton;

    public final Button searchButton;

    public final ImageButton prevButton;

    public final ImageButton resetButton;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout topLayout;

    public final EditText searchInput;

    public final ImageView toggleButton;

    public final LinearLayout marker;

    public final TextView countText;

    public final TextView dateText;

    public final TextView infoText;

    public final TextView labelText;

    public final TextView messageText;

    public final TextView sortInfoText;

    public final TextView statusText;

    public final TextView titleText;

    public FilterPanelBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton nextButton,
            Button searchButton,
            ImageButton prevButton,
            ImageButton resetButton,
            ConstraintLayout bottomLayout,
            ConstraintLayout topLayout,
            ConstraintLayout contentLayout,
            EditText searchInput,
            ImageView toggleButton,
            LinearLayout marker,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            TextView countText,
            TextView dateText,
            TextView infoText,
            TextView labelText,
            TextView messageText,
            TextView sortInfoText,
            TextView statusText,
            TextView titleText,
            TextView hintText,
            CardView topCard,
            CardView bottomCard,
            CardView startCard,
            CardView endCard) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // watch.
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.searchButton = searchButton;
        this.prevButton = prevButton;
        this.resetButton = resetButton;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.searchInput = searchInput;
        this.toggleButton = toggleButton;
        this.marker = marker;
        this.countText = countText;
        this.dateText = dateText;
        this.infoText = infoText;
        this.labelText = labelText;
        this.messageText = messageText;
        this.sortInfoText = sortInfoText;
        this.statusText = statusText;
        this.titleText = titleText;
        // subtitleText, authorText, publisherText, priceText and pageText alias titleText,
        // infoText, labelText, messageText and sortInfoText, in that order. None of them is a
        // separate view.
        this.subtitleText = titleText;
        this.authorText = infoText;
        this.publisherText = labelText;
        this.priceText = messageText;
        this.pageText = sortInfoText;
        // firstButton holds the hintText argument, contentLayout holds the marker view and
        // confirmButton holds searchButton.
        this.firstButton = hintText;
        this.contentLayout = marker;
        this.confirmButton = searchButton;
    }

    // The names the challenge screen and its observers give these views: the goal title, the four
    // info lines, the mode title, the goal area and the start button.
    public final TextView subtitleText;
    public final TextView authorText;
    public final TextView publisherText;
    public final TextView priceText;
    public final TextView pageText;
    public final TextView firstButton;
    public final LinearLayout contentLayout;
    public final Button confirmButton;

}
