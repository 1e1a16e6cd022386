/*
 * Keeps the root ConstraintLayout and the TextView of a card text layout, as passed in by a
 * concrete subclass, after ViewDataBinding's own constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ConstraintLayout rootLayout;

    public final TextView textView;

    public CardTextBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout root2, ImageView image, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = root2;
        this.textView = text;
    }
}
