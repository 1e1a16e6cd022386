/*
 * Shows the report reading-note layout and adds no behavior beyond its base activity.
 */
package com.evdator.ebook.ui.purchase.readnote;

import android.os.Bundle;

import com.evdator.aladin.R;

import com.evdator.ebook.ui.EvdatorActivity;

public final class ReportReadnoteActivity extends EvdatorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_readnote);
    }
}
