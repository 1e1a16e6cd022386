/*
 * Declares final view fields for a card layout with a back ImageButton, an ImageView and four
 * TextViews, which a data binding subclass fills once through the constructor. Arguments are
 * positional, so a subclass must pass them in exactly this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextCardBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final ImageView iconImage;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public TextCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton, CheckBox cancelLabel, ImageView iconImage
        , TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
