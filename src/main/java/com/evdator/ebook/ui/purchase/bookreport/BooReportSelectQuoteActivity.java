package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import activity.BaseActivityHelper;

import com.evdator.aladin.R;

import common.ClickDispatcher;

/**
 * Only sets the layout, the toolbar title and the close button's click handler; nothing else is
 * loaded here.
 */
public final class BooReportSelectQuoteActivity extends BaseActivityHelper {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_boo_report_select_quote);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("리딩노트 인용구 선택");
        ((ImageView) findViewById(R.id.iv_toolbar_close)).setOnClickListener(new ClickDispatcher(this, 5));
    }
}
