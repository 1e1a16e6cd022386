/*
 * Abstract binding that holds a dialog's close button, title and body text. The constructor also
 * exposes the title under emptyTitle and the body under both emptyInfo and emptyDescription, so
 * those names refer to the same view objects.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final Button closeButton;

    public final TextView titleText;

    public final TextView bodyText;

    public DialogButtonsBinding(Object _bindingComponent, View root, int _localFieldCount, Button closeButton, ImageView iconView, TextView titleText, TextView bodyText) {
        super(_bindingComponent, root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
        // These are aliases, not separate views: a change made through emptyInfo or
        // emptyDescription shows on bodyText.
        this.emptyTitle = titleText;
        this.emptyInfo = bodyText;
        this.emptyDescription = bodyText;
    }

    // The empty state's title and explanation, as the reading-note screens name them.
    public final TextView emptyTitle;
    /**
     * Same object as bodyText and emptyDescription.
     */
    public final TextView emptyInfo;
    public final TextView emptyDescription;
}
