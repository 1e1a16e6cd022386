/*
 * Declares an abstract data-binding base that passes the binding component, root view and local
 * field count to ViewDataBinding and keeps the action button as a public final field for callers
 * to use after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final Button actionButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionButtonBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , ConstraintLayout firstContainer
        , ImageView iconImage
        , TextView itemCountText
        , TextView itemCountUnitText
        , TextView initButtonText
    ) {
        // The super call must come first; ViewDataBinding sizes its storage for observed-field
        // listeners from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
