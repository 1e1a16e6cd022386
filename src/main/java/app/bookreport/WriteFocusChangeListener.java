/*
 * On each focus change in the report writing screen, copies the focus state into the view model's
 * isPosting and opens or closes the soft keyboard for that view. The activity's viewModel must be
 * set before any focus change, or each read throws UninitializedPropertyAccessException.
 */
package app.bookreport;

import android.view.View;

import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

public final class WriteFocusChangeListener implements View.OnFocusChangeListener {
    public WriteFocusChangeListener(BookReportWriteActivityV2 bookReportWriteActivityV2) {
        super();
        this.activity = bookReportWriteActivityV2;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        BookReportWriteActivityV2 bookReportWriteActivityV2 = this.activity;
        int n = BookReportWriteActivityV2.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookReportWriteActivityV2, "this$0");
        Object object = bookReportWriteActivityV2.viewModel;
        if (object != null) {
            ((ReportViewModel) object).isPosting.setValue(bl);
            // setValue dispatches to active observers at once, so isPosting observers see the new
            // state before the keyboard call below.
            object = bookReportWriteActivityV2.viewModel;
            // 포커스를 받으면 키보드를 열고, 잃으면 닫음
            if (bl) {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT here; the 1 passed to
                // hideSoftInputFromWindow below is HIDE_IMPLICIT_ONLY.
                if (object != null) {
                    ((ReportViewModel) object).inputMethodManager.showSoftInput(view, 1);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (object != null) {
                ((ReportViewModel) object).inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 1);
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final BookReportWriteActivityV2 activity;
}
