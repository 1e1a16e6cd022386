/*
 * Binds the best-read report section layout, which has no variables, observed fields or includes.
 * Its work is mapping 25 views into the fields of its base and keeping a single pending flag.
 * invalidateAll sets the flag and schedules a pass, executeBindings clears it without updating any
 * view, and onFieldChange reports no change because nothing is registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ReportReadBestSectionBinding extends ReportListBinding {

    /**
     * The ids fill slots 2 to 24, while slot 0 (the root) and slot 1 do not appear here. For
     * example, R.id.Report_Read_Best_Section_List_Container goes to slot 24, which the constructor
     * casts to RecyclerView.
     */
    public static final SparseIntArray sViewIdsMap;

    /**
     * -1 means pending until the constructor's invalidateAll sets 1. Any non-zero value makes
     * hasPendingBindings true.
     */
    public long mDirtyFlags = -1;

    static {
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.section_line, 2);
        sViewIdsMap.put(R.id.tv_report_best_category, 3);
        sViewIdsMap.put(R.id.tv_show_ebook, 4);
        sViewIdsMap.put(R.id.tv_show_audio, 5);
        sViewIdsMap.put(R.id.tv_UserRead_Best, 6);
        sViewIdsMap.put(R.id.cl_report_empty_area, 7);
        sViewIdsMap.put(R.id.iv_no_data, 8);
        sViewIdsMap.put(R.id.tv_no_data_category, 9);
        sViewIdsMap.put(R.id.btn_move_readbook_cate, 10);
        sViewIdsMap.put(R.id.Report_Read_Best_Section_Container, 11);
        sViewIdsMap.put(R.id.view_line, 12);
        sViewIdsMap.put(R.id.fl_Report_Read_Best_Section, 13);
        sViewIdsMap.put(R.id.Report_Read_Best_Section_Order_Container_3, 14);
        sViewIdsMap.put(R.id.ll_serction_one, 15);
        sViewIdsMap.put(R.id.tv_SectionOne, 16);
        sViewIdsMap.put(R.id.tv_SectionOneName, 17);
        sViewIdsMap.put(R.id.ll_section_two, 18);
        sViewIdsMap.put(R.id.tv_SectionTwo, 19);
        sViewIdsMap.put(R.id.tv_SectionTwoName, 20);
        sViewIdsMap.put(R.id.ll_serction_third, 21);
        sViewIdsMap.put(R.id.tv_SectionThree, 22);
        sViewIdsMap.put(R.id.tv_SectionThreeName, 23);
        sViewIdsMap.put(R.id.Report_Read_Best_Section_List_Container, 24);
    }

    public ReportReadBestSectionBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 25 must exceed the highest slot in sViewIdsMap, which is 24, or
        // mapBindings has no place for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, (ViewDataBinding.IncludedLayouts) null, sViewIdsMap));
    }

    private ReportReadBestSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The arguments follow the base constructor's parameter list,
        // not slot order; for example, slot 24 comes third and slot 10 fifth.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.Button) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[21]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[12]
        );
        // Clears the layout tags on the container field and the root once mapBindings has used
        // them.
        this.container.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and schedules the one pass this binding needs until it is invalidated
        // again.
        invalidateAll();
    }

    protected void executeBindings() {
        // Clearing the flag is the whole pass, since there is no view state to recompute.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and no observer is ever registered to
        // report a change.
        return false;
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
