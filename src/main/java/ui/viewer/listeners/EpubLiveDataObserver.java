/*
 * Observes LiveData for an EPUB reader fragment, with kind choosing the reaction. Kind 0 takes a
 * Boolean trigger. On true, it configures the view model's epubView from AppSettings, injects
 * engine CSS and JS read from assets and calls InitView. It then creates the TextToSpeech engine
 * and sets autoPlay back to false. Any other kind enables or disables the footer's shuffle button
 * to match the Boolean, and skips quietly when the binding, footer or button is missing.
 */
package ui.viewer.listeners;

import app.epub.viewer.EpubViewModel;

import android.graphics.Rect;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import app.databinding.EpubViewBinding;
import app.databinding.PlayerBinding;

import app.config.AppGlobals;
import app.db.CommonUtil;

public final class EpubLiveDataObserver implements Observer {
    public final int kind;
    public final EpubMainFragment fragment;

    public EpubLiveDataObserver(EpubMainFragment epubMainFragment, int n) {
        this.kind = n;
        this.fragment = epubMainFragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                EpubMainFragment fragment = this.fragment;
                Boolean value = (Boolean) object;
                int n = EpubMainFragment.DEFAULT_FLAG;
                // A false value does nothing and leaves autoPlay untouched; a null value throws on
                // unboxing.
                if (value) {
                    EpubViewModel viewModel = (EpubViewModel) fragment.getViewModel();
                    BDBePubView epubView = viewModel.epubView;
                    // A null epubView skips only the viewer setup: TTS is still created and
                    // autoPlay is still cleared.
                    initViewer: {
                        if (epubView != null) {
                            // an empty book root skips both the viewer setup and the TTS engine
                            if (viewModel.bookRoot.length() == 0) {
                                break initViewer;
                            }
                            // Books whose drmVersion is below 23052611 are set up with an
                            // encrypted TOC; the same flag fills both arguments.
                            boolean isTocEncrypt = viewModel.bookConfig.drmVersion < 23052611;
                            // Worked example: a stored style of 0 gives height 0, while a style of
                            // 1 uses viewModel.bottomInfoHeight.
                            int bottomInfoHeight = AppGlobals.getBdbListener().getIntSetting("KEY_EPUB_BOTTOM_STYLE", 0) == 0 ? 0 : viewModel.bottomInfoHeight;
                            // InitView receives an empty rect of (0, 0, 0, 0); no size is measured
                            // here.
                            Rect rect = new Rect(0, 0, 0, 0);
                            // Each setter takes one AppSettings value, but the getter and setter
                            // names often differ (getDefaultTheme feeds setPickerGravity,
                            // isTtsEnabled feeds setPickerFullSize), so check these pairings when
                            // changing either side.
                            epubView.setPickerGravity(AppGlobals.getBdbListener().getDefaultTheme());
                            epubView.setPickerFullSize(AppGlobals.getBdbListener().isTtsEnabled());
                            epubView.setUseHandlerPickerMode(AppGlobals.getBdbListener().getDefaultMargin());
                            epubView.setMemoLocation(AppGlobals.getBdbListener().getMemoLocation());
                            epubView.setPickerHorizontal(AppGlobals.getBdbListener().getPickerHorizontal());
                            epubView.setFullScreenMode(AppGlobals.getBdbListener().getFullScreenMode());
                            epubView.setCustomSelectionColor(AppGlobals.getBdbListener().getUserStyleSheet());
                            epubView.setEpubJs(AppGlobals.getBdbListener().isScrollMode());
                            epubView.setIsFullScreen(AppGlobals.getBdbListener().getBooleanSetting("KEY_FULL_SCREEN", false));
                            epubView.setUsePinchZoom(AppGlobals.getBdbListener().getBooleanSetting("KEY_EPUB_USE_PINCH_ZOOM", false));
                            epubView.setBottomInfoHeight(bottomInfoHeight);
                            epubView.setIsTocEncrypt(isTocEncrypt, isTocEncrypt);
                            epubView.setFontSizeList(viewModel.hiddenPageList);
                            // The stored integer is turned into an effect through
                            // BDB_PAGE_EFFECT.fromInteger; with nothing saved, the default 0 is
                            // converted.
                            epubView.setPageEffect(BDB_PAGE_EFFECT.fromInteger(AppGlobals.getBdbListener().getIntSetting("KEY_EPUB_PAGE_EFFECT_TYPE", 0)));
                            epubView.setUseSound(AppGlobals.getBdbListener().getBooleanSetting("KEY_PAGE_EFFECT_SOUND", false));
                            epubView.setIsEink(AppGlobals.getBdbListener().isEInkDevice());
                            epubView.setSearchCount(AppGlobals.getBdbListener().getPadding());
                            epubView.setLineColor(AppGlobals.getBdbListener().getSelectionColor());
                            epubView.setLineWidth(AppGlobals.getBdbListener().getDefaultPageMode());
                            // Both assets are wrapped in HTML tags before being handed over. For
                            // example, CSS text X becomes "<style>", a newline, X, a newline, then
                            // "</style>"; the JS gets a script tag of type text/javascript in the
                            // same way.
                            String css = viewModel.readAssetText("mathml.css");
                            String js = viewModel.readAssetText("runaengine.js");
                            String engineCss = new StringBuffer().append("<style>\n").append(css).append("\n</style>").toString();
                            String engineJs = new StringBuffer().append("<script type=\"text/javascript\">\n").append(js)
                                    .append("\n</script>").toString();
                            epubView.setStrEngineCSS(engineCss);
                            epubView.setStrEngineJS(engineJs);
                            // The device flag is true only when CommonUtil.areEqual matches
                            // Build.MODEL against one of the five listed model strings; every
                            // other model gives false.
                            String model = Build.MODEL;
                            epubView.setEbookDevice(CommonUtil.areEqual(model, "kepub_crema") || CommonUtil.areEqual(model, "CREMA-0610L")
                                    || CommonUtil.areEqual(model, "CREMA-0630L") || CommonUtil.areEqual(model, "CREMA-0640L")
                                    || CommonUtil.areEqual(model, "Crema 1"));
                            // InitView runs after all the setters above, while
                            // setBDBePubSmilController and setBright run after it, on a view that
                            // is already initialized.
                            epubView.InitView(epubView.getContext(), viewModel.bookRoot, viewModel.getPosition(), viewModel.getConfig(), rect, viewModel.drmHelper2, viewModel.getViewListener(), viewModel.annotationItems, false, false, viewModel.isTwoPageHorizontal());
                            epubView.setBDBePubSmilController(viewModel.smilListener);
                            epubView.setBright(AppGlobals.getBdbListener().getBooleanSetting("KEY_USE_GESTURE_BRIGHTNESS", false));
                        }
                        // TTS is built with the application context, and its initialization result
                        // comes back later through ttsInitListener.
                        viewModel.tts = new TextToSpeech(AppGlobals.getApplication(), viewModel.ttsInitListener);
                    }
                    ((EpubViewModel) fragment.getViewModel()).autoPlay.setValue(Boolean.FALSE);
                }
                return;
            }
            default: {
                ImageButton button = null;
                EpubViewBinding binding = this.fragment.binding;
                Boolean value = (Boolean) object;
                int n = EpubMainFragment.DEFAULT_FLAG;
                // Any link in this chain may be null, for example while no view is bound. The
                // lookup stops at the first null, and the button update is then skipped.
                if (binding != null) {
                    PlayerBinding footerView = binding.footerView;
                    if (footerView != null) {
                        button = footerView.shuffleButton;
                    }
                }
                if (button == null) return;
                button.setEnabled(value);
                return;
            }
        }
    }
}
