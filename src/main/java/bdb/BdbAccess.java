/*
 * Supplies the base view model's default font from the book font kept in the shared global
 * settings.
 */
package bdb;

import app.bdb.model.BdbFont;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.listeners.BaseFontViewModel;
import app.db.CommonUtil;

public class BdbAccess extends BaseFontViewModel {

    @Override
    public BdbFont getDefaultFont() {
        AppSettings appSettings = AppGlobals.bdbListener;
        // Unset settings are reported as an uninitialized lateinit property.
        if (appSettings == null) {
            CommonUtil.throwLateinitError("bdbListener");
            throw null;
        }
        return appSettings.getBookFont();
    }
}
