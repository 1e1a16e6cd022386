/*
 * Rx Consumer for a report update request: mode 0 handles the error and any other mode handles the
 * successful response. On success it shows a short toast, then acts on the view model's mode. Mode
 * 1 posts isRefreshing true, mode 2 reloads the report list, and null or any other value does
 * nothing more.
 */
package app.bookreport;

import android.content.Context;
import android.widget.Toast;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResSetReportUpdate;

import app.image.LibrarySync;

public final class ReportUpdateCallback implements io.reactivex.functions.Consumer {

    public final ReportViewModel viewModel;

    public final int mode;

    public ReportUpdateCallback(ReportViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) {
        switch (this.mode) {
            default: {
                ReportViewModel reportViewModel = this.viewModel;
                ResSetReportUpdate resSetReportUpdate = (ResSetReportUpdate) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resSetReportUpdate, "it");
                Context context = reportViewModel.appContext;
                // The literal 0 is Toast.LENGTH_SHORT. The text is read through the application
                // context kept on the view model.
                Toast.makeText(context, (CharSequence) context.getString(R.string.lr_alert_002), 0).show();
                Integer reportMode = reportViewModel.mode;
                // The null check comes first because mode is a boxed Integer, and unboxing a null
                // would throw.
                if (reportMode != null && reportMode.intValue() == 1) {
                    reportViewModel.isRefreshing.postValue(Boolean.TRUE);
                    return;
                }
                reportMode = reportViewModel.mode;
                if (reportMode == null) return;
                if (reportMode.intValue() != 2) return;
                // Only mode 2 triggers a reload; the mode 1 path has already returned above after
                // setting the refresh flag.
                reportViewModel.loadReportList();
                return;
            }
            case 0: {
                ReportViewModel reportViewModel = this.viewModel;
                Throwable throwable = (Throwable) object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
                // A failure clears isLoading and hands the error to LibrarySync.handleError.
                reportViewModel.isLoading.postValue(Boolean.FALSE);
                LibrarySync.Companion.handleError(reportViewModel.appContext, throwable);
                return;
            }
        }
    }
}
