/*
 * Sets up the report writing screen. It inflates the data-bound layout, builds a ReportViewModel
 * through a custom factory from buildReportArgs, binds the activity and view model to the layout,
 * and wires the web editor, the input and the header to their listeners. The web view's listener
 * is a ReactiveCallbackRouter that targets this activity, and BookReportWebView casts it back to
 * reach priceText. onActivityResult puts a returned "text" extra into viewModel.highlightColor.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.click.ClickDispatcher;
import app.click.ClickHandler2;
import app.click.ScreenClickListener;

import com.evdator.aladin.R;

import java.util.Locale;

import app.callback.ReactiveCallbackRouter;

import kotlin.jvm.internal.Ref;

import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.bookreport.BookDataItem;
import app.bookreport.WriteFocusChangeListener;

import app.audio.player.ObserverDispatcher;

import app.databinding.ActivityBookReportWriteV2Binding;

/**
 * 독후감 쓰기
 */
public final class BookReportWriteActivityV2 extends ReportActivity {
    public static final int DEFAULT_VALUE = 0;

    //region # Variables
    public ActivityBookReportWriteV2Binding bookReportBinding;
    public ReportViewModel viewModel;
    //endregion

    //region # Activity Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // highlightColor changes only for an OK result with request code 1000 and a non-null
        // "text" extra. A null Intent or a missing extra leaves it as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                String itemId = data == null ? null : data.getStringExtra("text");
                if (itemId != null) {
                    viewModel.highlightColor.setValue(itemId);
                }
            }
        }

        // The superclass receives every result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

    //region # Event
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bookReportBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_report_write_v2);

        // The args are built before the factory and held in a Ref so the anonymous factory can
        // read them. ViewModelProvider calls the factory only when no ReportViewModel is stored
        // for this activity yet, so after a configuration change the newly built args go unused.
        Ref.ObjectRef params = new Ref.ObjectRef<>();
        params.element = buildReportArgs();

        ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> aClass) {

                //noinspection ConstantConditions
                return (T) new ReportViewModel(getApplication(), (BookDataItem) params.element, 3);
            }
        };

        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReportViewModel.class);

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        bookReportBinding.setLifecycleOwner(this);
        bookReportBinding.setPresenter(this);
        bookReportBinding.setViewModel(viewModel);

        viewModel.isRefreshing.observe(this, new ObserverDispatcher(this, 1));

        // Shows a count of 0 until the editor page reports its first text change.
        bookReportBinding.priceText.setText(String.format(Locale.getDefault(), getString(R.string.report_current_text, 0)));

        bookReportBinding.reportWebView.setListener(new ReactiveCallbackRouter(this, 10));

        bookReportBinding.footerText.setOnClickListener(new ClickDispatcher(this, 5));
        bookReportBinding.titleText.setOnClickListener(new ClickHandler2(this, 7));
        bookReportBinding.commentInput.setOnFocusChangeListener(new WriteFocusChangeListener(this));
        bookReportBinding.reportWebView.setOnFocusChangeListener(new WriteFocusChangeListener(this));
        bookReportBinding.headerBinding.actionButton.setOnClickListener(new ScreenClickListener(this, 7));
    }
    //endregion
}
