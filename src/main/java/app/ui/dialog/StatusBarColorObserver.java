/*
 * Observer that sets the status bar style of the presenter's activity from a Boolean. true selects
 * the main style. false maps the view model's current background colour to a matching style, and
 * leaves the bar unchanged when the colour is null or unknown.
 */
package app.ui.dialog;

import androidx.lifecycle.Observer;

import app.deeplink.ThemeHelper;

public final class StatusBarColorObserver<T> implements Observer<T> {
    @Override
    public final void onChanged(T t) {
        Boolean it = (Boolean) t;
        ThemeHelper.StatusBarStyle style;
        if (it) {
            style = ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR;
        } else {
            String color = this.fragment.getViewModel().backgroundColor.getValue();
            if (color == null) {
                return;
            }
            // Cases are exact lower-case strings, so "#FFFFFF" falls to default.
            switch (color) {
                case "#000000":
                    style = ThemeHelper.StatusBarStyle.BLACK_STATUS_BAR;
                    break;
                case "#477256":
                    style = ThemeHelper.StatusBarStyle.THEME07_STATUS_BAR;
                    break;
                case "#555555":
                    style = ThemeHelper.StatusBarStyle.THEME08_STATUS_BAR;
                    break;
                case "#e4f2e1":
                    style = ThemeHelper.StatusBarStyle.THEME06_STATUS_BAR;
                    break;
                case "#dddddd":
                    style = ThemeHelper.StatusBarStyle.THEME03_STATUS_BAR;
                    break;
                case "#f0f0f0":
                    style = ThemeHelper.StatusBarStyle.THEME02_STATUS_BAR;
                    break;
                case "#f6eeea":
                    style = ThemeHelper.StatusBarStyle.THEME04_STATUS_BAR;
                    break;
                case "#f9f5da":
                    style = ThemeHelper.StatusBarStyle.THEME05_STATUS_BAR;
                    break;
                case "#ffffff":
                    style = ThemeHelper.StatusBarStyle.WHITE_STATUS_BAR;
                    break;
                // The empty colour, as used by the noTheme entry, gets the white style like
                // "#ffffff".
                case "":
                    style = ThemeHelper.StatusBarStyle.WHITE_STATUS_BAR;
                    break;
                // Any other colour returns without calling applyStatusBarColor.
                default:
                    return;
            }
        }
        ThemeHelper.applyStatusBarColor(this.fragment.requireActivity(), style);
    }

    public StatusBarColorObserver(ComicMainPresenter fragment) {
        this.fragment = fragment;
    }

    public final ComicMainPresenter fragment;
}
