/*
 * Binds a list screen layout with a toolbar, a recycler view and two buttons, none of them driven
 * by variables. The constructor maps eight slots from the root, passes the seven id-mapped views
 * to the superclass in its parameter order and tags the root with this binding. The dirty flag is
 * the only state: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings just clears it because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class FontListBinding extends ListScreenBinding  {

    /**
     * Slot numbers 1 to 7 index the array built by mapBindings; slot 0 is the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTopToolbarContainer, 1);
        sViewsWithIds.put(R.id.iv_toolbar_back, 2);
        sViewsWithIds.put(R.id.tv_toolbar_title, 3);
        sViewsWithIds.put(R.id.v_toolbar_line, 4);
        sViewsWithIds.put(R.id.rc_font_list, 5);
        sViewsWithIds.put(R.id.btnTop, 6);
        sViewsWithIds.put(R.id.btnBottom, 7);
    }
    public long mDirtyFlags = -1L;

    public FontListBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root and the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FontListBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // Arguments follow the superclass parameter order, not slot order: buttons 7 and 6 first,
        // then the toolbar container, back icon, list, title and line.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count passed to super is 0), so no change is
        // ever reported here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
