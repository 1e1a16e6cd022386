/*
 * List-detail variant of the book report screen. It binds a ReportViewModel made by a list factory
 * from buildReportArgs, observes isRefreshing and isLoading, and reloads the report list on every
 * resume. Back calls updateReportVisibility while isProcessing is true and otherwise leaves
 * normally.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.bookreport.BookReportListViewModelFactory;
import app.bookreport.ReportActivity;
import app.bookreport.BookDataItem;
import app.bookreport.ReportViewModel;

import app.db.CommonUtil;

import com.evdator.aladin.R;

import app.click.DispatchingObserver;
import app.click.LiveDataObserver;

import app.databinding.ReportLayoutBinding;

public final class BookReportListDetailActivityV2 extends ReportActivity {
    public static final int DEFAULT_VALUE = 0;
    public ReportLayoutBinding binding;
    public ReportViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_book_report_list_detail_v2);
        CommonUtil.checkNotNullWithMessage(contentBinding, "setContentView(this, R.l\u2026ok_report_list_detail_v2)");
        this.binding = (ReportLayoutBinding) contentBinding;
        BookDataItem reportArgs = buildReportArgs();
        // The factory and args only matter the first time; an existing ReportViewModel for this
        // activity is returned as is.
        ViewModel model = new ViewModelProvider(this, new BookReportListViewModelFactory(this, reportArgs))
                .get(ReportViewModel.class);
        CommonUtil.checkNotNullWithMessage(model, "of(this, viewModelFactor\u2026ortViewModel::class.java)");
        this.viewModel = (ReportViewModel) model;
        ReportLayoutBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Needed so LiveData read by the layout's bindings refreshes the views.
        layoutBinding.setLifecycleOwner(this);
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel == null) {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
        layoutBinding.setViewModel(reportViewModel);
        layoutBinding.setUiState(this);
        ReportViewModel reportViewModel2 = this.viewModel;
        if (reportViewModel2 == null) {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
        // Observers are tied to this activity's lifecycle and are removed when it is destroyed.
        reportViewModel2.isRefreshing.observe(this, new LiveDataObserver(this, 2));
        reportViewModel2.isLoading.observe(this, new DispatchingObserver(this, 1));
    }

    @Override
    public void onBackPressed() {
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel != null) {
            // A null isProcessing counts as false, so back finishes normally.
            if (CommonUtil.equalsNullable(reportViewModel.isProcessing.getValue(), Boolean.TRUE)) {
                ReportViewModel reportViewModel2 = this.viewModel;
                if (reportViewModel2 != null) {
                    reportViewModel2.updateReportVisibility();
                } else {
                    CommonUtil.throwLateinitError("viewModel");
                    throw null;
                }
            } else {
                super.onBackPressed();
            }
        } else {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
    }

    @Override
    public void onResume() {
        // onResume follows onCreate, so viewModel is set here. loadReportList runs on first
        // display and again each time the screen returns to the foreground, such as after another
        // activity on top finishes.
        super.onResume();
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel != null) {
            reportViewModel.loadReportList();
        } else {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
    }
}
