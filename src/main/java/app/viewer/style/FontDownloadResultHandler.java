/*
 * Callback for a font download: a true result shows the success message and false shows the error
 * message, both through ImageLoader.showMessage on the fragment. A null or non-Boolean argument
 * throws.
 */
package app.viewer.style;

import app.util.ImageLoader;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontDownloadResultHandler extends Lambda implements Function1 {
    public final EpubFontDialogFragment fragment;

    @Override
    public Object invoke(Object obj) {
        int messageRes;
        if (((Boolean) obj).booleanValue()) {
            messageRes = R.string.msg_font_download_success;
        } else {
            messageRes = R.string.msg_font_download_error;
        }
        ImageLoader.showMessage(fragment, messageRes);
        return Unit.INSTANCE;
    }

    public FontDownloadResultHandler(EpubFontDialogFragment epubFontDialogFragment) {
        super(1);
        this.fragment = epubFontDialogFragment;
    }
}
