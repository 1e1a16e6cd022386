/*
 * Binds a small empty-state layout of image, two texts and a button into DialogButtonsBinding.
 * mapBindings fills five slots, with the root at 0 and the four ids at 1 to 4. After construction,
 * executeBindings only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class NoDataBinding extends DialogButtonsBinding {

    /**
     * iv_no_data through btn_move_readbook take slots 1 to 4 in order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_data, 1);
        sViewsWithIds.put(R.id.tv_no_data, 2);
        sViewsWithIds.put(R.id.tv_no_data_info, 3);
        sViewsWithIds.put(R.id.btn_move_readbook, 4);
    }

    /**
     * Set to 1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public NoDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private NoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 4 is passed first, then the image and the two texts in slot order.
        super(bindingComponent, root, 0,
                (Button) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No data-driven views, so only the flag resets.
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // Assigns 1 and schedules a rebind.
        synchronized (this) { this.dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Declines every change notice, since nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
