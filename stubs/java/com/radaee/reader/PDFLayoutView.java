// Stand-in for com.radaee.reader.PDFLayoutView of the Radaee PDF SDK's reader module (not served).
// A plain view: it shows the open document's current page (two pages side by side in dual view) as
// a blank placeholder sheet of the page's proportions with its number, keeps its zoom and ink mode,
// and in ink mode hands the touches to the ink listener, which draws over the page.
package com.radaee.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.view.ILayoutView;

public class PDFLayoutView extends View {
    /** Told when the shown page changes. */
    public interface PDFLayoutListener {
        void OnPDFPageChanged(int pageno);
    }

    private Document doc;
    private PDFLayoutListener listener;
    private ILayoutView.PDFInkListener inkListener;
    private boolean inkMode;
    private boolean dual;
    private float zoom = 1.0f;
    private int currPage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFLayoutView(Context context) {
        super(context);
    }

    public PDFLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void PDFOpen(Document document, PDFLayoutListener layoutListener) {
        doc = document;
        listener = layoutListener;
        currPage = 0;
        zoom = 1.0f;
        invalidate();
    }

    public void PDFClose() {
        doc = null;
        listener = null;
        currPage = 0;
        invalidate();
    }

    public Document PDFGetDoc() {
        return doc;
    }

    /** Shows the given 0-based page; out-of-range numbers are brought into range. */
    public void PDFGotoPage(int pageno) {
        if (doc == null || doc.GetPageCount() <= 0) {
            return;
        }
        int page = Math.max(0, Math.min(pageno, doc.GetPageCount() - 1));
        if (page != currPage) {
            currPage = page;
            if (listener != null) {
                listener.OnPDFPageChanged(page);
            }
        }
        invalidate();
    }

    public int PDFGetCurrPage() {
        return currPage;
    }

    /** Two pages side by side when true, one page otherwise. */
    public void PDFSetDual(boolean dual) {
        this.dual = dual;
        invalidate();
    }

    public float PDFGetZoom() {
        return zoom;
    }

    public void PDFSetZoom(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public void setInkMode(boolean inkMode) {
        this.inkMode = inkMode;
    }

    public boolean getInkMode() {
        return inkMode;
    }

    public void setInkListener(ILayoutView.PDFInkListener inkListener) {
        this.inkListener = inkListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inkMode || inkListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inkListener.onDown(event, currPage);
                break;
            case MotionEvent.ACTION_MOVE:
                inkListener.onMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inkListener.onUp(event);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        if (doc != null && doc.GetPageCount() > 0) {
            int count = dual && currPage + 1 < doc.GetPageCount() ? 2 : 1;
            float slotWidth = getWidth() / (float) count;
            for (int i = 0; i < count; i++) {
                drawPage(canvas, currPage + i, i * slotWidth, slotWidth);
            }
        }
        if (inkListener != null) {
            inkListener.onDraw(canvas);
        }
    }

    private void drawPage(Canvas canvas, int page, float left, float slotWidth) {
        float pw = doc.GetPageWidth(page);
        float ph = doc.GetPageHeight(page);
        float scale = Math.min(slotWidth / pw, getHeight() / ph) * zoom;
        float w = pw * scale;
        float h = ph * scale;
        float x = left + (slotWidth - w) / 2;
        float y = (getHeight() - h) / 2;
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(x, y, x + w, y + h), paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12f, h / 20));
        canvas.drawText((page + 1) + " / " + doc.GetPageCount(), x + w / 2, y + h / 2, paint);
    }
}
