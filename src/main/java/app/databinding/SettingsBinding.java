/*
 * Abstract binding for a settings screen that stores 16 of its view arguments under names that
 * mostly differ from the parameters. The field spinner comes from the Spinner parameter titleText,
 * and the field titleText from the labelText parameter. When changing the constructor signature,
 * go by argument position, not by name. The class also defines the constant defaultIndex, which
 * the static block sets to 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Declared final without a value and assigned 0 once in the static block at the end of the
     * class.
     */
    public static final int defaultIndex;

    /**
     * Holds the divider argument, not the layout root given to the superclass.
     */
    public final View root;

    public final ConstraintLayout container;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView infoText;

    public final ImageView imageThird;

    public final ImageView imageFourth;

    public final LinearLayout buttonContainer;

    public final Spinner spinner;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView statusText;

    public final TextView summaryText;

    public final RecyclerView recyclerView;

    public SettingsBinding(Object _bindingComponent, View root, int _localFieldCount, ConstraintLayout buttonContainer, ConstraintLayout challengeResultContainer, ConstraintLayout dateContainer, View divider, ConstraintLayout goalContainer, ConstraintLayout goalResultContainer, RecyclerView recyclerView, ConstraintLayout summaryTextContainer, ImageView topDot, ImageView bookCover, TextView labelText, TextView statusText, TextView summaryText, ImageView icon, ImageView imageButtonContainer, ImageView buttonIcon, ImageView spinnerIcon, LinearLayout spinnerBorder, Spinner titleText, TextView valueText, TextView subtitleText, TextView infoText, TextView imageFirst, TextView imageSecond, TextView trailingText) {
        super(_bindingComponent, root, _localFieldCount);
        // Each assignment maps one parameter to a field; the names on the two sides rarely match.
        this.root = divider;
        this.recyclerView = recyclerView;
        this.container = summaryTextContainer;
        this.imageFirst = topDot;
        this.imageSecond = bookCover;
        this.titleText = labelText;
        this.subtitleText = statusText;
        this.infoText = summaryText;
        this.imageThird = icon;
        this.imageFourth = imageButtonContainer;
        this.buttonContainer = spinnerBorder;
        // The only Spinner parameter is named titleText, and it becomes the field spinner.
        this.spinner = titleText;
        this.valueText = subtitleText;
        this.labelText = infoText;
        // statusText and summaryText come from the parameters imageFirst and imageSecond, which
        // are typed TextView.
        this.statusText = imageFirst;
        this.summaryText = imageSecond;
    }
    static {defaultIndex = 0; }
}
