/*
 * Handles the boolean outcome of an RxJava font operation for a font view model. On true it
 * records the font and its path through the global AppSettings listener, then reports the outcome
 * to the supplied callback. After the callback returns, the view model's downloading flag is
 * cleared.
 */
package app.listeners;

import app.bdb.model.BdbFont;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class FontRemovalCallback implements Consumer {
    public final BaseFontViewModel viewModel;
    public final BdbFont font;
    public final String path;
    public final Function1 callback;

    public FontRemovalCallback(BaseFontViewModel baseFontViewModel, BdbFont bdbFont, String path, Function1 callbackFunction) {
        this.viewModel = baseFontViewModel;
        this.font = bdbFont;
        this.path = path;
        this.callback = callbackFunction;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        boolean booleanValue;
        BaseFontViewModel baseFontViewModel = this.viewModel;
        BdbFont bdbFont = this.font;
        String path = this.path;
        Function1 callbackFunction = this.callback;
        Boolean bool = (Boolean) obj;
        CommonUtil.checkParameterNotNull(baseFontViewModel, "this$0");
        CommonUtil.checkParameterNotNull(bdbFont, "$font");
        CommonUtil.checkParameterNotNull(path, "$path");
        CommonUtil.checkParameterNotNull(callbackFunction, "$callback");
        CommonUtil.checkParameterNotNull(bool, "it");
        // Only true saves the font; if bdbListener was never set, the lateinit error is thrown and
        // neither the callback nor the flag reset runs.
        if (bool.booleanValue()) {
            AppSettings appSettings = AppGlobals.bdbListener;
            if (appSettings != null) {
                appSettings.saveFont(bdbFont, path);
                booleanValue = true;
            } else {
                CommonUtil.throwLateinitError("bdbListener");
                throw null;
            }
        } else {
            booleanValue = false;
        }
        // The callback gets true only when saveFont was reached, and it runs while downloading is
        // still set.
        callbackFunction.invoke(Boolean.valueOf(booleanValue));
        baseFontViewModel.downloading = false;
    }
}
