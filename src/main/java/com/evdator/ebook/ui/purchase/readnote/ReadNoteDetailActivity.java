/*
 * Shows the reading-note screen for one book. It reads the book code, cover path, title, writer
 * and add flag from the launching intent, loads the cover image, fills the header and book labels,
 * and sets up the note list scroll listener and a two-item sort spinner. When a user token exists,
 * it requests the book's annotation list and passes the result and the error to handler objects on
 * the main thread. That subscription stays in disposeBag until onDestroy clears it. Without a
 * token, it removes tagged views from the content root and loads nothing.
 */
package com.evdator.ebook.ui.purchase.readnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.callback.ResultHandler;
import app.click.ClickHandler;
import app.click.FlagHelper;
import app.click.ScreenClickListener;
import app.click.TypedRequestBuilder;
import app.databinding.BaseNoteDetailBinding;
import app.db.CommonUtil;
import app.deeplink.ThemeHelper;
import app.dispatch.CallbackDispatcher;
import app.home.bookinfo.ViewUtilsKt;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.notelist.CoverLoadListener;
import app.notelist.NoteAdapter;
import app.notelist.NoteScrollListener;
import app.notelist.NoteSpinnerListener;
import app.notelist.NoteTouchListener;
import app.util.ImageLoader;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.internal.functions.Functions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import kotlin.collections.IntIterator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReadNoteDetailActivity extends EvdatorActivity {
    /**
     * Read from the "isAdd" extra and false when that extra is absent; true switches the header to
     * the quote-selection title.
     */
    public boolean addMode;
    /**
     * Index into the spinner items built in onCreate, where 0 is the newest-first entry and 1 the
     * page-order entry.
     */
    public int sortIndex;
    public final HomeAPI homeApi = new HomeAPI();
    public BaseNoteDetailBinding binding;
    public CompositeDisposable disposeBag;
    public static final int DEFAULT_SORT_INDEX = 0;
    public List<Note> notes;
    public NoteAdapter noteAdapter;
    public String bookCode = "";
    /**
     * Null until onCreate, which replaces a missing "imageUrl" extra with an empty string before
     * appending it to the image base URL.
     */
    public String coverUrl;
    public String title = "";
    public String writer = "";
    public String fileType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //상태바 색상 설정
        ThemeHelper.applyStatusBarColor(this, ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR);

        //바인딩
        binding = (BaseNoteDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_read_note_list_detail_v2);
        disposeBag = new CompositeDisposable();

        Intent intent = getIntent();
        String bookCode = intent.getStringExtra("bookcode");
        // Each missing extra falls back to an empty string, so the later isBlank checks and the
        // string concatenation never see null.
        this.bookCode = bookCode != null ? bookCode : "";
        String imageUrl = intent.getStringExtra("imageUrl");
        this.coverUrl = imageUrl != null ? imageUrl : "";
        String title = intent.getStringExtra("title");
        this.title = title != null ? title : "";
        String writer = intent.getStringExtra("writer");
        this.writer = writer != null ? writer : "";

        addMode = intent.getBooleanExtra("isAdd", false);

        // Empty when the user helper has no read-book record for this code; when a record exists,
        // the lookup runs a second time to read its file type.
        fileType = AppSingletons.userHelper.findReadBook(this.bookCode) != null ?
                AppSingletons.userHelper.findReadBook(this.bookCode).getFiletype() : "";

        FlagHelper.showProgress(this);

        // With an empty cover URL, the path is just the base URL, and the placeholder drawable
        // stands in while the image loads.
        String coverPath = LibrarySync.imageBaseUrl + this.coverUrl;

        // Clears any earlier request on the cover view, so an older load cannot finish into it
        // after this one starts.
        ImageLoader.with(this).clear(binding.coverImage);

        TypedRequestBuilder request = (TypedRequestBuilder) ImageLoader.with(this).asDrawable();
        request.loadString(coverPath);
        request.placeholder(R.drawable.img_no_image);
        request.animate(true);
        request.applyDownsample(DownsampleStrategy.DEFAULT);

        CoverLoadListener listener = new CoverLoadListener(this);
        request.listener(null);
        request.addRequestListener(listener);
        request.into(binding.coverImage);

        binding.headerTitle.setText(addMode ? "리딩 노트 인용구 선택" : "리딩노트");
        // A blank title, such as one left empty because the extra was missing, hides the label
        // instead of showing empty text.
        if(!StringsKt.isBlank(this.title)){
            binding.bookTitle.setVisibility(View.VISIBLE);
            binding.bookTitle.setText(this.title);
        } else {
            binding.bookTitle.setVisibility(View.GONE);
        }
        if(!StringsKt.isBlank(this.writer)){
            binding.bookWriter.setVisibility(View.VISIBLE);
            binding.bookWriter.setText(this.writer);
        } else {
            binding.bookWriter.setVisibility(View.GONE);
        }

        //닫기버튼 처리 
        binding.closeButton.setOnClickListener((View.OnClickListener) new ClickHandler(this, 8));

        binding.confirmButton.setOnClickListener((View.OnClickListener) new ScreenClickListener(this, 10));

        binding.noteList.addOnScrollListener(new NoteScrollListener(this));
        // The order of these items defines the sortIndex values: position 0 sorts newest first and
        // position 1 by page.
        List<String> temp = new ArrayList<String>();
        temp.add("최신순");
        temp.add("페이지순");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.bdb_spinner_item, temp); //선언된 Adapter 에 Spinner Item 을 설정.
        spinnerAdapter.setDropDownViewResource(R.layout.bdb_spinner_dropdown_item);
        binding.Type.setAdapter(spinnerAdapter);
        binding.Type.setOnItemSelectedListener(new NoteSpinnerListener(this));
        // Applied after the adapter and the selection listener are set; with the default 0, the
        // first item is selected.
        binding.Type.setSelection(this.sortIndex);
        binding.Type.setOnTouchListener(new NoteTouchListener(this));


        String userToken = LibrarySync.Companion.getUserToken();
        boolean flag;
        if(userToken.length() > 0){
            flag = true;
        } else {
            flag = false;
        }
        if(flag){
            // Results and errors arrive on the main thread, so both handlers can update views; the
            // empty completion action and subscription consumer add nothing.
            Disposable data = homeApi.GetReadingNoteBookAnnotationList(userToken, this.bookCode, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultHandler(this, 12),
                            new CallbackDispatcher(this, 11),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer());
            // Tracked so that onDestroy can dispose the request if the screen closes before the
            // response arrives.
            DisposableKt.addTo(data, this.disposeBag);
        } else {
            //로딩 표시 뷰 제거
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            // Walks the child indices of the content root and removes each child whose tag equals
            // the progress tag string; null and differently tagged children are skipped.
            Iterator iterator = ViewUtilsKt.childIterator(viewGroup, 0);
            while (iterator.hasNext()) {
                View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                if (view == null || !CommonUtil.equalsNullable("progress_2312731", view.getTag())) {
                    continue;
                }
                viewGroup.removeView(view);
            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Disposes every tracked subscription, so no handler runs against the destroyed activity;
        // the container itself stays reusable.
        this.disposeBag.clear();
    }
}
