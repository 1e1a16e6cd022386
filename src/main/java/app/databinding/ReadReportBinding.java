/*
 * Binds a layout holding a CombinedChart, two image buttons, eight text views, a scroll view,
 * several containers and one include with its own ToolbarBackBinding. The constructor maps 19
 * slots, registers the child as contained and requests a first rebind. executeBindings has nothing
 * of its own to bind, so it only clears the flags and runs the child, and invalidateAll and
 * hasPendingBindings also reach the child. A child change arrives as local id 0 and sets bit 0x1,
 * while 0x2 marks a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.BR;
import com.evdator.aladin.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class ReadReportBinding extends StatisticsChartBinding {

    /**
     * Sized 19 like the slot array. The single include, background_white_toolbar_back, hangs under
     * the root and fills slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
                new String[] {"background_white_toolbar_back"},
                new int[] {2},
                new int[] {R.layout.background_white_toolbar_back});
        // Views found by id take slots 3 to 18. Slot 1, the LinearLayout, is absent from this map
        // and is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_report_change_year_area, 3);
        sViewsWithIds.put(R.id.btn_last_year, 4);
        sViewsWithIds.put(R.id.tv_cur_year, 5);
        sViewsWithIds.put(R.id.btn_next_year, 6);
        sViewsWithIds.put(R.id.scrollviewReadDetail, 7);
        sViewsWithIds.put(R.id.cl_year_book_cnt_area, 8);
        sViewsWithIds.put(R.id.tv_YearNow_Read_Book_RecentReadListDetail, 9);
        sViewsWithIds.put(R.id.tv_ReadBookYearCount_RecentReadListDetail, 10);
        sViewsWithIds.put(R.id.cl_month_book_cnt_area, 11);
        sViewsWithIds.put(R.id.tv_MonthBookCount_Title_RecentReadListDetail, 12);
        sViewsWithIds.put(R.id.tv_MonthBookCount_RecentReadListDetail, 13);
        sViewsWithIds.put(R.id.cl_record_reading_time_area, 14);
        sViewsWithIds.put(R.id.tv_record_reading_time_text, 15);
        sViewsWithIds.put(R.id.tv_record_reading_time_time, 16);
        sViewsWithIds.put(R.id.tv_average, 17);
        sViewsWithIds.put(R.id.chart_list, 18);
    }

    public ReadReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ReadReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed child. Slot 1, the LinearLayout, leads the argument list, and
        // slot 2 goes in as the ToolbarBackBinding.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[6]
            , (CombinedChart) bindings[18]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (ScrollView) bindings[7]
            , (ToolbarBackBinding) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            );
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Skipped when the include's slot came back null.
        if (this.includedBar != null) {
            setContainedBinding(this.includedBar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.includedBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar child also counts as pending here.
        if (this.includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the child bit 0x1, which keeps a full invalidation apart from a
                // toolbar change.
                this.mDirtyFlags = 0x2L;
        }
        this.includedBar.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return includedBar((ToolbarBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean includedBar(ToolbarBackBinding IncludedBar, int fieldId) {
        // Only BR._all marks the child as changed and sets bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
