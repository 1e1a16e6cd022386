/*
 * Abstract binding base for a dialog layout. It exposes a title, a message, a subtitle, a close
 * text, a divider and one button inside a scrollable content area as public final fields set once
 * in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public static final int ZERO = 0;

    public final View dividerView;
    public final Button confirmButton;
    public final ScrollView contentScroll;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView closeText;

    /**
     * confirmButton receives the btn argument and contentScroll receives the dialogScrollview one.
     * The header ConstraintLayout is taken by position but is not kept.
     */
    public DialogBinding(Object bindingComponent, View root, int localFieldCount
        , View dividerView, Button btn, ConstraintLayout defaultTopHeader, ScrollView dialogScrollview, TextView dialogTitle, TextView messageText, TextView subtitleText, TextView closeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.confirmButton = btn;
        this.contentScroll = dialogScrollview;
        this.titleText = dialogTitle;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.closeText = closeText;
    }

}
