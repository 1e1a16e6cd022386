/*
 * Answer handler for a confirmation prompt that acts only on true, and its action removes the held
 * font. The font is converted with CoroutineBindings.fontToModel before being passed to
 * removeFont, and the outcome goes to a FontRemoveResultHandler for the same fragment. A false
 * answer does nothing.
 */
package app.viewer.style;

import app.binding.CoroutineBindings;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontInstallConfirmHandler extends Lambda implements Function1 {
    public final EpubFontDialogFragment fragment;

    public final Font font;

    // On confirmation the font is removed and the result reported to the user.
    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            fragment.getFontViewModel().removeFont(CoroutineBindings.fontToModel(font), new FontRemoveResultHandler(fragment));
        }
        return Unit.INSTANCE;
    }

    public FontInstallConfirmHandler(EpubFontDialogFragment epubFontDialogFragment, Font font) {
        super(1);
        this.fragment = epubFontDialogFragment;
        this.font = font;
    }
}
