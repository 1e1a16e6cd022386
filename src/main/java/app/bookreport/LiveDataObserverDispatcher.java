/*
 * One LiveData Observer class serves several screens. The type given at construction says how to
 * cast the stored target and each emitted value, and which views to update. Type 0 finishes a
 * report detail activity, and types 1 to 6 update annotation, full-screen, brightness or audio
 * views. Any other type updates the PDF ink tool buttons. A type that does not match its target
 * fails with ClassCastException at the first cast. Unset late-initialized fields read from the
 * target throw UninitializedPropertyAccessException.
 */
package app.bookreport;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.List;

import app.bdb.model.BdbNote;
import app.binding.CoroutineBindings;
import app.data.AppPreferences;
import app.databinding.AbstractAudioTocBinding;
import app.databinding.NewAudioSettingFragmentBinding;
import app.databinding.ViewerPageBarBinding;
import app.deeplink.ViewUtilsKt;
import app.pdf.InkTool;

/**
 * Implements the raw Observer type, so each branch casts value itself.
 */
public final class LiveDataObserverDispatcher implements Observer {
    public final int type;
    public final Object target;

    public LiveDataObserverDispatcher(Object object, int n) {
        this.type = n;
        this.target = object;  // 대상 객체를 저장
    }

    @Override
    public final void onChanged(Object value) {
        // Used only by the full-screen branch, as its true value.
        int a = 1;
        // Stays null unless the annotation branch gets a non-null note list.
        List list = null;
        switch (this.type) {
            default: {
                // In the default branch, the target must be a PDFMainFragment and the value an
                // InkTool.
                PDFMainFragment fragment = (PDFMainFragment) this.target;
                InkTool tool = (InkTool) value;
                int n = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Collects the five ink buttons in a fixed order. Each must already be assigned;
                // otherwise the matching throw below ends the callback before any button changes.
                ImageButton[] arrimageButton = new ImageButton[5];
                ImageButton imageButton = fragment.btn_ink_pen01;
                if (imageButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_ink_pen01");
                    throw null;
                }
                arrimageButton[0] = imageButton;
                imageButton = fragment.btn_ink_pen02;
                if (imageButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_ink_pen02");
                    throw null;
                }
                arrimageButton[1] = imageButton;
                imageButton = fragment.btn_ink_hight01;
                if (imageButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_ink_hight01");
                    throw null;
                }
                arrimageButton[2] = imageButton;
                imageButton = fragment.btn_ink_hight02;
                if (imageButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_ink_hight02");
                    throw null;
                }
                arrimageButton[3] = imageButton;
                imageButton = fragment.btn_ink_eraser;
                if (imageButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btn_ink_eraser");
                    throw null;
                }
                arrimageButton[4] = imageButton;
                for (int i = 0; i < 5; ++i) {
                    ImageButton button = arrimageButton[i];
                    // A button counts as selected when its view id equals the id carried by the
                    // emitted InkTool.
                    boolean bl = button.getId() == tool.buttonId;
                    button.setSelected(bl);
                    // 지우개 버튼은 색을 입히지 않음
                    if (button.getId() != InkTool.ERASER.buttonId) {
                        // The color comes from the emitted tool, not from this button. It is
                        // applied only to the selected button, and the others lose any filter.
                        int color = fragment.getViewModel().getInkColor(tool);
                        // Rebuilding the color with Color.rgb drops alpha: a half-transparent
                        // 0x80FF0000 becomes opaque 0xFFFF0000, so the tint is fully opaque.
                        n = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
                        if (bl) {
                            button.setColorFilter(n);
                        } else {
                            button.clearColorFilter();
                        }
                    }
                }
                return;
            }
            case 6: {
                NewAudioTocFragment fragment = (NewAudioTocFragment) this.target;
                String string2 = (String) value;
                int n = NewAudioTocFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                AbstractAudioTocBinding binding = fragment.binding;
                // A null binding throws UninitializedPropertyAccessException instead of dropping
                // the author update.
                if (binding != null) {
                    binding.authorText.setText((CharSequence) string2);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 5: {
                NewAudioSettingFragment fragment = (NewAudioSettingFragment) this.target;
                Boolean flag = (Boolean) value;
                int n = NewAudioSettingFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                NewAudioSettingFragmentBinding binding = fragment.binding;
                if (binding != null) {
                    ImageView imageView = binding.playerPlaySeekIcon;
                    // A null Boolean fails this check and throws before the seek icon's selected
                    // state is touched.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(flag, "it");
                    imageView.setSelected(flag.booleanValue());
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 4: {
                NewAudioDrivingFragment fragment = (NewAudioDrivingFragment) this.target;
                String pageInfo = (String) value;
                int n = NewAudioDrivingFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Writes the page info string to the page bar. As in types 5 and 6, a null binding
                // throws.
                ViewerPageBarBinding binding = fragment.binding;
                if (binding != null) {
                    binding.tvPageInfo.setText((CharSequence) pageInfo);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                EpubStyleSettingDialogFragment fragment = (EpubStyleSettingDialogFragment) this.target;
                Float brightness = (Float) value;
                int n = EpubStyleSettingDialogFragment.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The cast truncates toward zero before the clamp: 0.004 gives 0 and then 1, 0.555
                // gives 55, and 1.2 gives 120 and then 100.
                int percent = (int) (brightness * 100.0f);
                // 밝기는 1~100 사이로 맞춤
                n = percent >= 1 ? (percent > 100 ? 100 : percent) : 1;
                View view = fragment.getView();
                ((SeekBar) (view == null ? null : view.findViewById(R.id.sb_brightness))).setProgress(n);
                // The bar and the label show the same clamped value, with the label adding a
                // percent sign, as in 55%.
                view = fragment.getView();
                ((TextView) (view == null ? null : view.findViewById(R.id.tv_percent))).setText((CharSequence) (n + "%"));
                return;
            }
            case 2: {
                EpubMainFragment fragment = (EpubMainFragment) this.target;
                Boolean isFull = (Boolean) value;
                int n = EpubMainFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value throws here, before any preference is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isFull, "isFull");
                // Full screen follows a true value. For a false value, the saved KEY_FULL_SCREEN
                // preference decides, with false as its default; for example, false with a saved
                // true still gives full screen.
                n = isFull == false ? (AppPreferences.instance.getBoolean("KEY_FULL_SCREEN", false) ? a : 0) : a;
                ViewUtilsKt.setFullscreen(fragment.requireActivity(), n != 0);
                return;
            }
            case 1: {
                ComicAnnotationFragment2 fragment = (ComicAnnotationFragment2) this.target;
                List changed = (List) value;
                int n = ComicAnnotationFragment2.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The changed list is not used. Notes are sorted again by the current sort mode, and
                // null notes are passed on as null.
                List<BdbNote> notes = fragment.getViewModel().getAnnotationsSorted(fragment.getAnnotationViewModel().sortModeLiveData.getValue());
                if (notes != null) {
                    // CoroutineBindings.toNotes converts the sorted BdbNote list before showNotes
                    // receives it.
                    list = CoroutineBindings.toNotes(notes);
                }
                fragment.showNotes(list);
                return;
            }
            // Case 0 has no body and no return, so control leaves the switch and reaches the
            // report detail code below. Every other case returns first.
            case 0:
        }
        BookReportDetailActivityV2 activity = (BookReportDetailActivityV2) this.target;
        Boolean finished = (Boolean) value;
        int defaultValue = BookReportDetailActivityV2.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value throws. True finishes the activity, and false leaves it open.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(finished, "it");
        if (finished.booleanValue()) {
            activity.finish();
            return;
        }
        return;
    }
}
