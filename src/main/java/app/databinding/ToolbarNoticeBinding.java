/*
 * Binds a toolbar layout of three images and a title text, none of which has a bound expression.
 * The constructor maps five slots by id, passes slots 2, 1, 3 and 4 to the parent, stores itself
 * on the root under R.id.dataBinding and requests a first rebind. After that the dirty flags only
 * record that a rebind is pending, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ToolbarNoticeBinding extends BottomMenuBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, so the four ids take slots 1 to 4 and mapBindings
        // needs five entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_toolbar_notice, 1);
        sViewsWithIds.put(R.id.iv_notice_new, 2);
        sViewsWithIds.put(R.id.iv_toolbar_search, 3);
        sViewsWithIds.put(R.id.tv_toolbar_title, 4);
    }

    public ToolbarNoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ToolbarNoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
                // Bit 0x1 marks a full invalidation; hasPendingBindings reports true until
                // executeBindings clears it.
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
