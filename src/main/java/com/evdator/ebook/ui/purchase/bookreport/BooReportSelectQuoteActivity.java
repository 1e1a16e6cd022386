/*
 * Select-quote screen: inflates its layout, sets a fixed toolbar title and wires the close icon to
 * a click dispatcher.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdator.ebook.ui.EvdatorActivity;

import com.evdator.aladin.R;

import app.click.ClickDispatcher2;

public final class BooReportSelectQuoteActivity extends EvdatorActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_boo_report_select_quote);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("리딩노트 인용구 선택");
        ((ImageView) findViewById(R.id.iv_toolbar_close)).setOnClickListener(new ClickDispatcher2(this, 5));
    }
}
