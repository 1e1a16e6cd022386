/*
 * Declares a binding type for a form: a submit button, three text inputs, an included toolbar
 * binding, a divider and title and error texts.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {

    public final Button submitButton;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final ToolbarBackBinding toolbar;
    public final View divider;
    public final TextView titleText;
    public final TextView errorText;

    /**
     * Each reference passed in is kept in its final field. The toolbar is itself a binding, so its
     * own views are reached through it.
     */
    public InputFormBinding(Object bindingComponent, View root, int localFieldCount,
                             Button submitButton, EditText nameInput, EditText emailInput,
                             EditText passwordInput, ToolbarBackBinding toolbar,
                             View divider, TextView hintText,
                             TextView titleText, TextView errorText) {
        super(bindingComponent, root, localFieldCount);

        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
        this.divider = divider;
        this.titleText = titleText;
        this.errorText = errorText;
    }

}
