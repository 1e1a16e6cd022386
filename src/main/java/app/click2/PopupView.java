/*
 * Serves as the base FrameLayout for popups shown over an ePub view. setWebView links the popup to
 * its ePub view and web view, and bindCloseButton wires a child found by the resource name
 * closeButton. Clicking that child asks the ePub view to remove the popup for that web view. The
 * view is its own touch listener and consumes every touch.
 */
package app.click2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBePubViewListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.view.BDBWebView;

public class PopupView extends FrameLayout implements View.OnTouchListener {
    public BDBePubView ePubView = null;
    public Context context;
    public BDBWebView webView = null;
    public IBDBePubViewListener listener = null;

    public int positionX;
    public int positionY;

    public final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks do nothing until setWebView has been called with both values non-null.
            if (PopupView.this.webView != null && PopupView.this.ePubView != null) {
                PopupView.this.ePubView.RemovePopupDlg(PopupView.this.webView, true);
            }
        }
    };

    public PopupView(Context context, IBDBePubViewListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setOnTouchListener(this);
    }

    public void bindCloseButton(){
        // Looks the id up by name at run time, so call this after the popup's layout is inflated.
        // With no such child, nothing is wired.
        View v = findViewById(BDBUtil.getResourceId(context, "closeButton"));
        if (v != null) {
            v.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return true;
    }

    public void setPosition(float x, float y) {
        // Casting truncates toward zero: 12.7 becomes 12 and -0.5 becomes 0.
        positionX = (int) x;
        positionY = (int) y;
    }

    /**
     * Called when the popup is taken off the view; subclasses release what they hold.
     */
    public void dismiss() {
    }

    public void setWebView(BDBePubView ePubView, BDBWebView webView) {
        this.ePubView = ePubView;
        this.webView = webView;
    }
}
