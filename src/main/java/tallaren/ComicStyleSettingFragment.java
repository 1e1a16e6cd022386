package tallaren;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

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

/**
 * This bottom sheet sets comic brightness and chooses one of nine theme backgrounds. The chosen
 * theme writes background, theme and text colours into ComicViewModel.
 */
public final class ComicStyleSettingFragment extends FullScreenBottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    public ComicViewModel viewModel;

    /**
     * Button i is selected exactly when i equals selectedIndex. Null buttons are skipped.
     */
    public final class ThemeBackgroundSelector extends ToggleButtonGroup {
        public ThemeBackgroundSelector() {
            super(ComicStyleSettingFragment.this.rootView);
        }

        @Override // app.click.ToggleButtonGroup
        public void onSelectionChanged() {
            // The loop runs up to and including the last index. An empty array leaves nothing to
            // update.
            int length = getButtons().length - 1;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    ImageView imageView = getButtons()[i];
                    if (imageView != null) {
                        imageView.setSelected(i == selectedIndex);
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
            this.selectedIndex = i;
            BDBeThemes bDBeThemes = BDBeThemes.INSTANCE;
            BDBePubViewThemeItem themeItem = BDBeThemes.backupThemes.getThemeItem(i);
            String bgColor = themeItem.getBgColor();
            if ((bgColor == null || bgColor.length() == 0 ? 1 : 0) != 0) {
                bgColor = "#ffffff";
            }
            ComicStyleSettingFragment.this.getViewModel().backgroundColorLive.l(bgColor);
            ComicStyleSettingFragment.this.getViewModel().themeColorLive.l(bgColor);
            // Themes 6 to 8 get white text and all others get black, e.g. i = 7 gives "#ffffff".
            if (i == 6 || i == 7 || i == 8) {
                ComicStyleSettingFragment.this.getViewModel().textColorLive.l("#ffffff");
            } else {
                ComicStyleSettingFragment.this.getViewModel().textColorLive.l("#000000");
            }
            String theme = themeItem.getTheme();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(theme, "themeItem.theme");
            return theme;
        }
    }

    @Override
    public void K(Bundle bundle) {
        // The view model comes from the activity returned by c0(), not from this fragment.
        super.K(bundle);
        androidx.fragment.app.f_2 activity = c0();
        c0_2 viewModel = new e0_2(activity).a(ComicViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity()).ge…micViewModel::class.java)");
        this.viewModel = (ComicViewModel) viewModel;
    }

    @Override
    public void N() {
        Dialog dialog = this.j0;
        // The dismiss message is cleared only when the dialog exists and F is set, and this
        // happens before super.N() runs.
        if (!(dialog == null || !F)) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.N();
    }

    @Override
    public void Y(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        View view3 = this.J;
        View view4 = null;
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_toolbar_title))).setText(z(R.string.style_setting));
        View view5 = this.J;
        ((ImageView) (view5 == null ? null : view5.findViewById(R.id.iv_toolbar_close))).setOnClickListener(new ClickHandler(this, 18));
        View view6 = this.J;
        ((SeekBar) (view6 == null ? null : view6.findViewById(R.id.sb_brightness))).setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // ThemeBackgroundSelector reads rootView in its constructor, so L must have run first.
        ThemeBackgroundSelector themeBackgroundSelector = new ThemeBackgroundSelector();
        themeBackgroundSelector.bindButtons(new int[]{R.id.iv_tbg_01, R.id.iv_tbg_02, R.id.iv_tbg_03, R.id.iv_tbg_04, R.id.iv_tbg_05, R.id.iv_tbg_06, R.id.iv_tbg_07, R.id.iv_tbg_08, R.id.iv_tbg_09});
        // If no theme colour has been chosen yet, white is used, so the cast below always gets a
        // value.
        if (getViewModel().themeColorLive.d() == null) {
            getViewModel().themeColorLive.k("#ffffff");
        }
        Object themeColor = getViewModel().themeColorLive.d();
        kotlin.jvm.internal.Intrinsics.checkNotNull(themeColor);
        String str = (String) themeColor;
        BDBeThemes bDBeThemes = BDBeThemes.INSTANCE;
        // onSelect runs before refreshSelection so that selectedIndex is already set when the
        // buttons are highlighted. onSelect also writes the colours back to the view model.
        themeBackgroundSelector.onSelect(BDBeThemes.backupThemes.getIndexFromBackground(str));
        themeBackgroundSelector.refreshSelection();
        View view7 = this.J;
        ((ImageView) (view7 == null ? null : view7.findViewById(R.id.iv_more_dark))).setOnClickListener(new ScreenClickListener(this, 17));
        View view8 = this.J;
        if (view8 != null) {
            view4 = view8.findViewById(R.id.iv_more_brightness);
        }
        ((ImageView) view4).setOnClickListener(new ViewClickDispatcher(this, 21));
        getViewModel().brightnessLive.e(B(), new ViewerObserver(this, 8));
    }

    @Override
    public View L(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated with no parent. rootView must be assigned here, before Y builds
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
     * This throws if K has not yet assigned viewModel.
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
