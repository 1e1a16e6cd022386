package app.ui.dialog;

import androidx.lifecycle.u_2;

import app.deeplink.ThemeHelper;

/**
 * true selects the main status bar style; otherwise the style follows the viewer background color,
 * using the same colors as BDBeThemes.
 */
public final class StatusBarColorObserver<T> implements u_2<T> {
    @Override
    public final void d(T t) {
        Boolean it = (Boolean) t;
        ThemeHelper.Style style;
        if (it) {
            style = ThemeHelper.Style.MAIN_STATUS_BAR;
        } else {
            String color = this.fragment.getViewModel().backgroundColor.d();
            if (color == null) {
                return;
            }
            // Matching is exact and case-sensitive, so a null or unlisted color leaves the status
            // bar unchanged.
            switch (color) {
                case "#000000":
                    style = ThemeHelper.Style.BLACK_STATUS_BAR;
                    break;
                case "#477256":
                    style = ThemeHelper.Style.THEME07_STATUS_BAR;
                    break;
                case "#555555":
                    style = ThemeHelper.Style.THEME08_STATUS_BAR;
                    break;
                case "#e4f2e1":
                    style = ThemeHelper.Style.THEME06_STATUS_BAR;
                    break;
                case "#dddddd":
                    style = ThemeHelper.Style.THEME03_STATUS_BAR;
                    break;
                case "#f0f0f0":
                    style = ThemeHelper.Style.THEME02_STATUS_BAR;
                    break;
                case "#f6eeea":
                    style = ThemeHelper.Style.THEME04_STATUS_BAR;
                    break;
                case "#f9f5da":
                    style = ThemeHelper.Style.THEME05_STATUS_BAR;
                    break;
                case "#ffffff":
                    style = ThemeHelper.Style.WHITE_STATUS_BAR;
                    break;
                // An empty color, as in the noTheme entry, uses the white style.
                case "":
                    style = ThemeHelper.Style.WHITE_STATUS_BAR;
                    break;
                default:
                    return;
            }
        }
        ThemeHelper.applyStatusBarColor(this.fragment.c0(), style);
    }

    public StatusBarColorObserver(ComicMainPresenter fragment) {
        this.fragment = fragment;
    }

    public final ComicMainPresenter fragment;
}
