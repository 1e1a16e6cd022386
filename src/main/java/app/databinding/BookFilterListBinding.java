/*
 * Binds a screen layout that holds two included layouts and has no values of its own. Its work is
 * to pass invalidation, pending-binding checks and binding passes on to the toolbarMain and
 * bottomBar include bindings. The constructor maps 23 slots, registers both includes as contained
 * bindings and queues a first pass. A change reported by either include sets a bit in mDirtyFlags.
 * executeBindings clears the flags and then runs each include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class BookFilterListBinding extends BaseMainBinding {

    /**
     * Included layouts are declared for the root in slot 0. The two layout names land in slots 3
     * and 4, which the constructor casts to the include binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"book_more_bottom_view", "read_book_filter"},
            new int[]{3, 4},
            new int[]{R.layout.book_more_bottom_view, R.layout.read_book_filter});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.serction_two, 2);
        sViewsWithIds.put(R.id.cl_top_area, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_edit_close, 8);
        sViewsWithIds.put(R.id.serise_top_line, 9);
        sViewsWithIds.put(R.id.cl_select_book_cnt_area, 10);
        sViewsWithIds.put(R.id.tv_seriesbook_cnt, 11);
        sViewsWithIds.put(R.id.tv_cnt_text, 12);
        sViewsWithIds.put(R.id.btn_edit_list, 13);
        sViewsWithIds.put(R.id.btn_filter, 14);
        sViewsWithIds.put(R.id.rv_book_list, 15);
        sViewsWithIds.put(R.id.ll_edit_area, 16);
        sViewsWithIds.put(R.id.btn_select_all, 17);
        sViewsWithIds.put(R.id.btn_select_clear, 18);
        sViewsWithIds.put(R.id.btn_select_del, 19);
        sViewsWithIds.put(R.id.iv_goto_top, 20);
        sViewsWithIds.put(R.id.btnTop, 21);
        sViewsWithIds.put(R.id.btnBottom, 22);
    }

    public BookFilterListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private BookFilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declaring 2 local fields gives one per include. onFieldChange receives them as id 0 for
        // bottomBar and id 1 for toolbarMain.
        super(bindingComponent, root, 2
                , (ProfileHeaderBinding) bindings[3], (ImageView) bindings[22], (ImageButton) bindings[13], (ImageButton) bindings[14], (Button) bindings[17], (Button) bindings[18], (Button) bindings[19], (ImageView) bindings[21], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[5], (RadioSettingsBinding) bindings[4], (ImageView) bindings[6], (ImageView) bindings[20], (LinearLayout) bindings[16], (RecyclerView) bindings[15], (View) bindings[2], (View) bindings[9], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[7]
        );
        // Each include is registered as a contained binding of this one when it is present.
        ViewDataBinding toolbarBinding = this.toolbarMain;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.clTop.setTag(null);
        ViewDataBinding bottomBinding = this.bottomBar;
        if (bottomBinding != null) {
            setContainedBinding(bottomBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 sits outside the two include bits, so it marks a full refresh without
                // claiming that either include changed. Both includes are invalidated as well, so
                // their own views rebind.
                mDirtyFlags = 4L;
        }
        toolbarMain.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, so anything that waits on this
        // binding also waits for both includes.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((RadioSettingsBinding) object, fieldId);
            case 1 :
                return onChangeToolbarMain((ProfileHeaderBinding) object, fieldId);
        }
        return false;

    }
    private boolean onChangeBottomBar(RadioSettingsBinding bottomBar, int fieldId) {
        // Only field id 0 from the include sets bit 0x1. Any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarMain(ProfileHeaderBinding toolbarMain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no view here depends on them. The only
        // work is pushing each include's pending bindings, the toolbar first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarMain);
        executeBindingsOn(bottomBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
