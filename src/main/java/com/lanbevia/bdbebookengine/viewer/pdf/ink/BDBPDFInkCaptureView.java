/*
 * Inflates a capture layout into this frame, with an image view and an ink view as children, and
 * can render the whole frame into a bitmap.
 */
package com.lanbevia.bdbebookengine.viewer.pdf.ink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdator.aladin.R;

import kotlin.jvm.internal.Intrinsics;

public final class BDBPDFInkCaptureView extends FrameLayout {
    public BDBPDFInkCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Type 1 is LAYER_TYPE_SOFTWARE, so this frame is drawn in software.
        this.setLayerType(1, null);
        FrameLayout.inflate(this.getContext(), R.layout.bdb_layout_pdf_ink_capture, this);
        View view = this.findViewById(R.id.bdbIvCapture);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bdbIvCapture)");
        ImageView captureImage = (ImageView)view;
        view = this.findViewById(R.id.bdbPathView);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bdbPathView)");
        BDBPDFInkView pathInkView = (BDBPDFInkView)view;
    }

    /**
     * Renders this view and its children into a new ARGB_8888 bitmap at the current size.
     * Bitmap.createBitmap throws if the width or height is still 0, for example before layout.
     */
    public final Bitmap getCaptureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(this.width,\u2026 Bitmap.Config.ARGB_8888)");
        this.draw(new Canvas(bitmap));
        return bitmap;
    }
}
