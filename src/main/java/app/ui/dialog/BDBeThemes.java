/*
 * Builds two reader theme collections once, at class load. Each item pairs a name with two hex
 * colours. themes starts with "noTheme", whose colours are empty, followed by theme01 to theme09,
 * and backupThemes repeats those nine without "noTheme". The first colour of each item is one of
 * the values StatusBarColorObserver switches on.
 */
package app.ui.dialog;

import com.lanbevia.runaengine.data.BDBePubViewTheme;
import com.lanbevia.runaengine.data.BDBePubViewThemeItem;

public final class BDBeThemes {
    public static final BDBeThemes INSTANCE = new BDBeThemes();
    public static final BDBePubViewTheme themes = new BDBePubViewTheme();
    public static final BDBePubViewTheme backupThemes = new BDBePubViewTheme();

    static {
        // The empty first colour matches the "" case in StatusBarColorObserver, which gives the
        // white status bar.
        themes.Add(new BDBePubViewThemeItem("noTheme", "", ""));
        themes.Add(new BDBePubViewThemeItem("theme01", "#ffffff", "#000000"));
        themes.Add(new BDBePubViewThemeItem("theme02", "#f0f0f0", "#000000"));
        themes.Add(new BDBePubViewThemeItem("theme03", "#dddddd", "#000000"));
        themes.Add(new BDBePubViewThemeItem("theme04", "#f6eeea", "#1f1c1b"));
        themes.Add(new BDBePubViewThemeItem("theme05", "#f9f5da", "#1f1c0c"));
        themes.Add(new BDBePubViewThemeItem("theme06", "#e4f2e1", "#171e16"));
        themes.Add(new BDBePubViewThemeItem("theme07", "#477256", "#ffffff"));
        themes.Add(new BDBePubViewThemeItem("theme08", "#555555", "#ffffff"));
        themes.Add(new BDBePubViewThemeItem("theme09", "#000000", "#ffffff"));
        // Same nine items in the same order, so positions here are one lower than in themes.
        backupThemes.Add(new BDBePubViewThemeItem("theme01", "#ffffff", "#000000"));
        backupThemes.Add(new BDBePubViewThemeItem("theme02", "#f0f0f0", "#000000"));
        backupThemes.Add(new BDBePubViewThemeItem("theme03", "#dddddd", "#000000"));
        backupThemes.Add(new BDBePubViewThemeItem("theme04", "#f6eeea", "#1f1c1b"));
        backupThemes.Add(new BDBePubViewThemeItem("theme05", "#f9f5da", "#1f1c0c"));
        backupThemes.Add(new BDBePubViewThemeItem("theme06", "#e4f2e1", "#171e16"));
        backupThemes.Add(new BDBePubViewThemeItem("theme07", "#477256", "#ffffff"));
        backupThemes.Add(new BDBePubViewThemeItem("theme08", "#555555", "#ffffff"));
        backupThemes.Add(new BDBePubViewThemeItem("theme09", "#000000", "#ffffff"));
    }
}
