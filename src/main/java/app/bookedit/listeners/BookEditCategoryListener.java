/*
 * Turns a checked button in the category radio group into the activity's fileType filter value,
 * then restyles the five bottom-bar options to match. The method first records the type and then
 * clears the selected state of every option. Next it resets every option's text to a night-mode or
 * day-mode base color. Finally it marks the option for the chosen type and colors it with the
 * theme's main color. The steps must run in that order, because the last step overrides the
 * selection and color set by the reset steps.
 */
package app.bookedit.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import androidx.core.content.ContextCompat;
import app.databinding.BaseMainBinding;
import app.db.CommonUtil;
import app.deeplink.ThemeHelper;

/**
 * Holds no state of its own; fileType and binding live on the activity, so other code reading
 * fileType sees the value written here.
 */
public final class BookEditCategoryListener implements RadioGroup.OnCheckedChangeListener {
    public final BookEditActivity activity;

    public BookEditCategoryListener(BookEditActivity bookEditActivity) {
        this.activity = bookEditActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        RadioButton allButton;
        RadioButton pdfButton;
        RadioButton epubButton;
        RadioButton audioButton;
        RadioButton comicButton;
        final BookEditActivity bookEditActivity = this.activity;
        int noValue = BookEditActivity.NO_VALUE;
        // Fails fast if the listener was built with a null activity.
        CommonUtil.checkParameterNotNull(bookEditActivity, "this$0");
        // An id outside the five known buttons leaves fileType unchanged, so the styling below
        // reflects whatever type was set before.
        switch (checkedId) {
            case R.id.cb_all:
                // The empty string stands for all file types and is matched by the hash-0 case
                // below.
                bookEditActivity.fileType = "";
                break;
            case R.id.cb_audio:
                bookEditActivity.fileType = "AUDIO";
                break;
            case R.id.cb_comic:
                bookEditActivity.fileType = "COMIC";
                break;
            case R.id.cb_epub:
                bookEditActivity.fileType = "EPUB";
                break;
            case R.id.cb_pdf:
                bookEditActivity.fileType = "PDF";
                break;
        }
        // Read back after the switch so the styling uses the stored value, including one left over
        // from an earlier call.
        String type = bookEditActivity.fileType;
        // binding is lateinit; every access below rechecks it and throws if this listener fires
        // before the activity has set it.
        BaseMainBinding clearAllBinding = bookEditActivity.binding;
        if (clearAllBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        // Clearing all five options first leaves at most one selected after the switch below.
        clearAllBinding.bottomBar.radioOption1.setSelected(false);
        BaseMainBinding clearEpubBinding = bookEditActivity.binding;
        if (clearEpubBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        clearEpubBinding.bottomBar.radioOption5.setSelected(false);
        BaseMainBinding clearPdfBinding = bookEditActivity.binding;
        if (clearPdfBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        clearPdfBinding.bottomBar.radioOption9.setSelected(false);
        BaseMainBinding clearComicBinding = bookEditActivity.binding;
        if (clearComicBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        clearComicBinding.bottomBar.radioOption4.setSelected(false);
        BaseMainBinding clearAudioBinding = bookEditActivity.binding;
        if (clearAudioBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        clearAudioBinding.bottomBar.radioOption2.setSelected(false);
        // Base text colors are white in night mode and black otherwise, applied to all five
        // options before the chosen one is recolored.
        if (ThemeHelper.isNightModeEnabled()) {
            BaseMainBinding allBinding = bookEditActivity.binding;
            if (allBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            // Colors are resolved from resources through ContextCompat, with the activity as the
            // context.
            allBinding.bottomBar.radioOption1.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.white));
            BaseMainBinding epubBinding = bookEditActivity.binding;
            if (epubBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            epubBinding.bottomBar.radioOption5.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.white));
            BaseMainBinding pdfBinding = bookEditActivity.binding;
            if (pdfBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            pdfBinding.bottomBar.radioOption9.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.white));
            BaseMainBinding comicBinding = bookEditActivity.binding;
            if (comicBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            comicBinding.bottomBar.radioOption4.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.white));
            BaseMainBinding audioBinding = bookEditActivity.binding;
            // Same lateinit check with the branches swapped; a null binding still throws.
            if (audioBinding != null) {
                audioBinding.bottomBar.radioOption2.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.white));
            } else {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
        } else {
            BaseMainBinding allBinding = bookEditActivity.binding;
            if (allBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            // Day-mode counterpart: every option gets the black resource color.
            allBinding.bottomBar.radioOption1.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.black));
            BaseMainBinding epubBinding = bookEditActivity.binding;
            if (epubBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            epubBinding.bottomBar.radioOption5.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.black));
            BaseMainBinding pdfBinding = bookEditActivity.binding;
            if (pdfBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            pdfBinding.bottomBar.radioOption9.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.black));
            BaseMainBinding comicBinding = bookEditActivity.binding;
            if (comicBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            comicBinding.bottomBar.radioOption4.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.black));
            BaseMainBinding audioBinding = bookEditActivity.binding;
            if (audioBinding != null) {
                audioBinding.bottomBar.radioOption2.setTextColor(ContextCompat.getColor(bookEditActivity, R.color.black));
            } else {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
        }
        // Highlight the button that matches the chosen file type
        switch (type.hashCode()) {
            // The switch on String.hashCode picks a case and the equals call confirms it, since
            // different strings can share a hash; the empty string hashes to 0.
            case 0:
                if (type.equals("")) {
                    BaseMainBinding selectBinding = bookEditActivity.binding;
                    if (selectBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    // radioOption1 is the option treated as the all-types choice.
                    selectBinding.bottomBar.radioOption1.setSelected(true);
                    BaseMainBinding colorBinding = bookEditActivity.binding;
                    if (colorBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    allButton = colorBinding.bottomBar.radioOption1;
                    // The main theme color replaces the base color just set, marking this option
                    // as current.
                    allButton.setTextColor(ThemeHelper.getMainColorInt());
                    return;
                }
                // A hash match with a different string ends with no option highlighted.
                return;
            // 79058 is the hash of "PDF": 80*31*31 + 68*31 + 70, from the character codes of P, D
            // and F.
            case 79058:
                if (type.equals("PDF")) {
                    BaseMainBinding selectBinding = bookEditActivity.binding;
                    if (selectBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    // radioOption9 is the option styled for PDF.
                    selectBinding.bottomBar.radioOption9.setSelected(true);
                    BaseMainBinding colorBinding = bookEditActivity.binding;
                    if (colorBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    // Each matching case ends in a return, so only one option is highlighted per
                    // call.
                    pdfButton = colorBinding.bottomBar.radioOption9;
                    pdfButton.setTextColor(ThemeHelper.getMainColorInt());
                    return;
                }
                return;
            // 2135160 is the hash of "EPUB", computed the same way over its four characters.
            case 2135160:
                if (type.equals("EPUB")) {
                    BaseMainBinding selectBinding = bookEditActivity.binding;
                    if (selectBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    // radioOption5 is the option styled for EPUB.
                    selectBinding.bottomBar.radioOption5.setSelected(true);
                    BaseMainBinding colorBinding = bookEditActivity.binding;
                    if (colorBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    epubButton = colorBinding.bottomBar.radioOption5;
                    epubButton.setTextColor(ThemeHelper.getMainColorInt());
                    return;
                }
                return;
            // 62628790 is the hash of "AUDIO"; it maps to radioOption2.
            case 62628790:
                if (type.equals("AUDIO")) {
                    BaseMainBinding selectBinding = bookEditActivity.binding;
                    if (selectBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    selectBinding.bottomBar.radioOption2.setSelected(true);
                    BaseMainBinding colorBinding = bookEditActivity.binding;
                    if (colorBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    audioButton = colorBinding.bottomBar.radioOption2;
                    audioButton.setTextColor(ThemeHelper.getMainColorInt());
                    return;
                }
                return;
            // 64305723 is the hash of "COMIC"; it maps to radioOption4.
            case 64305723:
                if (type.equals("COMIC")) {
                    BaseMainBinding selectBinding = bookEditActivity.binding;
                    if (selectBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    selectBinding.bottomBar.radioOption4.setSelected(true);
                    BaseMainBinding colorBinding = bookEditActivity.binding;
                    if (colorBinding == null) {
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    comicButton = colorBinding.bottomBar.radioOption4;
                    comicButton.setTextColor(ThemeHelper.getMainColorInt());
                    return;
                }
                return;
            // Any other fileType leaves every option deselected and in its base color.
            default:
                return;
        }
    }
}
