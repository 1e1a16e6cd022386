/*
 * Binds a layout made of a root ConstraintLayout and one WebView by mapping the tree into 2 slots
 * and passing both views to the parent class. No fields are observed. A single dirty value, set by
 * invalidateAll and cleared by executeBindings, is all the state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class WebBinding extends RootWebViewBinding {

    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1;

    public WebBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and gn_web at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private WebBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 0, the root itself, is also passed in, and the parent exposes it as rootLayout.
        super(bindingComponent, root, 0, (ConstraintLayout) views[0], (WebView) views[1]);
        // Clears the plain tag through that field, which is the same view as slot 0.
        this.rootLayout.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        // Slot 1 must be a WebView, because it is cast to one in the constructor.
        VIEW_IDS.put(R.id.gn_web, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
