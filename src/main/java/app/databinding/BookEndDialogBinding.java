/*
 * Binds a dialog layout that has no bound expressions of its own. The constructor maps five child
 * views by id into a six-slot array, hands them to the parent, stores itself on the root and
 * requests a first rebind. After that the dirty flags only record whether a rebind is pending:
 * invalidateAll sets bit 0x1, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class BookEndDialogBinding extends BottomButtonsBinding {

    /**
     * Maps each child view id to its slot in the array built by mapBindings. Slot 0 is the root,
     * so the highest slot, 5, needs an array of 6 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEndTitle, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.tvEndInfo, 4);
        sViewsWithIds.put(R.id.btnEnd, 5);
    }

    public BookEndDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BookEndDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 2, 5, 3, 4, 1. For example, the view with id
        // btnClose sits in slot 2 and becomes the first argument, the ImageButton.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (Button) bindings[5]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets a lookup from the root view return this
        // object.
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
                // 0x1 is the only bit this binding uses, and it stays set until the next
                // executeBindings pass.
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
