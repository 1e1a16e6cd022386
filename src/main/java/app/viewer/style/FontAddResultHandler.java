/*
 * Callback for adding a font: it receives a Boolean result and shows the fragment a success or
 * failure message from string resources. A null or non-Boolean argument throws on the cast or the
 * unboxing.
 */
package app.viewer.style;

import app.util.ImageLoader;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontAddResultHandler extends Lambda implements Function1 {
    public final EpubFontDialogFragment fragment;

    @Override
    public Object invoke(Object obj) {
        int messageRes;
        if (((Boolean) obj).booleanValue()) {
            messageRes = R.string.font_add_msg_success;
        } else {
            messageRes = R.string.font_add_msg_failed;
        }
        ImageLoader.showMessage(fragment, messageRes);
        return Unit.INSTANCE;
    }

    public FontAddResultHandler(EpubFontDialogFragment epubFontDialogFragment) {
        super(1);
        this.fragment = epubFontDialogFragment;
    }
}
