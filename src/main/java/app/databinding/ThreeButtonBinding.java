/*
 * Abstract binding for a layout with three buttons, three containers and a title. It stores seven
 * of its view arguments by position; the other view arguments go unstored. Its sViewsWithIds is an
 * int constant set to 0 in the static block, unlike the view-id tables of the concrete bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends ViewDataBinding {

    /**
     * Here a plain int, assigned 0 once in the static block.
     */
    public static final int sViewsWithIds;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final ConstraintLayout firstContainer;

    public final ConstraintLayout secondContainer;

    public final ConstraintLayout thirdContainer;

    public final TextView titleText;

    public ThreeButtonBinding(Object _bindingComponent, View root, int _localFieldCount, Button accept, Button dismiss, Button imageView, ConstraintLayout now, ConstraintLayout readPeriodTime, ConstraintLayout topView, ImageView toolbarText, TextView subtitle, TextView title, TextView message, TextView content, TextView emptyText, TextView emptyTitleButton, TextView emptyTitleButtonWrap, TextView emptyOldButtonWrap, CardView cardView) {
        super(_bindingComponent, root, _localFieldCount);
        // Arguments map by position: firstButton comes from accept, secondButton from dismiss, and
        // thirdButton from the Button parameter named imageView.
        this.firstButton = accept;
        this.secondButton = dismiss;
        this.thirdButton = imageView;
        this.firstContainer = now;
        this.secondContainer = readPeriodTime;
        this.thirdContainer = topView;
        // The title comes from the title parameter; subtitle, message and the other text arguments
        // are not stored.
        this.titleText = title;
    }
    static {sViewsWithIds = 0; }
}
