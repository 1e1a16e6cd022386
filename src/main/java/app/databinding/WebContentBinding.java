/*
 * Keeps the root ConstraintLayout and the WebView of a web content layout for callers to reach
 * through this binding, once ViewDataBinding's constructor has run.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final WebView webView;

    public WebContentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout root2, ImageView customImage, WebView webView, TextView webUrl) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = root2;
        this.webView = webView;
    }
}
