/*
 * Data-bound book report detail screen. It inflates the layout and gets a ReportViewModel from a
 * factory given the result of buildReportArgs. It binds that view model and this activity as UI
 * state, then observes isRefreshing and isLoading. While isProcessing is true, back calls
 * updateReportVisibility instead of leaving.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.bookreport.BookReportDetailViewModelFactory;
import app.bookreport.LiveDataObserverDispatcher;
import app.bookreport.ReportActivity;
import app.bookreport.BookDataItem;
import app.bookreport.ReportViewModel;

import app.db.CommonUtil;

import com.evdator.aladin.R;

import app.databinding.BookReportDetailBinding;

import app.home.ViewUpdater;

public final class BookReportDetailActivityV2 extends ReportActivity {
    public static final int DEFAULT_VALUE = 0;
    public BookReportDetailBinding binding;
    public ReportViewModel viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_book_report_detail_v2);
        CommonUtil.checkNotNullWithMessage(contentBinding, "setContentView(this, R.l\u2026ty_book_report_detail_v2)");
        this.binding = (BookReportDetailBinding) contentBinding;
        BookDataItem reportArgs = buildReportArgs();
        // ViewModelProvider returns the instance already stored for this activity when one exists,
        // so the factory and its args only take effect on first creation.
        ViewModel model = new ViewModelProvider(this, new BookReportDetailViewModelFactory(this, reportArgs))
                .get(ReportViewModel.class);
        CommonUtil.checkNotNullWithMessage(model, "of(this, viewModelFactor\u2026ortViewModel::class.java)");
        this.viewModel = (ReportViewModel) model;
        BookReportDetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        detailBinding.setLifecycleOwner(this);
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel == null) {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
        detailBinding.setViewModel(reportViewModel);
        detailBinding.setUiState(this);
        ReportViewModel reportViewModel2 = this.viewModel;
        if (reportViewModel2 == null) {
            CommonUtil.throwLateinitError("viewModel");
            throw null;
        }
        // Both observers use this activity as owner, so they are removed when it is destroyed.
        reportViewModel2.isRefreshing.observe(this, new LiveDataObserverDispatcher(this, 0));
        reportViewModel2.isLoading.observe(this, new ViewUpdater(this, 1));
    }

    @Override
    public void onBackPressed() {
        // Reads viewModel, so onCreate must have set it; otherwise the lateinit error is thrown.
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel != null) {
            // A null isProcessing value counts as false, so back then falls through to the default
            // behaviour.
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
}
