/*
 * Declares an abstract data-binding base that keeps a progress bar, two icons and a message text
 * as public final fields, assigned after ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressMessageBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ProgressBar progressBar;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView messageText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * super must run before the fields are assigned; the local field count it receives sizes
     * ViewDataBinding's observer storage.
     */
    public ProgressMessageBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        , ImageView firstIcon
        , ImageView secondIcon
        , TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.messageText = messageText;
    }
}
