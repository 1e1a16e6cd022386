/*
 * Builds a header-only screen. It inflates activity_cs through data binding and puts a fixed title
 * into the included header. It then gives click listeners to three targets: the header icon and
 * the left and right columns. Each listener object receives this activity and selector 0.
 */
package com.evdator.ebook.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;

import app.databinding.HeaderBinding;

import app.db.CommonUtil;

import com.evdator.aladin.R;

public final class CSActivity extends EvdatorActivity {
    public static final int DEFAULT_VALUE;
    public HeaderBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is cast to HeaderBinding, so activity_cs must generate that binding
        // class or the cast throws.
        final ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_cs);
        CommonUtil.checkNotNullWithMessage(contentView, "setContentView(this, R.layout.activity_cs)");
        this.binding = (HeaderBinding)contentView;
        this.binding.headerBinding.titleText.setText("고객센터");
        final HeaderBinding binding4 = this.binding;
        if (binding4 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Each re-read of binding is null-checked before use, so an unset field raises the
        // lateinit error rather than a plain NullPointerException.
        binding4.headerBinding.icon.setOnClickListener(new ClickDispatcher(this, 0));
        final HeaderBinding binding5 = this.binding;
        if (binding5 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        binding5.leftColumn.setOnClickListener(new ClickHandler2(this, 0));
        final HeaderBinding binding6 = this.binding;
        if (binding6 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        binding6.rightColumn.setOnClickListener(new ClickDispatcher2(this, 0));
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
