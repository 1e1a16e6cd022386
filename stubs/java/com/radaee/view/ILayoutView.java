// Stand-in for com.radaee.view.ILayoutView of the Radaee PDF SDK's reader module (not served):
// only the ink listener that the layout view hands the touches of ink mode to.
package com.radaee.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface ILayoutView {
    interface PDFInkListener {
        void onDown(MotionEvent event, int pageNo);

        void onMove(MotionEvent event);

        void onUp(MotionEvent event);

        void onDraw(Canvas canvas);
    }
}
