/*
 * Builds a reporting screen for a discussion post. onCreate reads the book and discussion codes
 * from the launching intent, preselects the first entry of a fixed reason list, and shows the list
 * in a vertical RecyclerView through DeclarationAdapter. The adapter is given this activity and a
 * DeclarationSubmitAction. The send button and back arrow get dispatcher listeners built around
 * this activity, so selection and submission run through those objects. disposeBag is created in
 * onCreate and disposed in onDestroy.
 */
package com.evdator.ebook.ui.readinglounge;

import io.reactivex.disposables.CompositeDisposable;

import app.click.ClickDispatcher;
import app.click.ClickHandler2;
import app.db.CommonUtil;
import app.declaration.ui.DeclarationAdapter;
import app.declaration.ui.DeclarationSubmitAction;
import kotlin.collections.CollectionsKt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.EvdatorActivity;

import java.util.ArrayList;

public final class LoungeBookDiscussionDeclarationActivity extends EvdatorActivity {
    public static final int defaultIndex;

    public CompositeDisposable disposeBag;
    public DeclarationAdapter adapter;
    public API api = new API();

    /**
     * bookCode and discussionCode start as a single space, but onCreate replaces them with
     * getStringExtra results, which are null when an extra is absent.
     */
    public String bookCode = " ";

    public String discussionCode = " ";
    public String selectedReason = "";
    public String detailText = "";

    public ArrayList<String> reasons = CollectionsKt.arrayListOf(new String[] { "욕설/인신", "영리목적/홍보성", "음란성/선정성", "반복 내용 개시", "저작권 등 법적문제", "기타" });// 신고사유
    /**
     * Returns adapter once onCreate has set it. Before that, CommonUtil.throwLateinitError is
     * called, and the following throw null means this method cannot return null.
     */
    public final DeclarationAdapter getAdapter() {
        DeclarationAdapter current = adapter;
        if (current == null) {
            CommonUtil.throwLateinitError("pAdapter");
            throw null;
        }
        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lounge_book_discussion_declaration);
        disposeBag = new CompositeDisposable();

        Intent intent = getIntent();
        // bookcode
        bookCode = intent.getStringExtra("bookcode");
        // 서평 토론글 코드
        discussionCode = intent.getStringExtra("disscussionCode");
        // 기본값 첫번째 사유
        Object reason = reasons.get(0);
        // reasons is built with six entries, so index 0 exists. selectedReason must be set before
        // the adapter is built so that setSelectedDeclaration below marks the first row.
        CommonUtil.checkNotNullWithMessage(reason, "list[0]");
        selectedReason = (String) reason;

        ((ImageView) findViewById(R.id.iv_toolbar_back)).setOnClickListener(new ClickDispatcher(this, 12));

        // 신고하기 버튼
        ((TextView) findViewById(R.id.tv_send)).setOnClickListener(new ClickHandler2(this, 12));
        // 신고 어뎁터
        adapter = new DeclarationAdapter(this, reasons, new DeclarationSubmitAction(this));
        getAdapter().setSelectedDeclaration(selectedReason);// 기본값을 adapter 처리
        // RV
        ((RecyclerView) findViewById(R.id.rv_declaration)).setAdapter(getAdapter());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);// 세로 방향
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        ((RecyclerView) findViewById(R.id.rv_declaration)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.rv_declaration)).setHasFixedSize(true);
        // Forces every row to rebind after the layout manager is attached, including the
        // preselected one.
        getAdapter().notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels every subscription added to the bag. Reaching this point without
        // onCreate having run raises the lateinit error instead.
        CompositeDisposable bag = this.disposeBag;
        if (bag == null) {
            CommonUtil.throwLateinitError("disposeBag");
           throw null;
        }

        bag.dispose();
    }


    static {
        defaultIndex = 0;// default 첫번째
    }


}
