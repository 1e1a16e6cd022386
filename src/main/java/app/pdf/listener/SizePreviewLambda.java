/*
 * Updates a size preview. It shows base plus the slider value as text and resizes the icon to a
 * square of (base + value) * scale / divisor pixels.
 */
package app.pdf.listener;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class SizePreviewLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1/* <java.lang.Integer, kotlin.Unit> */ {
    public final int base;
    public final int divisor;
    public final ImageView icon;
    public final TextView label;
    public final float scale;

    public SizePreviewLambda(int i, TextView textView, ImageView imageView, float f, int i2) {
        super(1);
        this.base = i;
        this.label = textView;
        this.icon = imageView;
        this.scale = f;
        this.divisor = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        this.label.setText(String.valueOf(this.base + intValue));
        ViewGroup.LayoutParams layoutParams = this.icon.getLayoutParams();
        // Example: base 1, value 9, scale 12 and divisor 2 give 10 * 12 / 2 = 60 px. Any fraction
        // is cut off toward zero.
        int i = (int) ((((float) (this.base + intValue)) * this.scale) / ((float) this.divisor));
        layoutParams.height = i;
        layoutParams.width = i;
        // setLayoutParams is needed so the view requests a new layout. Changing the fields alone
        // does not remeasure it.
        this.icon.setLayoutParams(layoutParams);
        return kotlin.Unit.INSTANCE;
    }
}
