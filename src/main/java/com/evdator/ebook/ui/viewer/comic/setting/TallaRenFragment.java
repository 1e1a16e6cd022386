/*
 * Comic-viewer settings screen that fills a set of checkboxes and a page-effect spinner from
 * AppPreferences and the activity-scoped ComicViewModel, then writes them back when its view is
 * torn down. onCreate builds disposeBag and the view model and subscribes to touch-area changes;
 * onViewCreated binds the views, seeds their states and wires listeners; onDestroyView saves each
 * checkbox to preferences and posts it to the view model. Control leaves the screen through the
 * back callback, which pops the navigation stack and so reaches the save step in onDestroyView.
 * The page-touch button label is derived from a stored integer in updateTouchAreaLabel.
 */
package com.evdator.ebook.ui.viewer.comic.setting;

import android.os.Bundle;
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

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callback.CallbackDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ViewClickListener;
import app.home.bookinfo.ScreenClickListener;
import app.data.AppPreferences;
import tallaren.NoOpCheckedChangeListener;
import tallaren.PageEffectSelectedListener;
import tallaren.SettingSpinnerAdapter;
import tallaren.SpinnerPopupFocusListener;
import app.deeplink.ViewUtilsKt;
import app.dispatch.ComicViewModel;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.PageTouchActivity;

/**
 * Nothing is saved while the screen is open; checkbox changes take effect only when onDestroyView
 * copies them out.
 */
public final class TallaRenFragment extends Fragment {

    //constants
    public static final int DEFAULT_VALUE = 0;

    /**
     * View references are null until onViewCreated binds them, so any method that touches them
     * must run after that point.
     */
    public TextView tvToolbarTitle;
    public ImageView ivToolbarClose;
    public Button btnPageTouch;
    public LinearLayout llSpinerPageEffectArea;
    public Spinner spPageEffect;
    public CheckBox cbScrollMode;
    public CheckBox cbUseVolumeKeyMovePage;
    public CheckBox cbDoublePage;
    public CheckBox cbDualPageCorrection;
    public CheckBox cbFixZoomPosition;
    public CheckBox cbRotateLock;
    public CheckBox cbKeepScreenOn;
    public CheckBox cbFullScreen;
    public CheckBox cbGestureBrightness;

    /**
     * Created in onCreate and cleared in onDestroyView; clear() disposes the subscriptions it
     * holds.
     */
    public io.reactivex.disposables.CompositeDisposable disposeBag;
    public ComicViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposeBag = new io.reactivex.disposables.CompositeDisposable();

        // Scoped to the activity, not the fragment, so the values posted in onDestroyView reach
        // other users of the same activity's ComicViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(ComicViewModel.class);
        // Relabels the page-touch button whenever PageTouchActivity.comicTouchAreaSubject emits; the
        // disposable goes into disposeBag so it is released with it.
        io.reactivex.disposables.Disposable updateTouchAreaLabelDisposable = PageTouchActivity.comicTouchAreaSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher2(this, 15), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        io.reactivex.rxkotlin.DisposableKt.addTo(updateTouchAreaLabelDisposable, disposeBag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.comic_setting_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        ivToolbarClose = view.findViewById(R.id.iv_toolbar_close);
        btnPageTouch = view.findViewById(R.id.btn_page_touch);
        llSpinerPageEffectArea = view.findViewById(R.id.ll_spiner_page_effect_area);
        spPageEffect = view.findViewById(R.id.sp_page_effect);
        cbScrollMode = view.findViewById(R.id.cb_scroll_mode);
        cbUseVolumeKeyMovePage = view.findViewById(R.id.cb_use_volumeKey_move_page);
        cbDoublePage = view.findViewById(R.id.cb_double_page);
        cbDualPageCorrection = view.findViewById(R.id.cb_dual_page_correction);
        cbFixZoomPosition = view.findViewById(R.id.cb_fix_zoom_position);
        cbRotateLock = view.findViewById(R.id.cb_rotate_lock);
        cbKeepScreenOn = view.findViewById(R.id.cb_keep_screen_on);
        cbFullScreen = view.findViewById(R.id.cb_full_screen);
        cbGestureBrightness = view.findViewById(R.id.cb_gesture_brightness);

        tvToolbarTitle.setText(getString(R.string.screen_setting));
        ivToolbarClose.setOnClickListener(new ViewClickListener(this, 15));

        String[] pageEffectItems = getResources().getStringArray(R.array.page_effect_comic);
        ArrayAdapter<String> adapter = new SettingSpinnerAdapter(
                pageEffectItems, requireContext());
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_setting_item);
        spPageEffect.setAdapter(adapter);
        AppPreferences prefs = AppPreferences.instance;
        // The stored boolean maps to a spinner index: true selects item 1 and false selects item
        // 0, so the array must hold at least two entries.
        boolean pageEffect = prefs.getBoolean(
                "KEY_COMIC_PAGE_EFFECT", false);
        if (pageEffect) {
            spPageEffect.setSelection(1);
        } else if (!pageEffect) {
            spPageEffect.setSelection(0);
        }

        spPageEffect.setOnItemSelectedListener(new PageEffectSelectedListener(this));
        spPageEffect.setOnTouchListener(new SpinnerPopupFocusListener(this));

        updateTouchAreaLabel();

        // The listener is attached before the setChecked calls below, so it is already in place
        // when the initial scroll-mode value is applied.
        cbScrollMode.setOnCheckedChangeListener(NoOpCheckedChangeListener.instance);

        cbUseVolumeKeyMovePage.setChecked(prefs.getBoolean(
                "KEY_COMIC_MOVE_PAGE_VOLUMES", false));
        // Scroll mode is seeded from the shared view model rather than from preferences, and
        // scrollModeLive must already hold a value because its Boolean is unboxed here.
        cbScrollMode.setChecked(viewModel.scrollModeLive.getValue());
        cbDoublePage.setChecked(prefs.getBoolean(
                "KEY_COMIC_HORIZONTAL_2PAGE", false));
        // Dual-page correction is the one setting that defaults to true when the key has never
        // been stored.
        cbDualPageCorrection.setChecked(prefs.getBoolean(
                "KEY_COMIC_USE_DUAL_PAGE_CORRECTION", true));
        cbFixZoomPosition.setChecked(prefs.getBoolean(
                "KEY_COMIC_FIX_ZOOM_POSITION", false));
        cbRotateLock.setChecked(prefs.getBoolean(
                "KEY_USE_LOCK_ROATE", false));
        cbKeepScreenOn.setChecked(prefs.getBoolean(
                "KEY_KEEP_SCREEN_ON", false));

        cbFullScreen.setChecked(prefs.getBoolean(
                "KEY_FULL_SCREEN", false));
        cbGestureBrightness.setChecked(prefs.getBoolean(
                "KEY_USE_GESTURE_BRIGHTNESS", false));

        btnPageTouch.setOnClickListener(new ClickDispatcher3(this, 16));

        // Registered against the view lifecycle owner, so the callback is removed when the view is
        // destroyed and is re-added if the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Popping the back stack destroys this view, which runs onDestroyView and saves
                // the current checkbox states.
                androidx.navigation.fragment.NavHostFragment.findNavController(TallaRenFragment.this).popBackStack();
            }
        });

        llSpinerPageEffectArea.setOnClickListener(new ScreenClickListener(this, 15));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentActivity activity = requireActivity();
        // Full screen is applied straight to the activity here and saved to preferences below, but
        // is not posted to the view model.
        ViewUtilsKt.setFullscreen(activity, cbFullScreen.isChecked());

        this.disposeBag.clear();

        AppPreferences prefs = AppPreferences.instance;

        // Each checkbox is written under the same key it was read from in onViewCreated, except
        // scroll mode, which is read from the view model and written to KEY_CPUB_SCROLL_MODE.
        prefs.putBoolean2(
                "KEY_COMIC_MOVE_PAGE_VOLUMES", cbUseVolumeKeyMovePage.isChecked());
        prefs.putBoolean2(
                "KEY_CPUB_SCROLL_MODE", cbScrollMode.isChecked());
        prefs.putBoolean2(
                "KEY_COMIC_HORIZONTAL_2PAGE", cbDoublePage.isChecked());
        prefs.putBoolean2(
                "KEY_COMIC_USE_DUAL_PAGE_CORRECTION", cbDualPageCorrection.isChecked());
        prefs.putBoolean2(
                "KEY_COMIC_FIX_ZOOM_POSITION", cbFixZoomPosition.isChecked());
        prefs.putBoolean2(
                "KEY_USE_LOCK_ROATE", cbRotateLock.isChecked());
        prefs.putBoolean2(
                "KEY_KEEP_SCREEN_ON", cbKeepScreenOn.isChecked());
        prefs.putBoolean2(
                "KEY_FULL_SCREEN", cbFullScreen.isChecked());
        prefs.putBoolean2(
                "KEY_USE_GESTURE_BRIGHTNESS", cbGestureBrightness.isChecked());

        //update viewModel
        viewModel.volumeKeyMoveLive.postValue(cbUseVolumeKeyMovePage.isChecked());
        // postValue schedules delivery on the main thread, so observers receive these values after
        // onDestroyView returns rather than during it.
        viewModel.scrollModeLive.postValue(cbScrollMode.isChecked());
        viewModel.horizontal2PageLive.postValue(cbDoublePage.isChecked());
        viewModel.dualPageCorrectionLive.postValue(cbDualPageCorrection.isChecked());
        viewModel.fixZoomPositionLive.postValue(cbFixZoomPosition.isChecked());
        viewModel.lockRotation.postValue(cbRotateLock.isChecked());
        viewModel.keepScreenOn.postValue(cbKeepScreenOn.isChecked());
        viewModel.gestureBrightness.postValue(cbGestureBrightness.isChecked());
    }

    /**
     * Reads KEY_COMIC_TOUCH_AREA, falling back to DEFAULT_VALUE, and maps 0 to 4 onto five label
     * strings. For example, a stored 3 sets the touch_area_ttob text, and a missing key gives 0
     * and the touch_area_ltor text. Any value outside 0 to 4 leaves the button text unchanged.
     * btnPageTouch must already be bound, so this method can only run after onViewCreated.
     */
    public final void updateTouchAreaLabel() {
        int selectedTouchAreaType = AppPreferences.instance.getInt(
                "KEY_COMIC_TOUCH_AREA", DEFAULT_VALUE);
        if (selectedTouchAreaType == 0) {
            btnPageTouch.setText(getString(R.string.touch_area_ltor));
        } else if (selectedTouchAreaType == 1) {
            btnPageTouch.setText(getString(R.string.touch_area_rtol));
        } else if (selectedTouchAreaType == 2) {
            btnPageTouch.setText(getString(R.string.touch_area_next_only));
        } else if (selectedTouchAreaType == 3) {
            btnPageTouch.setText(getString(R.string.touch_area_ttob));
        } else if (selectedTouchAreaType == 4) {
            btnPageTouch.setText(getString(R.string.touch_area_btot));
        }
    }

}
