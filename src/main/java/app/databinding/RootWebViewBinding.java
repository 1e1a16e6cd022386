/*
 * Declares an abstract data-binding base that keeps a root ConstraintLayout and a WebView as
 * public final fields, assigned after ViewDataBinding's constructor runs.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootWebViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rootLayout;
    public final WebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observed-field storage from it.
     */
    public RootWebViewBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.webView = webView;
    }
}
