package app.pdf.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.declaration.ui.RadioCheckListener;
import app.deeplink.DeviceUtils;
import app.home.ClickHandler;
import app.pdf.InkController;
import app.pdf.InkLineStyle;
import app.pdf.InkTool;
import app.pdfviewer.PdfViewModel;

/**
 * Builds and shows the eraser popup. The InkTool argument is only null-checked, and placement
 * always follows the eraser button or the tab bar.
 */
public final class EraserPopupLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1/* <app.pdf.InkTool, kotlin.Unit> */ {
    public final PDFMainFragment fragment;

    public EraserPopupLambda(PDFMainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((InkTool) obj, "it");
        PDFMainFragment fragment = this.fragment;
        int i = PDFMainFragment.DEFAULT_VALUE;
        LayoutInflater from = LayoutInflater.from(fragment.c0());

        View inflate = from.inflate(R.layout.popup_ink_eraser, (ViewGroup) null);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.rg_eraser);
        TextView textView = (TextView) inflate.findViewById(R.id.btn_clear_all);
        InkController controller = ((PdfViewModel) fragment.getViewModel()).inkHelper;
        // A null inkHelper throws the "inkHelper" lateinit error before anything is shown.
        if (controller != null) {
            InkLineStyle shape = controller.shape;
            // A null shape falls back to the LINE radio button.
            radioGroup.check((shape == null ? InkLineStyle.LINE : shape).buttonId);
            radioGroup.setOnCheckedChangeListener(new RadioCheckListener(fragment, 1));
            // -2 is WRAP_CONTENT for both width and height.
            PopupWindow popupWindow3 = new PopupWindow(inflate, -2, -2);
            popupWindow3.setFocusable(true);
            popupWindow3.setElevation(fragment.u().getDimension(R.dimen.pdf_ink_popup_elevation));
            textView.setOnClickListener(new ClickHandler(popupWindow3, fragment, 4));
            // Measured with UNSPECIFIED specs so the measured width and height reflect the
            // content. The phone branch needs them before showing.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            // Tablets place the popup beside the eraser button, phones above the bottom tab bar
            cd.f_2 pair;
            if (DeviceUtils.isTablet(fragment.e0())) {
                View eraserButton = fragment.getInkButton(InkTool.ERASER);
                // On tablets, x is the eraser's right edge plus the margin, and y is the eraser's
                // top plus the margin and the ink bar height.
                pair = new cd.f_2<>(Integer.valueOf((int) (fragment.u().getDimension(R.dimen.popup_line_view_margin) + (eraserButton.getX() + eraserButton.getWidth()))), Integer.valueOf((int) (fragment.u().getDimension(R.dimen.pdf_ink_bar_height) + (eraserButton.getY() + fragment.u().getDimension(R.dimen.popup_line_view_margin)))));
            } else {
                // Centered horizontally: a 1080 px screen and a 600 px popup give x = 240.
                int x = (fragment.u().getDisplayMetrics().widthPixels - inflate.getMeasuredWidth()) / 2;
                ConstraintLayout tabBar = fragment.inkBottomTabBar;
                if (tabBar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clInkBottomTabBar");
                    throw null;
                }
                // The popup's bottom edge sits pdf_ink_popup_margin_bottom above the tab bar's
                // top.
                pair = new cd.f_2<>(Integer.valueOf(x), Integer.valueOf((int) ((tabBar.getY() - fragment.u().getDimension(R.dimen.pdf_ink_popup_margin_bottom)) - inflate.getMeasuredHeight())));
            }
            int intValue = ((Number) pair.f).intValue();
            int intValue2 = ((Number) pair.g).intValue();
            ConstraintLayout clInkBottomTabBar = fragment.inkBottomTabBar;
            if (clInkBottomTabBar != null) {
                // Gravity 0 makes x and y offsets from the window's top-left corner.
                popupWindow3.showAtLocation(clInkBottomTabBar, 0, intValue, intValue2);
                return kotlin.Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clInkBottomTabBar");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inkHelper");
        throw null;
    }
}
