/*
 * Concrete binding for a new-book layout rooted in a ScrollView. The layout holds a card with a
 * title, a cover image, book title and writer texts, a RecyclerView and bottom buttons. It binds
 * no data. The constructor maps 14 slots, passes 13 views to the base class by position and queues
 * a pass that only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class NewBookListBinding extends BaseCardListBinding {

    /**
     * Slots 1 to 13 are all found by view id. The array size of 14 passed to mapBindings covers
     * these slots plus the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_container, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.title_line, 3);
        sViewsWithIds.put(R.id.cl_main_container, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.tv_book_title, 6);
        sViewsWithIds.put(R.id.tv_book_writer, 7);
        sViewsWithIds.put(R.id.rv_new_book_list, 8);
        sViewsWithIds.put(R.id.tv_go_new_book_info, 9);
        sViewsWithIds.put(R.id.cl_bottom_container, 10);
        sViewsWithIds.put(R.id.tv_close_week, 11);
        sViewsWithIds.put(R.id.bottom_button_line, 12);
        sViewsWithIds.put(R.id.tv_close, 13);
    }

    public NewBookListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private NewBookListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 12
        // comes first and slot 2 comes last. Changing the order on either side would pair views
        // with the wrong parameters.
        super(bindingComponent, root, 0
                , (View) bindings[12], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[4], (CardView) bindings[1], (ImageView) bindings[5], (RecyclerView) bindings[8], (View) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[2]
        );
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 is enough to keep hasPendingBindings true until the next pass
                // clears it.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
