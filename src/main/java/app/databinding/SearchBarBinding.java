/*
 * Binds a search bar layout that has no variables or expressions. mapBindings fills five slots,
 * the root at 0 and four views found by id at 1 to 4, and the constructor passes those views to
 * InputBarBinding. The dirty flag only marks a pending pass, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class SearchBarBinding extends InputBarBinding {

    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.search_bar_inner_wrapper, 1);
        viewIdToIndex.put(R.id.et_search, 2);
        viewIdToIndex.put(R.id.iv_del_searchText, 3);
        viewIdToIndex.put(R.id.search_iv_btn, 4);
    }

    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: one for the root plus one for each id in viewIdToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: slot 2, et_search, comes first as the EditText,
        // and slot 1, the inner wrapper, comes third as the ConstraintLayout.
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a pending pass, and hasPendingBindings stays true until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever observed, so every report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffff_ffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
