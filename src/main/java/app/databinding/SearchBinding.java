/*
 * Binds the search screen layout by mapping its tree into 22 slots. These cover the search box,
 * three search tabs, result and history lists, an empty-state area and a web view, and they are
 * passed to the parent class in its own order. No fields are observed. The only state is a dirty
 * value, set to 2 by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class SearchBinding extends DividerWebEditBinding {

    public static final SparseIntArray VIEW_IDS;

    /**
     * Holds 2 after invalidateAll rather than 1. hasPendingBindings only tests for nonzero, so the
     * exact value does not change its result.
     */
    public long dirtyFlags = -1;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root at 0 plus ids 1 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Argument order differs from slot order. For example, btn_clear (slot 4) and btn_search
        // (slot 5) come first, cl_empty_area (slot 18) is third, and webview (slot 21) is last.
        // Each slot's view must be of the type it is cast to here.
        super(bindingComponent, root, 0, (ImageButton) views[4], (ImageButton) views[5], (ConstraintLayout) views[18], (ConstraintLayout) views[2], (ConstraintLayout) views[15], (ConstraintLayout) views[14], (View) views[1], (EditText) views[3], (ImageView) views[19], (FrameLayout) views[7], (FrameLayout) views[9], (FrameLayout) views[11], (LinearLayout) views[6], (RecyclerView) views[13], (RecyclerView) views[17], (TextView) views[8], (TextView) views[10], (TextView) views[12], (TextView) views[16], (TextView) views[20], (WebView) views[21]);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        // Lets the binding be found again from its root view.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * There are no local fields (the count is 0), so every change report returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        // Each id must appear once. SparseIntArray replaces the value for an existing key, so a
        // repeated id would keep only the later slot.
        VIEW_IDS.put(R.id.cl_top_area, 1);
        VIEW_IDS.put(R.id.cl_search_area, 2);
        VIEW_IDS.put(R.id.et_search, 3);
        VIEW_IDS.put(R.id.btn_clear, 4);
        VIEW_IDS.put(R.id.btn_search, 5);
        VIEW_IDS.put(R.id.ll_search_set, 6);
        VIEW_IDS.put(R.id.layout_tab_main_text, 7);
        VIEW_IDS.put(R.id.search_book, 8);
        VIEW_IDS.put(R.id.layout_tab_naver, 9);
        VIEW_IDS.put(R.id.search_naver, 10);
        VIEW_IDS.put(R.id.layout_tab_wiki, 11);
        VIEW_IDS.put(R.id.search_wiki, 12);
        VIEW_IDS.put(R.id.rv_search, 13);
        VIEW_IDS.put(R.id.cl_search_text_list, 14);
        VIEW_IDS.put(R.id.cl_search_history_top_area, 15);
        VIEW_IDS.put(R.id.tv_allDelTextList, 16);
        VIEW_IDS.put(R.id.rv_search_text, 17);
        VIEW_IDS.put(R.id.cl_empty_area, 18);
        VIEW_IDS.put(R.id.iv_no_data, 19);
        VIEW_IDS.put(R.id.tv_empty, 20);
        VIEW_IDS.put(R.id.webview, 21);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
