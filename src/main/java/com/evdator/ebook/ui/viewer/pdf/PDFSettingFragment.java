/*
 * Screen-settings panel for the PDF viewer. When its view is created it binds a layout of
 * checkboxes, a page-effect spinner and toolbar controls, and fills them from AppPreferences keys.
 * When that view is destroyed it writes every checkbox state back to the same keys and posts most
 * of them to PdfViewModel. It also applies full screen to the activity and sets the page-flip
 * controller's layer type. The view model is shared with the hosting activity, because its lazy
 * delegate takes the activity's ViewModelStore and default factory. A CompositeDisposable made in
 * onCreate holds the touch-area subscription and is cleared in onDestroyView.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.callback.CallbackDispatcher3;
import app.click.FlInkClickListener;
import app.data.AppPreferences;
import app.deeplink.ThemeHelper;
import app.deeplink.ViewUtilsKt;
import app.pdf.listener.EffectSelectedListener;
import app.pdf.listener.NoScrollSpinnerAdapter;
import app.pdf.listener.PdfFragmentClickListener;
import app.pdf.listener.PdfTouchListener;
import pagetouch.PageTouchClickListener;
import app.pdfviewer.PdfViewModel;


import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.PageTouchActivity;

public final class PDFSettingFragment extends Fragment {
    /**
     * Class constant, set to 0 by the static initializer at the bottom of the class when the class
     * is loaded.
     */
    public static final int DEFAULT_VALUE;

    /**
     * These view references start null and are assigned from the inflated layout in onViewCreated.
     * Every later access checks for null first and throws UninitializedPropertyAccessException
     * naming the view id, so reading one before onViewCreated fails at once.
     */
    public LinearLayout pageEffectArea;
    public Spinner pageEffectSpinner;
    public Button btnPageTouch;
    public ImageView toolbarClose;
    public TextView toolbarTitle;

    /**
     * onViewCreated loads each checkbox from one AppPreferences key, and onDestroyView writes it
     * back to the same key. Seven of the nine are also posted to a PdfViewModel LiveData.
     * Volume-key paging and full screen are not; full screen is applied to the activity directly
     * instead.
     */
    public CheckBox scrollModeCheckBox;
    public CheckBox doublePageCheckBox;
    public CheckBox fixZoomPositionCheckBox;
    public CheckBox gestureBrightnessCheckBox;
    public CheckBox rotateLockCheckBox;
    public CheckBox keepScreenOnCheckBox;
    public CheckBox fullScreenCheckBox;
    public CheckBox firstDoublePageCheckBox;
    public CheckBox volumeKeyMoveCheckBox;
    /**
     * Holds subscriptions that must end with the view. It is replaced in onCreate and cleared in
     * onDestroyView.
     */
    public io.reactivex.disposables.CompositeDisposable disposeBag;
    /**
     * Resolves PdfViewModel lazily from the hosting activity's ViewModelStore with the activity's
     * default factory, so everything using that activity's store shares one instance. Resolution
     * happens on the first getViewModel call and needs the fragment attached, because both
     * suppliers call requireActivity.
     */
    public final kotlin.Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PdfViewModel.class), new ViewModelStoreSupplier(this), new DefaultFactorySupplier(this));

    /**
     * Empty public no-argument constructor, which the fragment framework needs in order to
     * recreate the fragment itself.
     */
    public PDFSettingFragment() {
    }

    /**
     * Runs before onCreateView, so the touch-area subscription exists before the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new bag is made on every onCreate call because onDestroyView clears the current one. The
        // touch-area subscription below is added to this bag, so onDestroyView's clear() reaches it.
        io.reactivex.disposables.CompositeDisposable bag = new io.reactivex.disposables.CompositeDisposable();
        this.disposeBag = bag;
        PageTouchActivity activity = PageTouchActivity.NONE;
        // Touch-area events arrive on the main thread and go to CallbackDispatcher3 built with
        // this fragment. Errors go to RxJava's missing-error handler, which reports them through
        // RxJavaPlugins instead of handling them here.
        io.reactivex.disposables.Disposable subscription = PageTouchActivity.pdfTouchAreaSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher3(this, 19), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        io.reactivex.disposables.CompositeDisposable currentBag = this.disposeBag;
        // The bag was assigned just above, so this check passes. The else branch only keeps the
        // uninitialized-property contract.
        if (currentBag != null) {
            io.reactivex.rxkotlin.DisposableKt.addTo(subscription, currentBag);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
        }
    }

    /**
     * Signals the shared view model before the fragment finishes being destroyed. The view is
     * already gone here, since onDestroyView runs first.
     */
    @Override
    public void onDestroy() {
        // postValue hands TRUE to observers on a later main-thread pass, not during this call.
        getViewModel().pageEventSource.postValue(Boolean.TRUE);
        super.onDestroy();
        Log.i("asdf", "## dedededde");
    }

    /**
     * Settings are committed here. This class sets no checkbox listeners, so a changed box reaches
     * preferences and the view model only when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = this.requireActivity();
        CheckBox fullScreen = this.fullScreenCheckBox;
        if (fullScreen == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_full_screen");
        }

        // Full screen is applied to the activity straight from the checkbox, before the state is
        // persisted below.
        ViewUtilsKt.setFullscreen(activity, fullScreen.isChecked());
        io.reactivex.disposables.CompositeDisposable bag = this.disposeBag;
        if (bag == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
        }

        // Pairs with the bag created in onCreate. A later onCreate builds a fresh bag, so this one is never
        // reused.
        bag.clear();
        // Persist the checkbox states
        AppPreferences preferences = AppPreferences.instance;
        // Each null check guards a field assigned in onViewCreated. The fields keep their views
        // after that, so the checks pass on every teardown that follows a created view.
        CheckBox checkBox = this.scrollModeCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_scroll_mode");
        }

        preferences.putBoolean2("KEY_PDF_SCROLL_MODE", checkBox.isChecked());
        checkBox = this.volumeKeyMoveCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_use_volumeKey_move_page");
        }

        preferences.putBoolean2("KEY_VOLUM_MOVE", checkBox.isChecked());
        checkBox = this.fixZoomPositionCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_fix_zoom_position");
        }

        preferences.putBoolean2("KEY_PDF_FIX_ZOOM_POSITION", checkBox.isChecked());
        checkBox = this.rotateLockCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_rotate_lock");
        }

        preferences.putBoolean2("KEY_USE_LOCK_ROATE", checkBox.isChecked());
        checkBox = this.keepScreenOnCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_keep_screen_on");
        }

        preferences.putBoolean2("KEY_KEEP_SCREEN_ON", checkBox.isChecked());
        checkBox = this.fullScreenCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_full_screen");
        }

        preferences.putBoolean2("KEY_FULL_SCREEN", checkBox.isChecked());
        checkBox = this.firstDoublePageCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_first_double_page");
        }

        // The first-double-page box is stored under the dual-page-correction key and posted below
        // to useDualPageCorrection. Keep the key and the field paired if either changes.
        preferences.putBoolean2("KEY_PDF_USE_DUAL_PAGE_CORRECTION", checkBox.isChecked());
        checkBox = this.doublePageCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_double_page");
        }

        preferences.putBoolean2("KEY_PDF_HORIZONTAL_2PAGE", checkBox.isChecked());
        checkBox = this.gestureBrightnessCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_gesture_brightness");
        }

        preferences.putBoolean2("KEY_USE_GESTURE_BRIGHTNESS", checkBox.isChecked());
        // Push the same states to the shared view model
        MutableLiveData<Boolean> liveData = this.getViewModel().isScrollMode;
        checkBox = this.scrollModeCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_scroll_mode");
        }

        // Because postValue is used, observers see the new value on a later main-thread dispatch.
        // If several posts to one LiveData happen before then, only the last is delivered.
        liveData.postValue(checkBox.isChecked());
        liveData = this.getViewModel().isHorizontalTwoPage;
        checkBox = this.doublePageCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_double_page");
        }

        liveData.postValue(checkBox.isChecked());
        liveData = this.getViewModel().useDualPageCorrection;
        checkBox = this.firstDoublePageCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_first_double_page");
        }

        liveData.postValue(checkBox.isChecked());
        liveData = this.getViewModel().fixZoomPosition;
        checkBox = this.fixZoomPositionCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_fix_zoom_position");
        }

        liveData.postValue(checkBox.isChecked());
        liveData = this.getViewModel().gestureBrightness;
        checkBox = this.gestureBrightnessCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_gesture_brightness");
        }

        liveData.postValue(checkBox.isChecked());
        liveData = this.getViewModel().lockRotation;
        checkBox = this.rotateLockCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_rotate_lock");
        }

        liveData.postValue(checkBox.isChecked());
        liveData = this.getViewModel().keepScreenOn;
        checkBox = this.keepScreenOnCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_keep_screen_on");
        }

        liveData.postValue(checkBox.isChecked());
        // When the view model holds no controller, the layer update is skipped and only the
        // preference and LiveData updates take effect.
        BDBPageFlipController controller = this.getViewModel().pageFlipController;
        if (controller != null) {
            PdfViewModel viewModel = this.getViewModel();
            checkBox = this.scrollModeCheckBox;
            if (checkBox == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_scroll_mode");
            }

            boolean scrollMode = checkBox.isChecked();
            // Layer only for the curl effect outside scroll mode
            boolean useLayer;
            // The effect comes from the view model's pageEffect, not from the spinner. Worked
            // cases: CURL with scroll unchecked gives true, CURL with scroll checked gives false,
            // and SLIDE or NONE gives false whatever the scroll state.
            if (viewModel.pageEffect == BDB_PAGE_EFFECT.CURL && !scrollMode) {
                useLayer = true;
            } else {
                useLayer = false;
            }

            controller.setLayerType(useLayer);
        }

    }

    /**
     * Runs after onCreateView returns the inflated layout. It binds all views, then loads saved
     * settings into them, then attaches listeners, and that order matters because every step reads
     * the bound fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        View found = view.findViewById(R.id.btn_page_touch);
        // Throws NullPointerException carrying this expression text if the id is missing from the
        // layout. A view of the wrong type fails at the cast with ClassCastException.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.btn_page_touch)");
        this.btnPageTouch = (Button) found;
        found = view.findViewById(R.id.tv_toolbar_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_toolbar_title)");
        this.toolbarTitle = (TextView) found;
        found = view.findViewById(R.id.iv_toolbar_close);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.iv_toolbar_close)");
        this.toolbarClose = (ImageView) found;
        found = view.findViewById(R.id.ll_pdf_spinner_page_effect_area);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.l…spinner_page_effect_area)");
        this.pageEffectArea = (LinearLayout) found;
        found = view.findViewById(R.id.sp_pdf_page_effect);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.sp_pdf_page_effect)");
        this.pageEffectSpinner = (Spinner) found;
        found = view.findViewById(R.id.cb_scroll_mode);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_scroll_mode)");
        this.scrollModeCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_use_volumeKey_move_page);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_use_volumeKey_move_page)");
        this.volumeKeyMoveCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_double_page);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_double_page)");
        this.doublePageCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_fix_zoom_position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_fix_zoom_position)");
        this.fixZoomPositionCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_gesture_brightness);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_gesture_brightness)");
        this.gestureBrightnessCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_rotate_lock);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_rotate_lock)");
        this.rotateLockCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_keep_screen_on);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_keep_screen_on)");
        this.keepScreenOnCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_full_screen);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_full_screen)");
        this.fullScreenCheckBox = (CheckBox) found;
        found = view.findViewById(R.id.cb_first_double_page);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.cb_first_double_page)");
        this.firstDoublePageCheckBox = (CheckBox) found;
        // Booleans are read through AppPreferences.instance, while the page-effect int below is
        // read from AppPreferences.preferences directly.
        AppPreferences preferences = AppPreferences.instance;
        preferences.getBooleanOrFalse("KEY_PDF_SCROLL_MODE");
        preferences.getBooleanOrFalse("KEY_PDF_HORIZONTAL_2PAGE");
        // The root view gets the shared settingTouchListener from PdfTouchListener.
        view.setOnTouchListener(PdfTouchListener.settingTouchListener);
        TextView title = this.toolbarTitle;
        if (title == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tv_toolbar_title");
        }

        title.setText(this.getString(R.string.screen_setting));
        ImageView close = this.toolbarClose;
        if (close == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("iv_toolbar_close");
        }

        close.setOnClickListener(new PdfFragmentClickListener(this, 1));
        Button button = this.btnPageTouch;
        if (button == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_page_touch");
        }

        // ThemeHelper derives the button label from the PDF touch-area key.
        button.setText(ThemeHelper.getTouchAreaLabel("KEY_PDF_TOUCH_AREA"));
        // Every setting defaults to unchecked except gesture brightness, which defaults to
        // checked. onDestroyView writes all of these keys, so the defaults apply only until it first runs.
        boolean defaultValue = false;
        CheckBox checkBox = this.scrollModeCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_scroll_mode");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_PDF_SCROLL_MODE", defaultValue));
        checkBox = this.volumeKeyMoveCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_use_volumeKey_move_page");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_VOLUM_MOVE", defaultValue));
        checkBox = this.doublePageCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_double_page");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_PDF_HORIZONTAL_2PAGE", defaultValue));
        checkBox = this.fixZoomPositionCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_fix_zoom_position");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_PDF_FIX_ZOOM_POSITION", defaultValue));
        checkBox = this.gestureBrightnessCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_gesture_brightness");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_USE_GESTURE_BRIGHTNESS", true));
        checkBox = this.rotateLockCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_rotate_lock");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_USE_LOCK_ROATE", defaultValue));
        checkBox = this.keepScreenOnCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_keep_screen_on");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_KEEP_SCREEN_ON", defaultValue));
        checkBox = this.fullScreenCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_full_screen");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_FULL_SCREEN", defaultValue));
        checkBox = this.firstDoublePageCheckBox;
        if (checkBox == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cb_first_double_page");
        }

        checkBox.setChecked(preferences.getBoolean("KEY_PDF_USE_DUAL_PAGE_CORRECTION", defaultValue));
        Spinner spinner = this.pageEffectSpinner;
        if (spinner == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sp_pdf_page_effect");
        }

        String[] effectNames = this.getResources().getStringArray(R.array.page_effect_pdf);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(effectNames, "resources.getStringArray(id)");
        Context context = this.requireContext();
        // Spinner positions follow the order of the page_effect_pdf string array, which the
        // position mapping below relies on.
        ArrayAdapter<String> adapter = new NoScrollSpinnerAdapter(effectNames, context);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting_item);
        spinner.setAdapter(adapter);
        BDB_PAGE_EFFECT effect = BDB_PAGE_EFFECT.NONE;
        // The effect is stored as an enum ordinal. The default -1 means nothing has been stored,
        // so the effect stays NONE.
        int storedType = AppPreferences.preferences.getInt("KEY_PDF_PAGE_EFFECT_TYPE", -1);
        if (storedType >= 0) {
            BDB_PAGE_EFFECT[] effects = BDB_PAGE_EFFECT.values();
            // Example: a stored 2 picks the constant at index 2 of values(), in declaration order.
            // Reordering the BDB_PAGE_EFFECT constants would change which effect a saved number
            // means.
            effect = effects[storedType];
        }

        // Maps the effect to a case code: NONE gives 1, CURL 2 and SLIDE 3. Any other constant, or
        // null, gives -1.
        byte selectionCase;
        if (effect != null) {
            switch (effect) {
                case NONE:
                    selectionCase = 1;
                    break;
                case CURL:
                    selectionCase = 2;
                    break;
                case SLIDE:
                    selectionCase = 3;
                    break;
                default:
                    selectionCase = -1;
            }
        } else {
            selectionCase = -1;
        }

        // Spinner positions: 0 none, 1 curl, 2 slide
        Spinner effectSpinner = this.pageEffectSpinner;
        // Trace: a stored CURL gives case 2, which reaches setSelection(1). Case -1 matches no
        // branch, so setSelection is not called and the spinner keeps the position it had after
        // the adapter was set.
        if (selectionCase != 1) {
            if (selectionCase != 2) {
                if (selectionCase == 3) {
                    effectSpinner = this.pageEffectSpinner;
                    if (effectSpinner == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sp_pdf_page_effect");
                    }

                    effectSpinner.setSelection(2);
                }
            } else {
                effectSpinner = this.pageEffectSpinner;
                if (effectSpinner == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sp_pdf_page_effect");
                }

                effectSpinner.setSelection(1);
            }
        } else {
            effectSpinner = this.pageEffectSpinner;
            if (effectSpinner == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sp_pdf_page_effect");
            }

            effectSpinner.setSelection(0);
        }

        effectSpinner = this.pageEffectSpinner;
        if (effectSpinner == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sp_pdf_page_effect");
        }

        // The selection listener is attached only after the initial selection has been applied. It
        // is built with this fragment.
        effectSpinner.setOnItemSelectedListener(new EffectSelectedListener(this));
        button = this.btnPageTouch;
        if (button == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_page_touch");
        }

        button.setOnClickListener(new PageTouchClickListener(this, 3));
        LinearLayout effectArea = this.pageEffectArea;
        if (effectArea == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ll_pdf_spinner_page_effect_area");
        }

        // The touch-area button and the whole effect area each get a click listener built with
        // this fragment and a numeric code.
        effectArea.setOnClickListener(new FlInkClickListener(this, 24));
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself. onViewCreated then receives this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_pdfsetting, container, false);
    }

    /**
     * The first call creates or fetches the instance from the activity's store, and later calls
     * return the value cached by the lazy delegate. Calling this while detached throws from
     * requireActivity.
     */
    public final PdfViewModel getViewModel() {
        return (PdfViewModel) this.viewModelDelegate.getValue();
    }

    static {
        // Runs once when the class loads, before any instance exists.
        int initialValue = 0;
        DEFAULT_VALUE = initialValue;
    }
}
