/*
 * Holds a web-view screen's back button, WebView and divider view as final public fields for data
 * binding. Subclasses find these views in an inflated layout and pass them in, and the first three
 * arguments go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public final AppCompatImageButton btnBack;
    public final WebView eventWebView;
    public final View toolbarLine;

    public AbstractWebViewBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageButton btnBack
        , WebView eventWebView
        , View toolbarLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.eventWebView = eventWebView;
        this.toolbarLine = toolbarLine;
    }
}
