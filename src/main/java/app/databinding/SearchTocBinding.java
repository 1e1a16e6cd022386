/*
 * Fills a search-result row: three TextViews found through binding tags at slots 1 to 3, and a
 * container found by id at slot 4. No variable feeds the row. A pass with bit 0x2 set builds the
 * page label from String.valueOf(0) and 'P' through CharAppender, writes it to secondText and runs
 * ViewUtils.highlightNearText on the first and third texts with null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindings;
import app.util.ViewUtils;
import text.CharAppender;

import com.evdator.aladin.R;

public class SearchTocBinding extends ThreeTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ll_search_toc is the only id mapped; slots 1 to 3 come from tags.
        sViewsWithIds.put(R.id.ll_search_toc, 4);
    }

    public long dirtyFlags = -1;

    public SearchTocBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SearchTocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Clears the binding tags mapBindings used to find the three texts.
        firstText.setTag((Object) null);
        secondText.setTag((Object) null);
        thirdText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any view work.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        String page = null;
        // page is set only when a bit in 0x3 is present; otherwise it stays null.
        if ((dirty & 0x3L) != 0) { page = String.valueOf(0); }

        // The null check keeps CharAppender.append from running on a pass where page was never
        // set.
        if (page != null) { page = CharAppender.append(page, 'P'); }

        // The same 0x3 mask guards the view updates, so they run together with the label building.
        if ((dirty & 0x3L) != 0) {
            ViewUtils.highlightNearText(firstText, null);
            TextViewBindings.setTextIfChanged(secondText, page);
            ViewUtils.highlightNearText(thirdText, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        // Sets 2, which lies inside the 0x3 mask, so the constructor's request leads to one full
        // pass.
        synchronized (this) { this.dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
