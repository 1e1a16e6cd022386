/*
 * Abstract binding that keeps three text views from its arguments by position: subtitle becomes
 * firstText, title becomes secondText, and the TextView parameter imageView becomes thirdText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public ThreeTextBinding(Object _bindingComponent, View root, int _localFieldCount, LinearLayout rootLayout, TextView subtitle, TextView title, TextView imageView) {
        super(_bindingComponent, root, _localFieldCount);
        this.firstText = subtitle;
        this.secondText = title;
        this.thirdText = imageView;
    }
}
