/*
 * Runs the PDF reader screen. It inflates a data-bound layout backed by a PdfViewModel, finds the
 * toolbar, ink bar and loading views, and hands them to listener and observer objects that receive
 * this fragment. State comes from the view model's LiveData streams and an Rx render stream, and
 * every observer is tied to the view lifecycle. The ink tool buttons share one click listener. The
 * color list and the per-tool thickness and opacity popup write their changes back into the view
 * model. The public view fields stay null until onViewCreated first runs, so code that reads them
 * depends on that call order.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inkcolor.InkColorAdapter;

import app.home.bookinfo.ScreenClickListener;


import challenge.ChallengeClickListener;

import app.click.ActionClickListener;
import app.click.FlInkClickListener;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ClickHandler2;
import app.click.DispatchingObserver;
import app.click.FragmentObserver;
import app.click.LiveDataObserver;
import app.click.ViewClickListener;

import com.evdator.aladin.R;

import app.databinding.PdfViewerBindingImpl;

import app.ui.dialog.ComicMainPresenter;
import app.ui.dialog.GuideDialogFragment;

import history.RedoStateObserver;

import app.home.ViewUpdater;

import app.pdf.InkTool;
import app.pdf.PDFLineData;

import java.util.List;

import app.pdf.listener.NoOpTouchListener;
import app.pdf.listener.OpacityPreviewLambda;
import app.pdf.listener.PdfMainObserver;
import app.pdf.listener.PdfNavClickListener;
import app.pdf.listener.PdfNightModeObserver;
import app.pdf.listener.PdfStateObserver;
import app.pdf.listener.PdfTouchListener;
import app.pdf.listener.PopupDismissListener;
import app.pdf.listener.SizePreviewLambda;

import app.listeners.ListenerDispatcher;
import app.listeners.SingleLiveEvent;

import app.bdb.model.BdbInkColor;

import app.bookreport.LiveDataObserverDispatcher;

import app.audio.player.ObserverDispatcher;
import app.audio.player.ViewObserver;

import app.data.AppPreferences;

import app.deeplink.DeviceUtils;
import app.deeplink.SeekBarProgressListener;

import app.pdfviewer.PdfViewModel;

public final class PDFMainFragment extends ComicMainPresenter<PdfViewModel> {
    /**
     * Constant zero, assigned in the static initializer below rather than inline.
     */
    public static final int DEFAULT_VALUE;
    public CardView btnChallenge;
    public RecyclerView rvColorTablet;
    public ConstraintLayout clInkBottomTabBar;
    public FrameLayout pdfLoadingLayout;
    public InkColorAdapter colorAdapter;
    public ConstraintLayout clTopArea;
    public ConstraintLayout clBottomArea;
    public ImageButton ibUndo;
    public ConstraintLayout pdfInkConstraintLayout;
    public ImageButton btn_ink_pre;
    public ImageButton btn_ink_next;
    public ImageButton ib_toolbar_back;
    public ImageButton ib_bookmark;
    public ImageButton btn_toc;
    public ImageButton btn_note;
    public ImageButton btn_style_setting;
    public ImageButton btn_setting;
    public ImageButton btn_ink;
    public ImageButton btn_ink_back;
    public ImageButton btn_ink_pen01;
    public ImageButton btn_ink_pen02;
    public ImageButton btn_ink_hight01;
    public ImageButton btn_ink_hight02;
    public ImageButton btn_ink_eraser;
    public ImageButton btn_ink_color;
    public ImageButton btn_ink_magnify;
    public FrameLayout challengeContainer;
    public ConstraintLayout pdfMenuLayout;
    /**
     * Holds the render-event subscription made in onViewCreated. It is cleared, not disposed, in
     * onDestroyView, so the same container can accept a new subscription when the view is created
     * again.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * One listener instance is attached to all eleven ink-bar buttons in onViewCreated.
     */
    public final View.OnClickListener inkClickListener = new FlInkClickListener(this, 23);

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds and shows the thickness and opacity popup for one ink tool, seeded from that tool's
     * line data. It reads clInkBottomTabBar and, on tablets, the tool's button position, so the
     * fragment's view must already be created.
     */
    public static final void showInkPopup(PDFMainFragment fragment, InkTool inkTool) {
        View popupView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.popup_ink_line, null);
        ViewGroup clOpacityContainer = (ConstraintLayout) popupView.findViewById(R.id.cl_opacity_container);
        SeekBar sbThick = (SeekBar) popupView.findViewById(R.id.sb_thick);
        SeekBar sbOpacity = (SeekBar) popupView.findViewById(R.id.sb_opacity);
        TextView sbThickTextView = (TextView) popupView.findViewById(R.id.tv_thick_text);
        TextView sbOpacityTextView = (TextView) popupView.findViewById(R.id.tv_opacity_text);
        ImageView ivThick = (ImageView) popupView.findViewById(R.id.iv_thick);
        ImageView ivOpacity = (ImageView) popupView.findViewById(R.id.iv_opacity);
        // Only the highlighter tools (ordinals 2 and 3) offer an opacity setting
        int ordinal = inkTool.ordinal();
        // True for every tool except the two highlighters, so pens and the eraser get the 1..10
        // thickness range and no opacity row.
        boolean isDrawingTool = ordinal != 2 && ordinal != 3;
        PDFLineData data = fragment.getVm().getLineData(inkTool);
        int opacityVisibility;
        if (isDrawingTool) {
            opacityVisibility = View.GONE;
        } else {
            int opacityIconColor = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.black);
            OpacityPreviewLambda onOpacityChanged = new OpacityPreviewLambda(sbOpacityTextView, opacityIconColor, ivOpacity);
            sbOpacity.setOnSeekBarChangeListener(new SeekBarProgressListener(onOpacityChanged));
            // Converts the 0..255 alpha to a rounded percent. For example, alpha 128 gives
            // 128/255*100 = 50.2, which rounds to 50.
            int opacity = kotlin.math.MathKt.roundToInt(Color.alpha(data.color) / 255.0 * 100);
            // The seek bar is offset by 5 so its 0..95 range maps to 5..100 percent. An opacity of
            // 50 sets progress 45.
            sbOpacity.setProgress(opacity - 5);
            sbOpacity.setMax(95);
            sbOpacityTextView.setText(String.valueOf(opacity));
            // Tints the preview icon with the black base color at the same opacity. Integer math
            // turns 50 percent into alpha 50*255/100 = 127.
            ivOpacity.setColorFilter(Color.argb(opacity * 255 / 100, Color.red(opacityIconColor),
                    Color.green(opacityIconColor), Color.blue(opacityIconColor)), PorterDuff.Mode.SRC_IN);
            opacityVisibility = View.VISIBLE;
        }
        clOpacityContainer.setVisibility(opacityVisibility);
        kotlin.Pair thickMinMax;
        if (isDrawingTool) {
            thickMinMax = new kotlin.Pair<>(1, 10);
        } else {
            thickMinMax = new kotlin.Pair<>(5, 30);
        }
        int minThickness = ((Number) thickMinMax.getFirst()).intValue();
        int maxThickness = ((Number) thickMinMax.getSecond()).intValue();
        // The seek bar counts from zero, so its max is the span of the range: 9 for pens and the
        // eraser, 25 for highlighters.
        sbThick.setMax(maxThickness - minThickness);
        float thickDrawableWidth = fragment.getResources().getDimension(R.dimen.pdf_ink_line_thick_icon_size);
        SizePreviewLambda onThickChanged = new SizePreviewLambda(minThickness, sbThickTextView, ivThick,
                thickDrawableWidth, maxThickness);
        sbThick.setOnSeekBarChangeListener(new SeekBarProgressListener(onThickChanged));
        // The stored width is truncated to an int, so a width of 4.7 shows as 4 and gives pen
        // progress 4 - 1 = 3.
        sbThick.setProgress((int) data.width - minThickness);
        sbThickTextView.setText(String.valueOf((int) data.width));
        ViewGroup.LayoutParams params = ivThick.getLayoutParams();
        // Scales the preview square to the width's share of the maximum. With a 30px icon
        // dimension, a width of 4 and a max of 10, the result is 30*4/10 = 12px per side.
        params.height = params.width = (int) (thickDrawableWidth * data.width / maxThickness);
        ivThick.setLayoutParams(params);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus while shown.
        popupWindow.setFocusable(true);
        popupWindow.setElevation(fragment.getResources().getDimension(R.dimen.pdf_ink_popup_elevation));
        // The dismiss listener receives the tool, its line data, both seek bars and the thickness
        // minimum needed to turn progress back into a width.
        popupWindow.setOnDismissListener(new PopupDismissListener(inkTool, data, sbOpacity, fragment, sbThick, minThickness));
        // Measures with unspecified bounds so getMeasuredWidth and getMeasuredHeight are valid
        // before the popup is shown; the phone branch needs both.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        kotlin.Pair offset;
        if (DeviceUtils.isTablet(fragment.requireContext())) {
            // Tablets show the popup beside the selected tool button
            View inkButton = fragment.getInkButton(inkTool);
            float right = inkButton.getX() + inkButton.getWidth();
            // The x offset is the button's right edge plus the popup margin, so the popup sits
            // just to the right of the tool.
            Integer xOffset = (int) (fragment.getResources().getDimension(R.dimen.popup_line_view_margin) + right);
            float top = inkButton.getY();
            float marginTop = fragment.getResources().getDimension(R.dimen.popup_line_view_margin) + top;
            // The y offset is the button top plus the margin plus the ink bar height, because the
            // button's Y is relative to its parent, not the window.
            Integer yOffset = (int) (fragment.getResources().getDimension(R.dimen.pdf_ink_bar_height) + marginTop);
            offset = new kotlin.Pair<>(xOffset, yOffset);
        } else {
            // Phones show the popup centered above the bottom ink bar
            Integer xOffset = (fragment.getResources().getDisplayMetrics().widthPixels - popupView.getMeasuredWidth()) / 2;
            ViewGroup bottomTabBar = fragment.clInkBottomTabBar;
            // Places the popup's bottom edge one margin above the bar. A bar at Y 1800, a 24px
            // margin and a 400px popup give 1800 - 24 - 400 = 1376.
            Integer yOffset = (int) (bottomTabBar.getY()
                    - fragment.getResources().getDimension(R.dimen.pdf_ink_popup_margin_bottom)
                    - popupView.getMeasuredHeight());
            offset = new kotlin.Pair<>(xOffset, yOffset);
        }
        int xOffset = ((Number) offset.getFirst()).intValue();
        int yOffset = ((Number) offset.getSecond()).intValue();
        // NO_GRAVITY makes the offsets count from the window's top-left corner. The bar view only
        // supplies the window token.
        popupWindow.showAtLocation(fragment.clInkBottomTabBar, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PdfViewerBindingImpl binding = (PdfViewerBindingImpl) DataBindingUtil.inflate(inflater,
                R.layout.fragment_pdfmain, container, false);
        binding.setViewModel(getVm());
        getVm().appColor = getActivity();
        binding.setLifecycleOwner(this);
        getVm().touchAreaMode.observe(getViewLifecycleOwner(), new PdfNightModeObserver(this, 0));
        getVm().isScrollMode.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 15));
        getVm().viewState.observe(getViewLifecycleOwner(), new ViewObserver(this, 16));
        getVm().menuState.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 16));
        getVm().pageState.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 12));
        getVm().isLandscapeTwoPage.observe(getViewLifecycleOwner(), new FragmentObserver(this, 13));
        getVm().inkToolTypeLiveData.observe(getViewLifecycleOwner(), new LiveDataObserverDispatcher(this, 7));
        getVm().canUndoLiveData.observe(getViewLifecycleOwner(), new ViewUpdater(this, 12));
        getVm().canRedoLiveData.observe(getViewLifecycleOwner(), new RedoStateObserver(this, 13));
        getVm().colorList.observe(getViewLifecycleOwner(), new PdfMainObserver(this, 0));
        getVm().loadingState.observe(getViewLifecycleOwner(), new PdfStateObserver(this, 0));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the render-event subscription with the view, so the handler does not run against
        // views that no longer exist.
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clTopArea = (ConstraintLayout) view.findViewById(R.id.cl_top_area);
        clBottomArea = (ConstraintLayout) view.findViewById(R.id.cl_bottom_area);
        ibUndo = (ImageButton) view.findViewById(R.id.ib_undo);
        pdfInkConstraintLayout = (ConstraintLayout) view.findViewById(R.id.pdf_ink_layout);
        btn_ink_pre = (ImageButton) view.findViewById(R.id.btn_ink_pre);
        btn_ink_next = (ImageButton) view.findViewById(R.id.btn_ink_next);
        ib_toolbar_back = (ImageButton) view.findViewById(R.id.ib_toolbar_back);
        ib_bookmark = (ImageButton) view.findViewById(R.id.ib_bookmark);
        btn_toc = (ImageButton) view.findViewById(R.id.btn_toc);
        btn_note = (ImageButton) view.findViewById(R.id.btn_note);
        btn_style_setting = (ImageButton) view.findViewById(R.id.btn_style_setting);
        btn_setting = (ImageButton) view.findViewById(R.id.btn_setting);
        btn_ink = (ImageButton) view.findViewById(R.id.btn_ink);
        btn_ink_back = (ImageButton) view.findViewById(R.id.btn_ink_back);
        btn_ink_pen01 = (ImageButton) view.findViewById(R.id.btn_ink_pen01);
        btn_ink_pen02 = (ImageButton) view.findViewById(R.id.btn_ink_pen02);
        btn_ink_hight01 = (ImageButton) view.findViewById(R.id.btn_ink_hight01);
        btn_ink_hight02 = (ImageButton) view.findViewById(R.id.btn_ink_hight02);
        btn_ink_eraser = (ImageButton) view.findViewById(R.id.btn_ink_eraser);
        btn_ink_color = (ImageButton) view.findViewById(R.id.btn_ink_color);
        btn_ink_magnify = (ImageButton) view.findViewById(R.id.btn_ink_magnify);
        rvColorTablet = (RecyclerView) view.findViewById(R.id.rvColorTablet);
        clInkBottomTabBar = (ConstraintLayout) view.findViewById(R.id.clInkBottomTabBar);
        pdfMenuLayout = (ConstraintLayout) view.findViewById(R.id.pdf_menu_layout);
        challengeContainer = (FrameLayout) view.findViewById(R.id.challengeContainer);
        btnChallenge = (CardView) view.findViewById(R.id.btnChallenge);
        pdfLoadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);

        ib_toolbar_back.setOnClickListener(new ActionClickListener(this, 28));
        ib_bookmark.setOnClickListener(new ViewClickListener(this, 22));
        // The two literals differ, so this condition is always true and the guide check always
        // runs.
        if (!"standard".equals("eink")) {
            Context context = requireContext();
            // The guide is shown once, on large screens or when the view model allows it
            if ((float) Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels)
                    / context.getResources().getDisplayMetrics().densityDpi > 2.0F || !getVm().shouldSkipGuide()) {
                AppPreferences pref = AppPreferences.instance;
                if (pref.getBoolean("KEY_GUIDE_PDF", true)) {
                    // The flag is cleared before the dialog is shown, so the guide appears at most
                    // once even if showing it fails.
                    pref.putBoolean2("KEY_GUIDE_PDF", false);
                    GuideDialogFragment guideDialog = new GuideDialogFragment(2);
                    guideDialog.show(getChildFragmentManager(), guideDialog.getTag());
                }
            }
        }

        ibUndo.setOnClickListener(new ClickDispatcher3(this, 22));
        btn_toc.setOnClickListener(new ScreenClickListener(this, 21));
        btn_note.setOnClickListener(new PdfNavClickListener(this, 1));
        btn_style_setting.setOnClickListener(new ClickHandler2(this, 27));
        btn_setting.setOnClickListener(new ClickDispatcher2(this, 27));
        clTopArea.setOnTouchListener(PdfTouchListener.mainTouchListener);
        clBottomArea.setOnTouchListener(NoOpTouchListener.instance);
        btnChallenge.setOnClickListener(new ChallengeClickListener(this, 2));
        btn_ink.setOnClickListener(inkClickListener);
        btn_ink_back.setOnClickListener(inkClickListener);
        btn_ink_pen01.setOnClickListener(inkClickListener);
        btn_ink_pen02.setOnClickListener(inkClickListener);
        btn_ink_hight01.setOnClickListener(inkClickListener);
        btn_ink_hight02.setOnClickListener(inkClickListener);
        btn_ink_eraser.setOnClickListener(inkClickListener);
        btn_ink_color.setOnClickListener(inkClickListener);
        btn_ink_magnify.setOnClickListener(inkClickListener);
        btn_ink_next.setOnClickListener(inkClickListener);
        btn_ink_pre.setOnClickListener(inkClickListener);

        RecyclerView colorRecyclerView = rvColorTablet;
        // findViewById returns null when the inflated layout lacks this id. Color list setup is
        // then skipped, and colorAdapter stays null.
        if (colorRecyclerView != null) {
            // Orientation 1 is LinearLayoutManager.VERTICAL, so the colors stack in a column, not
            // reversed.
            colorRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
            final class ColorClickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public Object invoke(Object o) {
                    int selectedColor = ((Number) o).intValue();
                    Context context;
                    Fragment fragment;
                    int messageRes;
                    if (PDFMainFragment.this.getVm().isPageLocked) {
                        context = PDFMainFragment.this.requireContext();
                        fragment = PDFMainFragment.this;
                        messageRes = R.string.pdf_ink_magnify_enable_info;
                        Toast.makeText(context, fragment.getString(messageRes), Toast.LENGTH_SHORT).show();
                    } else if (PDFMainFragment.this.getVm().inkToolTypeLiveData.getValue() != InkTool.ERASER) {
                        PdfViewModel vm = PDFMainFragment.this.getVm();
                        // Keep the tool's current opacity and apply the chosen RGB
                        int argb = Color.argb(kotlin.math.MathKt.roundToInt(Color.alpha(vm.getInkColor(vm.inkHelper.tool)) / 255.0 * 100) * 255 / 100,
                                Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor));
                        vm.setInkColor(vm.inkHelper.tool, argb);
                        androidx.lifecycle.MutableLiveData<InkTool> inkToolType = vm.mutableInkToolType;
                        // Reposting the current tool lets inkToolTypeLiveData observers refresh
                        // with the new color.
                        inkToolType.postValue(vm.inkHelper.tool);
                        Iterable colors = (List<BdbInkColor>) vm.colorList.getValue();
                        if (colors != null) {
                            for (BdbInkColor colorType : (Iterable<BdbInkColor>) colors) {
                                // Marks only the entry whose stored int equals the tapped value
                                // exactly and unmarks all others. A null list skips the reselect
                                // and repost.
                                colorType.isSelected = colorType.color == selectedColor;
                            }
                            ((androidx.lifecycle.MutableLiveData) vm.mutableColorList).postValue(colors);
                        }
                    } else {
                        context = PDFMainFragment.this.requireContext();
                        fragment = PDFMainFragment.this;
                        messageRes = R.string.pdf_ink_error_select_color;
                        Toast.makeText(context, fragment.getString(messageRes), Toast.LENGTH_SHORT).show();
                    }
                    return kotlin.Unit.INSTANCE;
                }

                public ColorClickCallback() {
                    super(1);
                }
            }
            ColorClickCallback onColorClick = new ColorClickCallback();
            colorRecyclerView.setAdapter(colorAdapter = new InkColorAdapter(1, onColorClick));
        }

        getVm().mainState.observe(getViewLifecycleOwner(), new PdfMainObserver(this, 1));
        getVm().displayMode.observe(getViewLifecycleOwner(), new PdfNightModeObserver(this, 1));
        SingleLiveEvent bookOpened = getVm().isBookOpened;
        LifecycleOwner owner = getViewLifecycleOwner();
        bookOpened.observe(owner, new PdfStateObserver(this, 1));

        // Render events are delivered on the main thread, so ListenerDispatcher can touch views.
        // No error handler is given, so RxJava's missing-error consumer handles any stream error.
        io.reactivex.rxkotlin.DisposableKt.addTo(getVm().renderEvents.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListenerDispatcher(this, 18), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()), disposables);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ORIENTATION_LANDSCAPE is 2 and UNDEFINED is 0, so both pass the even test. Portrait,
        // which is 1, always turns two-page mode off, and landscape still needs the preference
        // set.
        getVm().twoPageMode.postValue(newConfig.orientation % 2 == 0
                && AppPreferences.instance.getBooleanOrFalse("KEY_PDF_HORIZONTAL_2PAGE"));
    }

    public PDFMainFragment() {
        // Passes the Kotlin class of PdfViewModel so the base class can supply the instance that
        // getVm returns.
        super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PdfViewModel.class));
    }

    /**
     * Moves to the page last read, as the synced reading position gives it (lastReadFile is the
     * 0-based page). The first page needs no move.
     */
    public final void moveToLastRead(String lastReadDate, int lastReadPercent, int lastReadFile, String lastReadPos) {
        // Zero and negative page values leave the current page unchanged.
        if (lastReadFile > 0) {
            getVm().navigateToPage(lastReadFile, false);
        }
    }

    /**
     * Maps a tool's ordinal to its ink-bar button: 0 and 1 are the two pens, 2 and 3 the two
     * highlighters, and 4 the eraser. Any other ordinal throws NoWhenBranchMatchedException.
     * showInkPopup uses the returned button to position the popup on tablets.
     */
    public final View getInkButton(InkTool tool) {
        int ordinal = tool.ordinal();
        ImageButton inkButton;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        inkButton = btn_ink_eraser;
                    } else {
                        inkButton = btn_ink_hight02;
                    }
                } else {
                    inkButton = btn_ink_hight01;
                }
            } else {
                inkButton = btn_ink_pen02;
            }
        } else {
            inkButton = btn_ink_pen01;
        }
        return inkButton;
    }
}
