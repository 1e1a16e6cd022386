/*
 * Declares the abstract binding that exposes a title and a subtitle text view as final fields. The
 * constructor stores text1 as titleText and text2 as subtitleText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public DualTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView checkIcon, TextView text1, TextView text2) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = text1;
        this.subtitleText = text2;
    }

}
