/*
 * Binds the reading report screen: counts, reading time, a recent-read list, a favourite-author
 * list, an empty state, a pull-to-refresh area and two included layouts. mapBindings fills 45
 * slots, with the report_best_category binding in slot 3 (readBookFilter) and the
 * purchase_empty_view binding in slot 4 (bookMoreBottom). The two includes are observed local
 * fields 0 and 1 and set bits 0x1 and 0x2 when they change, while invalidateAll sets 0x4.
 * executeBindings clears the flags and then runs each include's pending bindings, and
 * hasPendingBindings reports pending work from either include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout;

public class ReportBinding extends BookListBinding {

    public static final IncludedLayouts includeLayouts;
    public static final SparseIntArray reportIdMap;

    static {
        // The first include sits in the view in slot 1 with its binding in slot 3; the second sits
        // in slot 2 with its binding in slot 4. The id map starts at slot 5, so slots 0 to 4 never
        // appear in it.
        includeLayouts = new IncludedLayouts(45);
        includeLayouts.setIncludes(1, new String[]{"report_best_category"}, new int[]{3}, new int[]{R.layout.report_best_category});
        includeLayouts.setIncludes(2, new String[]{"purchase_empty_view"}, new int[]{4}, new int[]{R.layout.purchase_empty_view});

        reportIdMap = new SparseIntArray();
        reportIdMap.put(R.id.sr_report_area, 5);

        reportIdMap.put(R.id.ReportAllContainer, 6);

        reportIdMap.put(R.id.ReportFrame, 7);

        reportIdMap.put(R.id.TargetFrame, 8);

        reportIdMap.put(R.id.cl_read_book_cnt_area, 9);

        reportIdMap.put(R.id.tv_report_Title, 10);

        reportIdMap.put(R.id.tv_total_count, 11);

        reportIdMap.put(R.id.TargetSetFrame, 12);

        reportIdMap.put(R.id.tv_TargetSet, 13);

        reportIdMap.put(R.id.tv_cur_month, 14);

        reportIdMap.put(R.id.TargetTextFrame, 15);

        reportIdMap.put(R.id.ll_all_book_count_area, 16);

        reportIdMap.put(R.id.tv_all_book_count, 17);

        reportIdMap.put(R.id.ll_ebook_count_area, 18);

        reportIdMap.put(R.id.tv_ebook_read_count, 19);

        reportIdMap.put(R.id.tv_Report_read_book_count, 20);

        reportIdMap.put(R.id.ll_audio_count_area, 21);

        reportIdMap.put(R.id.tv_audio_book_count, 22);

        reportIdMap.put(R.id.tv_Report_remind_book, 23);

        reportIdMap.put(R.id.cl_record_reading_time_area, 24);

        reportIdMap.put(R.id.cl_record_area, 25);

        reportIdMap.put(R.id.tv_reading_time_text, 26);

        reportIdMap.put(R.id.tv_reading_time_time, 27);

        reportIdMap.put(R.id.tv_record_text, 28);

        reportIdMap.put(R.id.Report_Empty_List_Frame, 29);

        reportIdMap.put(R.id.iv_ReportEmpty, 30);

        reportIdMap.put(R.id.tv_Report_empty_read, 31);

        reportIdMap.put(R.id.tv_Report_empty_read_expain, 32);

        reportIdMap.put(R.id.btn_ReportGoLib, 33);

        reportIdMap.put(R.id.Report_List_Frame, 34);

        reportIdMap.put(R.id.Report_Recent_Read_Frame, 35);

        reportIdMap.put(R.id.ll_Report_Recent_Read_Title_area, 36);

        reportIdMap.put(R.id.tv_Report_Recent_Read_Title, 37);

        reportIdMap.put(R.id.RecentDetailListFrame, 38);

        reportIdMap.put(R.id.rv_Recent_List, 39);

        reportIdMap.put(R.id.Report_Taste_Author_Frame, 40);

        reportIdMap.put(R.id.tv_Report_Taste_Author_Title, 41);

        reportIdMap.put(R.id.rv_Author_List, 42);

        reportIdMap.put(R.id.frame_empty_report, 43);

        reportIdMap.put(R.id.iv_gotop, 44);
    }

    public long dirtyFlags = -1;

    public ReportBinding(DataBindingComponent bindingComponent, View root) {
        // 45 slots, numbered 0 to 44; the highest belongs to iv_gotop.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, includeLayouts, reportIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per include. Casts follow
        // BookListBinding's parameter order, not slot order. For example, the first argument is
        // slot 38 cast to ImageButton, and slots 4 and 3 are passed as the two include bindings.
        super(bindingComponent, root, 2,
                (ImageButton) bindings[38],
                (NestedScrollView) bindings[6],
                (LinearLayout) bindings[1],
                (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[34],
                (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[40],
                (ConstraintLayout) bindings[8],
                (LinearLayout) bindings[12],
                (ConstraintLayout) bindings[15],
                (TextView) bindings[33],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[24],
                (ScrollView) bindings[43],
                (ImageView) bindings[44],
                (ImageView) bindings[30],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[36],
                (DialogButtonsBinding) bindings[4],
                (ReportListBinding) bindings[3],
                (RecyclerView) bindings[42],
                (RecyclerView) bindings[39],
                (CustomSwipeRefreshLayout) bindings[5],
                (TextView) bindings[17],
                (TextView) bindings[22],
                (TextView) bindings[14],
                (TextView) bindings[19],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[31],
                (TextView) bindings[32],
                (TextView) bindings[20],
                (TextView) bindings[37],
                (TextView) bindings[23],
                (TextView) bindings[41],
                (TextView) bindings[10],
                (TextView) bindings[13],
                (TextView) bindings[11]);
        // Clears the tags of headerLayout and of the views in slots 0 and 2 now that mapping is
        // done.
        headerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        // Each include that was mapped is made a contained binding of this one.
        if (this.bookMoreBottom != null) {
            setContainedBinding(this.bookMoreBottom);
        }
        if (this.readBookFilter != null) {
            setContainedBinding(this.readBookFilter);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Flags are cleared first. Then each include applies its own pending bindings,
        // readBookFilter before bookMoreBottom.
        executeBindingsOn(readBookFilter);
        executeBindingsOn(bookMoreBottom);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags: pending work in either include counts as pending
        // here.
        if (readBookFilter.hasPendingBindings()) {
            return true;
        }
        if (bookMoreBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits above the two include bits. For example, invalidateAll followed by a
            // bookMoreBottom change gives 0x4 | 0x2 = 0x6.
            dirtyFlags = 0x4L;
        }
        // Both includes are invalidated along with this binding, so the next pass rebinds them
        // too.
        readBookFilter.invalidateAll();
        bookMoreBottom.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is handled as readBookFilter and 1 as bookMoreBottom; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeReadBookFilter((ReportListBinding) object, fieldId);
            case 1:
                return onChangeBookMoreBottom((DialogButtonsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReadBookFilter(ReportListBinding ReadBookFilter, int fieldId) {
        // Only fieldId 0, a change to the whole include, sets bit 0x1; other field ids are not
        // recorded.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    private boolean onChangeBookMoreBottom(DialogButtonsBinding BookMoreBottom, int fieldId) {
        // Same rule for the bottom include, with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    /** The empty record's scroll view (frame_empty_report), as the pull-to-refresh names it. */
    public ScrollView getEmptyView() {
        return mainScroll;
    }

    /** The pull-to-refresh layout (sr_report_area). */
    public CustomSwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
