/*
 * Shows the reading-note selection list on top of the report base activity. It binds the layout,
 * creates a ReportViewModel through a custom factory, and hands both the view model and the
 * activity to the layout's binding variables. The view model's refresh and loading states are
 * observed with lifecycle-bound observers. The empty-state texts come from string resources, and
 * the menu and back icons get click handlers.
 */
package com.evdator.ebook.ui.purchase.readnote;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider;

import app.audio.player.ObserverDispatcher;
import app.audio.player.RefreshObserver;
import app.bookreport.BookDataItem;
import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.click.ClickDispatcher;
import app.databinding.ToolbarListBinding;
import app.db.CommonUtil;
import app.deeplink.ThemeHelper;
import app.home.bookinfo.ScreenClickListener;
import kotlin.jvm.internal.Ref;

import com.evdator.aladin.R;

public final class ReadNoteDetailActivityV2 extends ReportActivity {

    public static final int DEFAULT_TAB_COUNT = 0;
    public ToolbarListBinding binding;
    public ReportViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The not-null checks fail fast with the given message if setContentView or get returns
        // null; the cast relies on this layout producing a ToolbarListBinding.
        ViewDataBinding binder = DataBindingUtil.setContentView(this, R.layout.activity_read_note_list_detail_v3);
        CommonUtil.checkNotNullWithMessage(binder, "setContentView(this@Read\u2026read_note_list_detail_v3)");
        this.binding = (ToolbarListBinding) binder;

        ThemeHelper.applyStatusBarColor(this, ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR);

        // The arguments from buildReportArgs sit in a reference holder so that the anonymous
        // factory can read them whenever it runs.
        Ref.ObjectRef<BookDataItem> param = new Ref.ObjectRef<BookDataItem>();
        param.element = buildReportArgs();

        // ViewModelProvider calls this factory only when the activity's store has no
        // ReportViewModel yet; after a configuration change, get returns the existing instance and
        // the new arguments go unused.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> cls) {
                CommonUtil.checkParameterNotNull(cls, "aClass");
                Application application = ReadNoteDetailActivityV2.this.getApplication();
                CommonUtil.checkNotNullWithMessage(application, "application");
                return (T) new ReportViewModel(application, param.element, 4);
            }
        });
        ViewModel viewModel = viewModelProvider.get(ReportViewModel.class);
        CommonUtil.checkNotNullWithMessage(viewModel,
                "of(this, viewModelFactor\u2026ortViewModel::class.java)");
        this.viewModel = (ReportViewModel) viewModel;
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        this.binding.setLifecycleOwner(this);
        this.binding.setSortViewModel(this.viewModel);
        this.binding.setBookViewModel(this);

        final ReportViewModel vm = this.viewModel;
        // Both observers stop with the activity's lifecycle, so onDestroy needs no cleanup for
        // them.
        vm.isRefreshing.observe(this, new RefreshObserver(this, 3));
        vm.isLoading.observe(this, new ObserverDispatcher(this, 3));

        this.binding.toolbarInclude.emptyTitle.setText(getString(R.string.reading_note_select_empty));
        this.binding.toolbarInclude.emptyInfo.setText(getString(R.string.reading_note_select_info));

        this.binding.menuImage.setOnClickListener((View.OnClickListener) new ScreenClickListener(this, 7));
        this.binding.backImage.setOnClickListener((View.OnClickListener) new ClickDispatcher(this, 9));
    }
}
