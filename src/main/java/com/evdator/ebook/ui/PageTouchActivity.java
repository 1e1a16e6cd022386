/*
 * Settings screen for one touch-area preference, chosen by the string key in the KEY_TOUCH_PAGE
 * intent extra. onCreate reads the int code stored under that key, maps it to a ReadingDirection,
 * hands that to the binding, and then wires the back button and the radio group. saveTouchArea
 * stores a chosen direction under the same key and emits it on the static subject that matches the
 * key. The key is read lazily once and reused on both paths.
 */
package com.evdator.ebook.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.click.FlInkClickListener;
import app.click.CheckChangeListener;

import app.databinding.RadioGroupBinding;

import app.data.AppPreferences;


import app.deeplink.ThemeHelper;
import app.deeplink.ViewUtilsKt;

import app.db.CommonUtil;

import kotlin.jvm.functions.Function0;

import app.listeners.PageTurnController;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.reactivex.subjects.PublishSubject;


import com.evdator.aladin.R;

import kotlin.jvm.internal.Lambda;

public final class PageTouchActivity extends EvdatorActivity {
    public static final PageTouchActivity NONE;
    /**
     * Shared by all instances, one per known preference key. A PublishSubject hands each value
     * only to observers subscribed at the moment of onNext, with no replay.
     */
    public static final PublishSubject<PageTurnController.ReadingDirection> keyTouchAreaSubject;
    public static final PublishSubject<PageTurnController.ReadingDirection> pdfTouchAreaSubject;
    public static final PublishSubject<PageTurnController.ReadingDirection> comicTouchAreaSubject;
    /**
     * Wraps TouchPageKeyLoader so the intent extra is read only on the first getTouchPage call;
     * later calls return the same string.
     */
    public final Lazy<String> touchPageLazy;
    public RadioGroupBinding binding;
    public TextView titleView;
    public ImageView backButton;
    public RadioGroup touchAreaGroup;
    
    public PageTouchActivity() {
        this.touchPageLazy = LazyKt.lazy(new TouchPageKeyLoader());
    }

    public final String getTouchPage() {
        return this.touchPageLazy.getValue();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtilsKt.setFullscreen(this, true);
        ThemeHelper.applyStatusBarColor(this, ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR);
        final ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.page_touch_area);
        CommonUtil.checkNotNullWithMessage(contentView, "setContentView(this, R.layout.page_touch_area)");
        this.binding = (RadioGroupBinding)contentView;
        final View viewById = this.findViewById(R.id.tv_toolbar_title);
        CommonUtil.checkNotNullWithMessage(viewById, "findViewById(R.id.tv_toolbar_title)");
        this.titleView = (TextView)viewById;
        final View viewById2 = this.findViewById(R.id.iv_toolbar_back);
        CommonUtil.checkNotNullWithMessage(viewById2, "findViewById(R.id.iv_toolbar_back)");
        this.backButton = (ImageView)viewById2;
        final View viewById3 = this.findViewById(R.id.rg_touch_area);
        CommonUtil.checkNotNullWithMessage(viewById3, "findViewById(R.id.rg_touch_area)");
        this.touchAreaGroup = (RadioGroup)viewById3;
        final RadioGroupBinding binding = this.binding;
        if (binding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Falls back to code 0 when nothing is stored under the key.
        final int savedCode = AppPreferences.instance.getInt(this.getTouchPage(), 0);
        PageTurnController.ReadingDirection selectedDirection = null;
        // Linear scan for the direction whose code equals the stored one. The first match wins,
        // and a code with no match leaves selectedDirection null, which goes to the binding
        // unchanged.
        for (final PageTurnController.ReadingDirection readingDirection : PageTurnController.ReadingDirection.values()) {
            if (readingDirection.code == savedCode) {
                selectedDirection = readingDirection;
                break;
            }
        }
        binding.setListener(selectedDirection);
        final ViewDataBinding binding2 = this.binding;
        if (binding2 == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Lets the binding observe LiveData through this activity's lifecycle.
        binding2.setLifecycleOwner(this);
        final TextView titleView = this.titleView;
        if (titleView == null) {
            CommonUtil.throwLateinitError("tv_toolbar_title");
            throw null;
        }
        titleView.setText(this.getString(R.string.touch_area_setting));
        final ImageView backButton = this.backButton;
        if (backButton == null) {
            CommonUtil.throwLateinitError("iv_toolbar_back");
            throw null;
        }
        // The back button and the radio group get listener objects built with this activity and
        // selectors 1 and 0.
        backButton.setOnClickListener((View.OnClickListener)new FlInkClickListener(this, 1));
        final RadioGroup touchAreaGroup = this.touchAreaGroup;
        if (touchAreaGroup != null) {
            touchAreaGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new CheckChangeListener(this, 0));
            return;
        }
        CommonUtil.throwLateinitError("rg_touch_area");
        throw null;
    }

    /**
     * The preference is written before anything is emitted, so a subscriber that re-reads it on
     * notification sees the new value.
     */
    public final void saveTouchArea(final PageTurnController.ReadingDirection readingDirection) {
        AppPreferences.instance.putEnum(this.getTouchPage(), readingDirection);
        final String touchPage = this.getTouchPage();
        // Dispatches on the key's hash. No case has a break and default comes first, so control
        // runs through every equals check below, but each check emits only on an exact match.
        // Example: KEY_PDF_TOUCH_AREA emits on pdfTouchAreaSubject alone, while a key matching
        // none of the three is stored but not emitted.
        switch (touchPage.hashCode()) {
            default: {}
            case 1272730673: {
                if (touchPage.equals("KEY_COMIC_TOUCH_AREA")) {
                    PageTouchActivity.comicTouchAreaSubject.onNext(readingDirection);
                }
            }
            case 598353210: {
                if (touchPage.equals("KEY_PDF_TOUCH_AREA")) {
                    PageTouchActivity.pdfTouchAreaSubject.onNext(readingDirection);
                }
            }
            case 100708205: {
                if (touchPage.equals("key_touch_area")) {
                    PageTouchActivity.keyTouchAreaSubject.onNext(readingDirection);
                }
            }
        }
    }

    static {
        NONE = null;
        keyTouchAreaSubject = PublishSubject.create();
        pdfTouchAreaSubject = PublishSubject.create();
        comicTouchAreaSubject = PublishSubject.create();
    }

    /**
     * touch_page를 받는다.
     */
    private final class TouchPageKeyLoader extends Lambda<String> implements Function0<String> {
        @Override
        public String invoke() {
            // A missing extra yields an empty string, so the lazy value is never null.
            final String stringExtra = PageTouchActivity.this.getIntent().getStringExtra("KEY_TOUCH_PAGE");
            if (stringExtra == null) {
                return "";
            }
            return stringExtra;
        }

        TouchPageKeyLoader() {
            super(0);
        }
    }
}
