/*
 * Holds the three views of a search input bar, a text field with clear and search icons, for a
 * concrete binding to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InputBarBinding extends ViewDataBinding {
    public final ImageView clearButton;
    public final EditText inputField;
    public final ImageView searchButton;

    public InputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           EditText searchEditText, ImageView clearImageView, ConstraintLayout clParent,
                           ImageView searchImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are renamed from the parameters: searchEditText, clearImageView and
        // searchImageView become inputField, clearButton and searchButton.
        this.inputField = searchEditText;
        this.clearButton = clearImageView;
        this.searchButton = searchImageView;
    }
}
