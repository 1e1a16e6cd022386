/*
 * Concrete binding for a notice list screen whose root includes a white back-toolbar layout, bound
 * in slot 2 as a ToolbarBackBinding. It maps all eleven slots once, registers the toolbar binding
 * as a child, and forwards rebinding, pending checks and invalidation to it. The screen binds no
 * variables of its own. mDirtyFlags uses 0x2 for a full invalidation and 0x1 for a change reported
 * on local field 0 with field id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public class NoticeListBinding extends ActivityNoticeListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Eleven slots, matching the count given to mapBindings; the include sits directly under
        // the root (slot 0), and its binding takes slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, new String[]{"background_white_toolbar_back"}, new int[]{2},
                new int[]{R.layout.background_white_toolbar_back});
        VIEW_ID_MAP = new SparseIntArray();
        // Views without bound values get slots 1 and 3 to 10, around the included toolbar's slot
        // 2.
        VIEW_ID_MAP.put(R.id.notice_bar_line, 1);
        VIEW_ID_MAP.put(R.id.sr_notice_area, 3);
        VIEW_ID_MAP.put(R.id.rv_notice_list, 4);
        VIEW_ID_MAP.put(R.id.cl_empty_area, 5);
        VIEW_ID_MAP.put(R.id.iv_empty, 6);
        VIEW_ID_MAP.put(R.id.tv_empty_title, 7);
        VIEW_ID_MAP.put(R.id.iv_gotop_notice, 8);
        VIEW_ID_MAP.put(R.id.btnTop, 9);
        VIEW_ID_MAP.put(R.id.btnBottom, 10);
    }
    public long mDirtyFlags = -1L;

    public NoticeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }
    private NoticeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, matching the single case that onFieldChange handles.
        super(bindingComponent, root, 1
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (View) bindings[1]
                , (ToolbarBackBinding) bindings[2]
                , (RecyclerView) bindings[4]
                , (CustomSwipeRefreshLayout) bindings[3]
                , (TextView) bindings[7]
        );
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers the included toolbar as a child binding, and skips this when it is null.
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The toolbar is rebound after this binding's flags are cleared; this binding draws
        // nothing of its own.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the toolbar keeps this binding pending too, so callers wait for
        // both.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on so that the toolbar redraws in the same pass that
        // requestRebind schedules.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleInput0((ToolbarBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleInput0(ToolbarBackBinding ToolbarBack, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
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
