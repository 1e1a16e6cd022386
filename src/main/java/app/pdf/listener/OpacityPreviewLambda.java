/*
 * Updates an opacity preview. It shows the slider value plus 5 as a percentage label and tints the
 * icon with the fixed colour at that alpha.
 */
package app.pdf.listener;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

public final class OpacityPreviewLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1/* <java.lang.Integer, kotlin.Unit> */ {
    public final int color;
    public final ImageView icon;
    public final TextView label;

    public OpacityPreviewLambda(TextView textView, int i, ImageView imageView) {
        super(1);
        this.label = textView;
        this.color = i;
        this.icon = imageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The +5 offset means progress 0 shows 5 and progress 95 shows 100, which gives alpha 255.
        // Example: progress 45 shows 50, and 50 * 255 / 100 = 127.
        int intValue = ((Number) obj).intValue() + 5;
        this.label.setText(String.valueOf(intValue));
        int argb = Color.argb((intValue * 255) / 100, Color.red(this.color), Color.green(this.color), Color.blue(this.color));
        // SRC_IN keeps the icon's shape but replaces its pixels with the tint, so the chosen alpha
        // is visible.
        this.icon.setColorFilter(argb, PorterDuff.Mode.SRC_IN);
        return kotlin.Unit.INSTANCE;
    }
}
