/*
 * A bottom-sheet dialog fragment for comic style settings: a brightness seek bar, nine theme
 * background buttons and two further buttons. It shares the activity's ComicViewModel, so the
 * viewer sees every change. The order matters: onCreate fetches the view model, onCreateView
 * inflates the layout and sets rootView, and onViewCreated wires the listeners. onViewCreated also
 * restores the theme selection from themeColorLive, defaulting to white, and observes brightness
 * for the view's lifetime. Choosing a theme posts the background, theme and text colours and saves
 * KEY_COMIC_THEME.
 */
package tallaren;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.click.ClickHandler;
import app.click.ScreenClickListener;
import app.click.ToggleButtonGroup;
import app.click2.ViewClickDispatcher;
import app.dispatch.ComicViewModel;
import app.ui.dialog.BDBeThemes;
import app.ui.dialog.FullScreenBottomSheetDialogFragment;
import app.viewer.ViewerObserver;

import com.lanbevia.runaengine.data.BDBePubViewThemeItem;
import com.evdator.aladin.R;

public final class ComicStyleSettingFragment extends FullScreenBottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * This is set in onCreateView and passed to the ToggleButtonGroup that the theme selector
     * builds.
     */
    public View rootView;
    /**
     * This is assigned in onCreate. Reading it through getViewModel any earlier throws.
     */
    public ComicViewModel viewModel;

    /**
     * An inner class, so it reads the enclosing fragment's rootView and view model when it is
     * built and on every selection.
     */
    public final class ThemeBackgroundSelector extends ToggleButtonGroup {
        public ThemeBackgroundSelector() {
            super(ComicStyleSettingFragment.this.rootView);
        }

        @Override // app.click.ToggleButtonGroup
        public void onSelectionChanged() {
            // length is the last index. An empty button array gives -1, and the loop never runs.
            int length = getButtonList().length - 1;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    ImageView imageView = getButtonList()[i];
                    if (imageView != null) {
                        imageView.setSelected(i == getSelectedIndex());
                    }
                    if (i2 > length) {
                        return;
                    }
                    i = i2;
                }
            }
        }

        @Override // app.click.ToggleButtonGroup
        public String onSelect(int i) {
            // The index is stored first, so onSelectionChanged highlights the button the user
            // picked.
            setSelectedIndex(i);
            BDBeThemes bDBeThemes = BDBeThemes.INSTANCE;
            BDBePubViewThemeItem themeItem = BDBeThemes.backupThemes.getThemeItem(i);
            String bgColor = themeItem.getBgColor();
            // A null or empty background colour falls back to "#ffffff", so the posted and saved
            // colour is never empty.
            if ((bgColor == null || bgColor.length() == 0 ? 1 : 0) != 0) {
                bgColor = "#ffffff";
            }
            ComicStyleSettingFragment.this.getViewModel().backgroundColor.postValue(bgColor);
            ComicStyleSettingFragment.this.getViewModel().themeColorLive.postValue(bgColor);
            app.config.AppGlobals.getBdbListener().saveStringSetting("KEY_COMIC_THEME", bgColor);
            // Indices 6, 7 and 8 get white text. Every other index gets black text.
            if (i == 6 || i == 7 || i == 8) {
                ComicStyleSettingFragment.this.getViewModel().textColor.postValue("#ffffff");
            } else {
                ComicStyleSettingFragment.this.getViewModel().textColor.postValue("#000000");
            }
            String theme = themeItem.getTheme();
            // Throws if the theme item has no theme name. Otherwise that name is returned to the
            // caller.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(theme, "themeItem.theme");
            return theme;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view model comes from the activity returned by requireActivity(), not from this fragment.
        super.onCreate(bundle);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        ViewModel viewModel = new ViewModelProvider(activity).get(ComicViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity()).ge…micViewModel::class.java)");
        this.viewModel = (ComicViewModel) viewModel;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = this.getDialog();
        // The dismiss message is cleared only when the dialog exists and the instance is retained,
        // and this happens before super.onDestroyView() runs.
        if (!(dialog == null || !getRetainInstance())) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        View view3 = this.getView();
        View view4 = null;
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_toolbar_title))).setText(getString(R.string.style_setting));
        View view5 = this.getView();
        ((ImageView) (view5 == null ? null : view5.findViewById(R.id.iv_toolbar_close))).setOnClickListener(new ClickHandler(this, 18));
        View view6 = this.getView();
        ((SeekBar) (view6 == null ? null : view6.findViewById(R.id.sb_brightness))).setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // ThemeBackgroundSelector reads rootView in its constructor, so onCreateView must have run first.
        ThemeBackgroundSelector themeBackgroundSelector = new ThemeBackgroundSelector();
        themeBackgroundSelector.bindButtons(new int[]{R.id.iv_tbg_01, R.id.iv_tbg_02, R.id.iv_tbg_03, R.id.iv_tbg_04, R.id.iv_tbg_05, R.id.iv_tbg_06, R.id.iv_tbg_07, R.id.iv_tbg_08, R.id.iv_tbg_09});
        // When nothing has been stored yet, white is used, so the lookup below always has a value
        // to map.
        if (getViewModel().themeColorLive.getValue() == null) {
            getViewModel().themeColorLive.setValue("#ffffff");
        }
        Object themeColor = getViewModel().themeColorLive.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(themeColor);
        String str = (String) themeColor;
        BDBeThemes bDBeThemes = BDBeThemes.INSTANCE;
        // Restoring the selection goes through onSelect, so it also re-posts every colour and
        // saves KEY_COMIC_THEME again.
        themeBackgroundSelector.onSelect(BDBeThemes.backupThemes.getIndexFromBackground(str));
        themeBackgroundSelector.refreshSelection();
        View view7 = this.getView();
        ((ImageView) (view7 == null ? null : view7.findViewById(R.id.iv_more_dark))).setOnClickListener(new ScreenClickListener(this, 17));
        View view8 = this.getView();
        if (view8 != null) {
            view4 = view8.findViewById(R.id.iv_more_brightness);
        }
        ((ImageView) view4).setOnClickListener(new ViewClickDispatcher(this, 21));
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed, while the shared view model lives on.
        getViewModel().brightness.observe(getViewLifecycleOwner(), new ViewerObserver(this, 8));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated with no parent. rootView must be assigned here, before onViewCreated builds
        // the selector.
        View inflate = layoutInflater.inflate(R.layout.comic_style_layout, null);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public boolean shouldUseFullScreen() {
        return false;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has assigned the
     * view model.
     */
    public final ComicViewModel getViewModel() {
        ComicViewModel comicViewModel = this.viewModel;
        if (comicViewModel != null) {
            return comicViewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
