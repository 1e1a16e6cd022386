/*
 * One LiveData observer class shared by many screens. The type given to the constructor picks
 * which receiver the value is for and how that receiver's views change. Each case casts receiver
 * and the incoming value to the classes it expects, so a type paired with the wrong receiver or
 * value fails with ClassCastException on the first change. Cases 0 to 12 are handled one by one,
 * and any other type feeds a color list to a ColorPickerFragment's adapter. Several cases read a
 * binding or view field and throw when it has not been assigned yet.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import app.bdb.model.BdbFont;
import app.bdb.model.BdbNote;
import app.bookfilter.FilterFragment;
import app.challenge.dialog.ViewModelFragment;
import app.click.DialogClickListener2;
import app.click.FlagHelper;
import app.click.TypedRequestBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import app.databinding.AbstractAudioTocBinding;
import app.databinding.AudioDrivingBinding;
import app.databinding.ChallengeRunBindingBase;
import app.databinding.PlayerControlsBinding;
import app.databinding.NewAudioSettingFragmentBinding;
import app.db.CommonUtil;
import app.deeplink.DialogCancelListener;
import app.deeplink.ThemeHelper;
import app.epub.EpubSearchFragment;
import app.binding.CoroutineBindings;
import app.readingtime.SortMode;
import app.util.AppExtensionsKt;
import app.util.ImageLoader;
import inkcolor.InkColorAdapter;
import app.colorpicker.ColorPickerFragment;
import ui.viewer.listeners.FinishActivityAction;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ViewUpdater implements Observer {
    public final int type;
    public final Object receiver;

    /**
     * obj is the screen to update and i the case to run. Neither is checked here; a mismatch only
     * shows up in onChanged.
     */
    public ViewUpdater(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        switch (this.type) {
            case 0:
                CategoryListFragment this$0 = (CategoryListFragment) this.receiver;
                Integer it = (Integer) obj;
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "viewType");
                // Case 0 passes the new view type straight to updateLayoutManager. A null value
                // fails the not-null check before that call.
                this$0.updateLayoutManager(it.intValue());
                return;
            case 1:
                BookReportDetailActivityV2 this$02 = (BookReportDetailActivityV2) this.receiver;
                Boolean isEncrypt = (Boolean) obj;
                int i2 = BookReportDetailActivityV2.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(this$02, "this$0");
                // Case 1: TRUE applies FlagHelper.setSecureFlag to the activity, and FALSE strips
                // tagged views from the content view. A null value matches neither branch, so
                // nothing changes.
                if (CommonUtil.equalsNullable(isEncrypt, Boolean.TRUE)) {
                    FlagHelper.setSecureFlag(this$02);
                    return;
                } else if (CommonUtil.equalsNullable(isEncrypt, Boolean.FALSE)) {
                    // Remove the progress overlays from the content view
                    ViewGroup rootView = (ViewGroup) this$02.getWindow().getDecorView().findViewById(android.R.id.content);
                    // Children are visited from the last index down, so removing one never shifts
                    // the indices still to be visited.
                    Iterator it2 = RangesKt.downTo(rootView.getChildCount() - 1, 0).iterator();
                    while (it2.hasNext()) {
                        View view = rootView.getChildAt(((IntIterator) it2).nextInt());
                        // Only direct children of the content view whose tag equals this exact
                        // string are removed. Nested views and children with other tags stay.
                        if (view != null && CommonUtil.equalsNullable("progress_2312731", view.getTag())) {
                            rootView.removeView(view);
                        }
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                FilterFragment this$03 = (FilterFragment) this.receiver;
                Integer it3 = (Integer) obj;
                int i3 = FilterFragment.DEFAULT_FILTER;
                CommonUtil.checkParameterNotNull(this$03, "this$0");
                if (it3 != null) {
                    // Case 2: the value 1 picks the list button, and every other non-null value
                    // picks the image button. That id and the view-mode group are passed to
                    // updateRadioTextColors, and a null value is ignored.
                    int mode = it3.intValue() == 1 ? R.id.cb_list : R.id.cb_img;
                    RadioGroup radioGroup = this$03.getBinding().rgViewModeArea;
                    Intrinsics.checkNotNullExpressionValue(radioGroup, "binding.rgViewModeArea");
                    this$03.updateRadioTextColors(radioGroup, mode);
                    return;
                }
                return;
            case 3:
                ViewModelFragment this$04 = (ViewModelFragment) this.receiver;
                String str2 = (String) obj;
                int i4 = ViewModelFragment.NONE;
                CommonUtil.checkParameterNotNull(this$04, "this$0");
                // Case 3 writes the string into subText. If binding was never assigned, an
                // uninitialized-property exception is thrown instead.
                ChallengeRunBindingBase challengeRunBindingBase = this$04.binding;
                if (challengeRunBindingBase != null) {
                    challengeRunBindingBase.subText.setText(str2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                ComicAnnotationFragment2 this$05 = (ComicAnnotationFragment2) this.receiver;
                SortMode it4 = (SortMode) obj;
                int id = ComicAnnotationFragment2.INITIAL_VALUE;
                CommonUtil.checkParameterNotNull(this$05, "this$0");
                if (it4 != null) {
                    // Case 4 asks the view model for annotations sorted by the new mode and
                    // converts them with CoroutineBindings.toNotes. When the view model returns
                    // null, showNotes receives null, and a null mode changes nothing.
                    List<BdbNote> notes = this$05.getViewModel().getAnnotationsSorted(it4);
                    List converted = null;
                    if (notes != null) {
                        converted = CoroutineBindings.toNotes(notes);
                    }
                    this$05.showNotes(converted);
                    return;
                }
                return;
            case 5:
                EpubMainFragment this$06 = (EpubMainFragment) this.receiver;
                Long l2 = (Long) obj;
                int i5 = EpubMainFragment.DEFAULT_FLAG;
                CommonUtil.checkParameterNotNull(this$06, "this$0");
                // Case 5: 0 shows nothing. -1 uses the cannot_open_document message, and any other
                // value, such as 7, is turned into text by ThemeHelper.formatErrorCode. A null
                // value reaches that last branch and fails its not-null check.
                if (l2 == null || l2.longValue() != 0) {
                    if (l2 != null && l2.longValue() == -1) {
                        str = this$06.getString(R.string.cannot_open_document);
                    } else {
                        Intrinsics.checkNotNullExpressionValue(l2, "it");
                        str = ThemeHelper.formatErrorCode(l2);
                    }
                    Intrinsics.checkNotNullExpressionValue(str, "if(it == -1L) getString(….getUndrmErrormessage(it)");
                    Intrinsics.checkNotNullExpressionValue(this$06.getString(R.string.alert), "getString(R.string.alert)");
                    FinishActivityAction finishActivityAction = new FinishActivityAction(this$06);
                    Context h = this$06.getContext();
                    // When getContext() returns null, no dialog is shown.
                    if (h != null) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(h, AppExtensionsKt.getDialogTheme());
                        builder.setMessage(str);
                        // The one FinishActivityAction is shared by the OK button and the cancel
                        // listener, so both ways of closing the dialog run the same action.
                        builder.setPositiveButton(h.getString(R.string.ok), new DialogClickListener2(finishActivityAction, 1));
                        DialogCancelListener dialogCancelListener = new DialogCancelListener(finishActivityAction);
                        builder.setOnCancelListener(dialogCancelListener);
                        AppExtensionsKt.showDialog(builder.create());
                        return;
                    }
                    return;
                }
                return;
            case 6:
                EpubSearchFragment this$07 = (EpubSearchFragment) this.receiver;
                Integer it5 = (Integer) obj;
                int i6 = EpubSearchFragment.DEFAULT_INDEX;
                CommonUtil.checkParameterNotNull(this$07, "this$0");
                // Case 6: 0 sets the web view to GONE (8) and 1 to VISIBLE (0). Null or any other
                // value leaves its visibility as it is.
                if (it5 != null && it5.intValue() == 0) {
                    WebView webView = this$07.getBinding().webView;
                    webView.setVisibility(8);
                    return;
                } else if (it5 == null || it5.intValue() != 1) {
                    return;
                } else {
                    WebView webView2 = this$07.getBinding().webView;
                    webView2.setVisibility(0);
                    return;
                }
            case 7:
                EpubStyleSettingDialogFragment this$08 = (EpubStyleSettingDialogFragment) this.receiver;
                BdbFont font = (BdbFont) obj;
                int i7 = EpubStyleSettingDialogFragment.ZERO;
                CommonUtil.checkParameterNotNull(this$08, "this$0");
                View view2 = this$08.getView();
                Button button = (Button) (view2 != null ? view2.findViewById(R.id.btn_font_family) : null);
                // Case 7 acts only when the button's text differs from the chosen font's name, so
                // posting the current font again does nothing. getView() must be non-null here,
                // because the button is used without a check.
                if (!CommonUtil.equalsNullable(button.getText(), font.fontName)) {
                    View view3 = this$08.getView();
                    Button button2 = (Button) (view3 != null ? view3.findViewById(R.id.btn_font_family) : null);
                    button2.getText().toString();
                    // The current font and path are copied into originalFontName and
                    // originalFontPath before the config is overwritten, so the earlier choice
                    // stays on record after the change.
                    String font2 = this$08.getConfig2().getFont();
                    Intrinsics.checkNotNullExpressionValue(font2, "config.font");
                    this$08.originalFontName = font2;
                    String fontPath = this$08.getConfig2().getFontPath();
                    Intrinsics.checkNotNullExpressionValue(fontPath, "config.fontPath");
                    this$08.originalFontPath = fontPath;
                    View view4 = this$08.getView();
                    Button button3 = (Button) (view4 != null ? view4.findViewById(R.id.btn_font_family) : null);
                    button3.setText(font.fontName);
                    this$08.getConfig2().setFontPath(font.path);
                    this$08.getConfig2().setFont(font.fontFamily);
                    EpubStyleSettingDialogFragment.SettingController settingController = this$08.settingController;
                    if (settingController != null) {
                        // refresh runs only after the config holds both the new path and the new
                        // family. A null settingController just skips it.
                        settingController.refresh();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                NewAudioDrivingFragment this$09 = (NewAudioDrivingFragment) this.receiver;
                String it6 = (String) obj;
                CommonUtil.checkParameterNotNull(this$09, "this$0");
                // Case 8 loads the string as the image source into ivClose, with img_no_image as
                // the placeholder. The request is built before the binding check, so an unset
                // binding throws before anything is loaded.
                TypedRequestBuilder imageRequest = (TypedRequestBuilder) ImageLoader.with(this$09).asDrawable();
                imageRequest.load(it6);
                imageRequest.placeholder(R.drawable.img_no_image);
                AudioDrivingBinding drivingBinding = (AudioDrivingBinding) this$09.binding;
                if (drivingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                imageRequest.into(drivingBinding.ivClose);
                return;
            case 9:
                NewAudioMainFragment this$010 = (NewAudioMainFragment) this.receiver;
                String it7 = (String) obj;
                CommonUtil.checkParameterNotNull(this$010, "this$0");
                PlayerControlsBinding playerControlsBinding = this$010.binding;
                if (playerControlsBinding != null) {
                    // Case 9 sets the title label from the string. An unset binding throws.
                    playerControlsBinding.titleLayout.textLabel.setText(it7);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 10:
                NewAudioSettingFragment this$011 = (NewAudioSettingFragment) this.receiver;
                Boolean it8 = (Boolean) obj;
                int i10 = NewAudioSettingFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(this$011, "this$0");
                NewAudioSettingFragmentBinding playerControlsBinding2 = this$011.binding;
                if (playerControlsBinding2 != null) {
                    ImageView imageView = playerControlsBinding2.playerNewSyncState;
                    // Case 10 copies the Boolean into the sync-state icon's selected state. A null
                    // value fails this check.
                    Intrinsics.checkNotNullExpressionValue(it8, "it");
                    imageView.setSelected(it8.booleanValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                NewAudioTocFragment this$012 = (NewAudioTocFragment) this.receiver;
                String it9 = (String) obj;
                int i11 = NewAudioTocFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(this$012, "this$0");
                AbstractAudioTocBinding abstractAudioTocBinding = this$012.binding;
                if (abstractAudioTocBinding != null) {
                    // Case 11 writes the string into publisherText. An unset binding throws.
                    abstractAudioTocBinding.publisherText.setText(it9);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 12:
                PDFMainFragment this$013 = (PDFMainFragment) this.receiver;
                Boolean isGTE14 = (Boolean) obj;
                int i12 = PDFMainFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(this$013, "this$0");
                ImageButton btn_ink_pre = this$013.btn_ink_pre;
                if (btn_ink_pre != null) {
                    Intrinsics.checkNotNullExpressionValue(isGTE14, "it");
                    // Case 12 enables btn_ink_pre exactly when the value is TRUE. A null value
                    // fails the check, and an unset btn_ink_pre throws.
                    btn_ink_pre.setEnabled(isGTE14.booleanValue());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btn_ink_pre");
                throw null;
            default:
                ColorPickerFragment this$014 = (ColorPickerFragment) this.receiver;
                List it10 = (List) obj;
                int i13 = ColorPickerFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(this$014, "this$0");
                InkColorAdapter adapter = this$014.colorAdapter;
                Intrinsics.checkNotNullExpressionValue(it10, "it");
                // Default case: toList makes a separate list, so later changes to the observed
                // list cannot alter what the differ compares. requireNonNull fails at once when
                // colorAdapter is null. submitList with a null callback starts the diff and
                // returns without waiting for it.
                List newList = CollectionsKt.toList(it10);
                Objects.requireNonNull(adapter);
                adapter.differ.submitList(newList, null);
                return;
        }
    }
}
