package com.evdator.ebook.ui.purchase.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.click.ClickDispatcher;

import com.evdator.aladin.R;

import java.util.Objects;

import app.callback.CallbackDispatcher3;
import app.callback.CallbackDispatcher4;
import app.callback.CallbackHandler;
import app.callback.DownloadManager;

import app.readingtime.BookEntry;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import ui.download.TouchBlocker;
import schedulers.SchedulerProvider;

public final class DownloadSnackbar extends Fragment {

    //region # Variables
    public CompositeDisposable disposables = new CompositeDisposable();
    public String defaultLabel = "";
    public Toast toast;
    public BookEntry currentBook;
    public TextView tvTitle;
    public TextView tvLabel;
    public TextView tvDownloadCnt;
    public ProgressBar pbDownloadPercent;
    public TextView btnCancel;
    public ConstraintLayout clDownloadArea;
    //endregion

    //region # Override Event
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.download_snacbar, container, false);
    }

    @Override
    public void N() {
        H = true;
        disposables.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvLabel = view.findViewById(R.id.tv_label);
        tvDownloadCnt = view.findViewById(R.id.tv_download_cnt);
        pbDownloadPercent = view.findViewById(R.id.pb_download_percent);
        btnCancel = view.findViewById(R.id.btn_cancel);
        clDownloadArea = view.findViewById(R.id.cl_download_area);

        disposables = new CompositeDisposable();
        DisposableKt.addTo(DownloadManager.progressSubject
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new CallbackDispatcher3(this, 11), Functions.ERROR_IGNORE, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER), disposables);

        DisposableKt.addTo(DownloadManager.completionSubject
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new CallbackDispatcher4(this, 11), Functions.ERROR_IGNORE, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER), disposables);

        DisposableKt.addTo(DownloadManager.stateSubject
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new CallbackHandler(this, 10), Functions.ERROR_IGNORE, Functions.EMPTY_ACTION, Functions.EMPTY_CONSUMER), disposables);

        this.btnCancel.setOnClickListener(new ClickDispatcher(this, 6));
        clDownloadArea.setOnTouchListener(TouchBlocker.SNACKBAR_BLOCKER);
    }
    //endregion

    //region # Manager Event
    public final void bindBook(BookEntry book) {
        View root = getView();
        if (root != null) {
            DownloadManager manager = DownloadManager.INSTANCE;
            root.setVisibility(manager.isEmpty() ? View.GONE : View.VISIBLE);
            if (this.currentBook == null || !Objects.equals(this.currentBook, book)) {
                this.currentBook = book;

                String title = book.title;
                tvTitle.setText(title);
                tvLabel.setText(z(R.string.download_snacbar));
                tvDownloadCnt.setText(getString(R.string.download_snacbar_list, Integer.valueOf(manager.getRemainingCount()), Integer.valueOf(DownloadManager.activeCount)));
            }
            pbDownloadPercent.setProgress(book.progress);
        }
    }
    //endregion
}
