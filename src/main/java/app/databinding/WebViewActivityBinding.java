/*
 * Finds the back button, divider view and WebView of a layout by id and hands them to
 * AbstractWebViewBinding. The layout has no bound expressions, so the dirty flags only record that
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class WebViewActivityBinding extends AbstractWebViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // btn_back fills slot 1, toolbar_line slot 2 and eventWebView slot 3. Slot 0 is the root,
        // hence four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.toolbar_line, 2);
        sViewsWithIds.put(R.id.eventWebView, 3);
    }

    public WebViewActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private WebViewActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes btnBack, slot 3 eventWebView and slot 2 toolbarLine, matching the parent
        // constructor's order.
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (WebView) bindings[3]
            , (View) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full invalidation, which executeBindings only clears; setVariable
                // accepts no id.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
