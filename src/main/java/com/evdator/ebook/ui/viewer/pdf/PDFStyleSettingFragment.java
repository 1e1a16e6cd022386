/*
 * Runs a bottom-sheet settings panel for the PDF viewer that controls screen brightness and page
 * background theme through a PdfViewModel. The view model is resolved lazily with the activity's
 * default factory. onViewCreated sets up the toolbar, the brightness slider and ten theme buttons,
 * then restores the saved theme color. The inner ThemeSelector turns a chosen index into
 * background and text colors posted to the view model. onResume applies the slider's value to the
 * activity window's brightness, and onStart makes the sheet wrap its content.
 */
package com.evdator.ebook.ui.viewer.pdf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.click.ActionClickListener;
import app.click.ClickDispatcher3;
import app.click.ToggleButtonGroup;
import app.click.ViewClickListener;
import app.ui.dialog.BDBeThemes;
import app.ui.dialog.FullScreenBottomSheetDialogFragment;
import kotlin.Lazy;
import app.pdf.listener.PdfStyleSeekBarListener;
import app.audio.player.ViewObserver;
import app.pdfviewer.PdfViewModel;

import com.lanbevia.runaengine.data.BDBePubViewThemeItem;

public final class PDFStyleSettingFragment extends FullScreenBottomSheetDialogFragment {
    /**
     * Lazily created view model; it is resolved on the first getViewModel call using the factory
     * from ViewModelFactorySupplier.
     */
    public final Lazy viewModel$delegate;

    public PDFStyleSettingFragment() {
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PdfViewModel.class),
                new ViewModelStoreSupplier(this),
                new ViewModelFactorySupplier(this)
        );
    }

    /**
     * Every call goes through the lazy delegate, so the first call creates or fetches the view
     * model and later calls return that same instance.
     */
    public final PdfViewModel getViewModel() {
        return (PdfViewModel) viewModel$delegate.getValue();
    }

    /**
     * Tells the base bottom-sheet fragment that this sheet is not full screen.
     */
    @Override
    public boolean shouldUseFullScreen() { return false; }

    /**
     * After the base setup, the bottom sheet's height is switched to wrap content, so the sheet is
     * only as tall as its settings. Without a dialog nothing is changed. This runs at start, once
     * the dialog exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.getDialog() != null) {
            Dialog dialog = this.getDialog();
            kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
            View bottomSheetDesign = dialog.findViewById(com.evdator.aladin.R.id.design_bottom_sheet);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bottomSheetDesign, "dialog!!.findViewById(R.id.design_bottom_sheet)");
            // The params object is changed in place and then set back on the view, because
            // setLayoutParams is what makes the view lay out again with the new height.
            ViewGroup.LayoutParams lp = bottomSheetDesign.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheetDesign.setLayoutParams(lp);
        }
    }

    /**
     * Clears the dialog's dismiss message before super runs, so a later dismiss posts no message.
     * This is done only when the dialog exists and the instance is retained.
     */
    @Override
    public void onDestroyView() {
        if (this.getDialog() != null && this.getRetainInstance()) {
            Dialog dialog = this.getDialog();
            kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * On each resume the window brightness is taken from the slider: progress divided by 100 gives
     * a fraction, so progress 40 becomes 0.4f. With no activity or no window, nothing is applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        WindowManager.LayoutParams lp = null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                lp = window.getAttributes();
            }
        }

        if (lp != null) {
            View view = getView();
            lp.screenBrightness = ((SeekBar) view.findViewById(com.evdator.aladin.R.id.sb_brightness)).getProgress() / 100f;
        }

        activity = getActivity();
        Window window = null;
        if (activity != null) {
            window = activity.getWindow();
        }
        if (window != null) {
            window.setAttributes(lp);
        }
    }

    /**
     * Fills the sheet in a set order: toolbar text and hidden parts, the slider and its listener,
     * the theme buttons, the restored theme, and then the brightness observer.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        ((TextView) getView().findViewById(com.evdator.aladin.R.id.tv_toolbar_title))
                .setText("보기설정");
        getView().findViewById(com.evdator.aladin.R.id.v_toolbar_line).setVisibility(View.GONE);
        ((Group) getView().findViewById(com.evdator.aladin.R.id.group_font)).setVisibility(View.GONE);

        ((SeekBar) getView().findViewById(com.evdator.aladin.R.id.sb_brightness)).setMax(100);

        getView().findViewById(com.evdator.aladin.R.id.iv_toolbar_close).setOnClickListener(new ActionClickListener(this, 29));
        ((SeekBar) getView().findViewById(com.evdator.aladin.R.id.sb_brightness))
                .setOnSeekBarChangeListener(new PdfStyleSeekBarListener(this));

        // The group gets its ten theme button ids before the saved theme is selected below.
        ThemeSelector themeSelector = new ThemeSelector(view);
        themeSelector.bindButtons(new int[]{
                com.evdator.aladin.R.id.iv_tbg_origin,
                com.evdator.aladin.R.id.iv_tbg_01,
                com.evdator.aladin.R.id.iv_tbg_02,
                com.evdator.aladin.R.id.iv_tbg_03,
                com.evdator.aladin.R.id.iv_tbg_04,
                com.evdator.aladin.R.id.iv_tbg_05,
                com.evdator.aladin.R.id.iv_tbg_06,
                com.evdator.aladin.R.id.iv_tbg_07,
                com.evdator.aladin.R.id.iv_tbg_08,
                com.evdator.aladin.R.id.iv_tbg_09
        });
        // A missing saved color is first replaced by "#ffffff", so the non-null check and the
        // String cast that follow cannot fail on null.
        if (getViewModel().themeColor.getValue() == null) {
            getViewModel().themeColor.setValue("#ffffff");
        }
        Object savedColor = getViewModel().themeColor.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(savedColor);
        String curColor = (String) savedColor;

        // Map the stored background color to its theme button; unknown colors select the first theme
        int index = 1;
        // The switch is on String.hashCode, and each case still calls equals, so only an exact
        // match changes the index. For example, "#000000" gives 9, "#f0f0f0" gives 2 and the empty
        // string gives 0, while "#ffffff" and any unmatched color keep the starting index 1.
        try {
            switch (curColor.hashCode()) {
                case -1877103645:
                    if (curColor.equals("#000000")) {
                        index = 9;
                    }
                    break;
                case -1755911774:
                    if (curColor.equals("#477256")) {
                        index = 7;
                    }
                    break;
                case -1729186365:
                    if (curColor.equals("#555555")) {
                        index = 8;
                    }
                    break;
                case -354452278:
                    if (curColor.equals("#e4f2e1")) {
                        index = 6;
                    }
                    break;
                case -338763933:
                    if (curColor.equals("#dddddd")) {
                        index = 3;
                    }
                    break;
                case -329519103:
                    if (curColor.equals("#f0f0f0")) {
                        index = 2;
                    }
                    break;
                case -323956817:
                    if (curColor.equals("#f6eeea")) {
                        index = 4;
                    }
                    break;
                case -321202622:
                    if (curColor.equals("#f9f5da")) {
                        index = 5;
                    }
                    break;
                case -279597021:
                    curColor.equals("#ffffff");
                    break;
                case 0:
                    if (curColor.equals("")) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while matching sets the index to 0.
            index = 0;
        }

        // Selecting here posts the theme's background and text colors to the view model right
        // away, so the restored theme is applied as soon as the sheet opens.
        themeSelector.onSelect(index);
        themeSelector.refreshSelection();
        getView().findViewById(com.evdator.aladin.R.id.iv_more_dark).setOnClickListener(new ViewClickListener(this, 23));
        getView().findViewById(com.evdator.aladin.R.id.iv_more_brightness).setOnClickListener(new ClickDispatcher3(this, 23));
        // isReady is set only after the initial selection above has posted its colors.
        getViewModel().isReady = true;
        // Observing with the view lifecycle owner removes the observer when this view is
        // destroyed, so a recreated view does not get duplicate callbacks.
        getViewModel().brightness.observe(getViewLifecycleOwner(), new ViewObserver(this, 17));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.evdator.aladin.R.layout.fragment_pdfstyle_setting, container, false);
    }

    /**
     * Toggle group over the theme buttons; as an inner class it reaches the fragment's view model
     * whenever a theme is picked.
     */
    public final class ThemeSelector extends ToggleButtonGroup {
        public ThemeSelector(View view) {
            super(view);
        }

        /**
         * Stores the index, then reads that theme's item, where a null or empty background color
         * falls back to "#ffffff". Both colors go out through postValue, so observers receive them
         * later on the main thread. Indexes 7, 8 and 9 get white text and every other index gets
         * black; for example, index 8 posts "#ffffff" as the text color. The theme name is
         * returned and must not be null.
         */
        @Override
        public String onSelect(int itemIndex) {
            setSelectedIndex(itemIndex);
            BDBePubViewThemeItem themeItem = BDBeThemes.themes.getThemeItem(itemIndex);
            String bgString = themeItem.getBgColor();
            if (bgString == null || bgString.length() == 0) {
                bgString = "#ffffff";
            }

            ((MutableLiveData) getViewModel().backgroundColor).postValue(bgString);
            switch (itemIndex) {
                case 7:
                case 8:
                case 9:
                    getViewModel().textColor.postValue("#ffffff");
                    break;
                default:
                    getViewModel().textColor.postValue("#000000");
            }

            String theme = themeItem.getTheme();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(theme, "themeItem.theme");
            return theme;
        }

        /**
         * Marks only the button at the selected index as selected and clears all the others; null
         * slots in the button list are skipped.
         */
        @Override
        public void onSelectionChanged() {
            int length = getButtonList().length;
            for (int i = 0; i < length; ++i) {
                ImageView imageView = getButtonList()[i];
                if (imageView != null) {
                    imageView.setSelected(i == getSelectedIndex());
                }
            }
        }
    }

    public static final int DEFAULT_INDEX = 0;
}
