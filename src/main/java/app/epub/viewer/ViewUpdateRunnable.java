/*
 * Runs one of four UI updates chosen by kind. Kind 0 highlights the current TTS segment, 1
 * forwards a multimedia time update to the web view's listener, 2 refreshes a comic fragment after
 * a page change, and any other value applies a style config from the settings dialog. For that
 * last case it logs the settings, changes the font from the dialog controller's config, and
 * reconfigures the view from the passed config. It then maps the background color to an index that
 * decides the text color, and applies the background.
 */
package app.epub.viewer;

import android.util.Log;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.view.BDBWebView;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import app.dispatch.ComicViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewUpdateRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // colorIndex starts at 0, so a null or unrecognized background color is treated as light
        // and gets black text.
        int colorIndex = 0;
        EpubViewModel viewModel;
        String value;
        switch(this.kind) {
            case 0:
                viewModel = (EpubViewModel)this.target;
                Ref.ObjectRef textRef = (Ref.ObjectRef)this.payload;
                BDBePubView ttsView = viewModel.epubView;
                if (ttsView != null) {
                    // The holder is dereferenced at run time, so the latest segment assigned to it
                    // is the one highlighted.
                    Object text = textRef.element;
                    ttsView.AVDTTSHightlightWithIndex(((AVDTTSText)text).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
                }

                return;
            case 1:
                BDBWebView.JsBridge bridge = (BDBWebView.JsBridge)this.target;
                BDBePubMultimediaItem item = (BDBePubMultimediaItem)this.payload;
                // The listener is reached through the bridge's web view and is called on whichever
                // thread runs this Runnable.
                bridge.webView.listener.OnMultimediaTimeUpdate(item);
                return;
            case 2:
                ComicMainFragment fragment = (ComicMainFragment)this.target;
                // position is unboxed by setSelection below, so a null payload throws in scroll
                // mode.
                Integer position = (Integer)this.payload;
                int comicInit = ComicMainFragment.DEFAULT_INDEX;
                // Objects.equals treats a null scrollModeLive value as not scroll mode, so the
                // paged branch runs.
                if (Objects.equals(((ComicViewModel)fragment.getViewModel()).scrollModeLive.getValue(), Boolean.TRUE)) {
                    ((android.widget.BaseAdapter) fragment.getBinding().thumbnailList.getAdapter()).notifyDataSetChanged();
                    fragment.getBinding().thumbnailList.setSelection(position);
                } else {
                    ((ComicViewModel)fragment.getViewModel()).getController().loadBitmap(false);
                    fragment.applyPageAnimation();
                }

                // The page indicator is updated in both modes, after the content change.
                fragment.updatePageIndicator();
                return;
            default:
                EpubStyleSettingDialogFragment dialog = (EpubStyleSettingDialogFragment)this.target;
                BDBePubViewConfig config = (BDBePubViewConfig)this.payload;
                int dialogInit = EpubStyleSettingDialogFragment.ZERO;
                // Without an epub view in the dialog, nothing is logged or applied, text color
                // included.
                if (dialog.bdbePubView != null) {
                    Log.i("setting", "------------configSetting----------");
                    Log.i("setting", "keepBookStyle : " + config.getKeepBookStyle());
                    Log.i("setting", "eFontSize : " + config.getFontsize());
                    Log.i("setting", "nFontType : " + config.getFont());
                    // Logs the controller's font next to the passed config's font, since the two
                    // configs are applied separately below.
                    EpubStyleSettingDialogFragment.SettingController controller = dialog.settingController;
                    BDBePubViewConfig controllerConfig = controller.config;
                    Log.i("setting", "nFontType222 : " + controllerConfig.getFont());
                    Log.i("setting", "eLineHeight : " + config.getLineHeight());
                    Log.i("setting", "eMargin : " + config.getLeftRightMargin());
                    Log.i("setting", "eParagraphHeight : " + config.getParagraphMargin());
                    Log.i("setting", "m_AlignMode : " + config.getAlignMode());
                    Log.i("setting", "eTextIndent : " + config.getIndent());
                    Log.i("setting", "PageEffect : " + config.getPageEffect());
                    Log.i("setting", "eViewColor : " + config.getBackColor() + " , eViewColor2 : " + dialog.getViewModel().getConfig().getBackColor());
                    Log.i("setting", "getTheme : " + config.getTheme());
                    Log.i("setting", "getFontColor : " + config.getFontColor());
                    Log.i("setting", "getFontPath : " + config.getFontPath());
                    // The font change reads both font and path from the controller's config, not
                    // from the passed config.
                    BDBePubView fontView = dialog.getViewModel().epubView;
                    if (fontView != null) {
                        EpubStyleSettingDialogFragment.SettingController fontController = dialog.settingController;
                        BDBePubViewConfig fontConfig = fontController.config;
                        value = fontConfig.getFont();
                        EpubStyleSettingDialogFragment.SettingController pathController = dialog.settingController;
                        BDBePubViewConfig pathConfig = pathController.config;
                        fontView.changeFont(value, pathConfig.getFontPath());
                    }

                    // ReConfig is then given the passed config's font and path along with the
                    // other fields, after the font change above.
                    BDBePubView configView = dialog.getViewModel().epubView;
                    if (configView != null) {
                        // false comes first, then each field of the passed config in the order of
                        // ReConfig's parameters.
                        configView.ReConfig(false, config.getFont(), config.getFontPath(), config.getFontsize(), config.getFontWeight(), config.getLineHeight(), config.getLeftRightMargin(), config.getTopBottomMargin(), config.getParagraphMargin(), config.getAlignMode(), config.getIndent(), config.getPageEffect(), config.getTheme(), config.getUseGlobalConfig(), config.getScrollMode());
                    }
                    value = config.getBackColor();
                    if (value != null) {
                        // Switching on hashCode and then confirming with equals maps each known
                        // color string to an index from 1 to 9. A string that shares a hash but
                        // differs leaves colorIndex unchanged. For example, #477256 gives 7 and
                        // #ffffff gives 1.
                        switch(value.hashCode()) {
                            case -338763933:
                                if (value.equals("#dddddd")) {
                                    colorIndex = 3;
                                }
                                break;
                            case -329519103:
                                if (value.equals("#f0f0f0")) {
                                    colorIndex = 2;
                                }
                                break;
                            case -323956817:
                                if (value.equals("#f6eeea")) {
                                    colorIndex = 4;
                                }
                                break;
                            case -321202622:
                                if (value.equals("#f9f5da")) {
                                    colorIndex = 5;
                                }
                                break;
                            case -279597021:
                                if (value.equals("#ffffff")) {
                                    colorIndex = 1;
                                }
                                break;
                            case -354452278:
                                if (value.equals("#e4f2e1")) {
                                    colorIndex = 6;
                                }
                                break;
                            case -1729186365:
                                if (value.equals("#555555")) {
                                    colorIndex = 8;
                                }
                                break;
                            case -1755911774:
                                if (value.equals("#477256")) {
                                    colorIndex = 7;
                                }
                                break;
                            case -1877103645:
                                if (value.equals("#000000")) {
                                    colorIndex = 9;
                                }
                                break;
                            case 0:
                                if (value.equals("")) {
                                    colorIndex = 0;
                                }
                        }
                    }

                    // Dark backgrounds (7, 8, 9) get white text, all others black text
                    switch(colorIndex) {
                        case 7:
                        case 8:
                        case 9:
                            // For example, #555555 maps to 8 and so gets #ffffff text, while
                            // #f0f0f0 maps to 2 and gets #000000.
                            dialog.getViewModel().textColor.setValue("#ffffff");
                            break;
                        default:
                            dialog.getViewModel().textColor.setValue("#000000");
                    }

                    // The background is applied after the text color is set, using the passed
                    // config's color as is, even when it is null or unmatched.
                    viewModel = dialog.getViewModel();
                    value = config.getBackColor();
                    viewModel.applyBackgroundColor(value);
                }

        }
    }
}
