/*
 * Binds a note detail layout with twenty-one slots, one of which holds the binding of an included
 * layout, and declares no variables of its own. The constructor maps the view tree and passes the
 * slots to BaseNoteDetailBinding in that class's parameter order. It then attaches the included
 * binding as a contained one, clears binding tags and registers itself on the root. Afterwards
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's flags and then
 * on toolbarInclude, and onFieldChange turns a change in toolbarInclude into dirty bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.google.android.material.appbar.AppBarLayout;

public class NoteDetailBinding extends BaseNoteDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The include sits inside the view at slot 1 and its binding fills slot 2; slots 3 to 20
        // are filled by id below.
        sIncludes.setIncludes(1, new String[]{"purchase_empty_view"}, new int[]{2}, new int[]{R.layout.purchase_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.NoteDetail_Top_Container, 3);
        sViewsWithIds.put(R.id.tv_NoteDetail_Title, 4);
        sViewsWithIds.put(R.id.btn_reviewDetailCancel, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.sv_list_area, 7);
        sViewsWithIds.put(R.id.m_line_view, 8);
        sViewsWithIds.put(R.id.cl_list_area, 9);
        sViewsWithIds.put(R.id.Note_SortNdel_Container, 10);
        sViewsWithIds.put(R.id.ll_spiner_area, 11);
        sViewsWithIds.put(R.id.sp_order, 12);
        sViewsWithIds.put(R.id.iv_arrow_down, 13);
        sViewsWithIds.put(R.id.Note_Detail_List_Container, 14);
        sViewsWithIds.put(R.id.rv_Note_Detail_list, 15);
        sViewsWithIds.put(R.id.Note_Detail_BookData_Container, 16);
        sViewsWithIds.put(R.id.iv_note_BookData_cover, 17);
        sViewsWithIds.put(R.id.tv_Note_ListTitle, 18);
        sViewsWithIds.put(R.id.tv_author, 19);
        sViewsWithIds.put(R.id.iv_goto_top, 20);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Nothing else is bound here, so a pass only clears the flags and lets the included
        // binding run its own pending work.
        this.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside toolbarInclude counts as pending here, so callers see the whole
        // layout's state.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L marks a full invalidation; bit 0x1 is set only when toolbarInclude reports a
            // change.
            mDirtyFlags = 2L;
        }
        // toolbarInclude is called without a null test, so this relies on slot 2 having been
        // filled by mapBindings.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    public NoteDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the slot count; it must exceed the highest index used in sIncludes and
        // sViewsWithIds, which is 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private NoteDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observer id 0 handled in onFieldChange.
        // Worked mapping: the fourth argument is slot 10, the view with id
        // Note_SortNdel_Container, and the second is slot 14, which becomes clTopContainer in the
        // base class.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[14],
                (LinearLayout) bindings[3], (ConstraintLayout) bindings[10],
                (AppBarLayout) bindings[6], (ImageView) bindings[5],
                (DialogButtonsBinding) bindings[2], (ConstraintLayout) bindings[9],
                (ImageView) bindings[13], (ImageView) bindings[20], (ImageView) bindings[17],
                (NestedScrollView) bindings[1], (LinearLayout) bindings[11], (View) bindings[8],
                (RecyclerView) bindings[15], (Spinner) bindings[12], (NestedScrollView) bindings[7],
                (TextView) bindings[19], (TextView) bindings[4], (TextView) bindings[18]);
        ViewDataBinding viewBinding = this.toolbarInclude;
        if (viewBinding != null) {
            setContainedBinding(viewBinding);
        }
        // svList is slot 1, which is absent from sViewsWithIds and so was found by its binding
        // tag; that tag is cleared like the root's.
        this.svList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library return this binding when it is later asked for the binding of the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadChangeToolbarInclude((DialogButtonsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLoadChangeToolbarInclude(DialogButtonsBinding ToolbarInclude, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the included binding as changed; other ids return false, so no
            // rebind is requested for them.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
