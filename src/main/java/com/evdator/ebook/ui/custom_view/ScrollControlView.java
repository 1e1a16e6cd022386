/*
 * Row of four image buttons (top-most, top, bottom, bottom-most) inflated from
 * layout_scroll_control_view. Each button found in the layout gets its own click listener object,
 * built with this view and a selector. The public listener field holds the ScrollListener.
 * setListener stores whatever it is given, including null, so any code that reads the field must
 * allow for null.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.click.ClickHandler;
import app.click.ClickDispatcher2;
import app.click.ClickHandler2;
import app.click.ScreenClickListener;

import com.evdator.aladin.R;

import app.db.CommonUtil;

public final class ScrollControlView extends LinearLayout {
    public static final int DEFAULT_VALUE;
    public ImageView topMostButton;
    public ImageView topButton;
    public ImageView bottomButton;
    public ImageView bottomMostButton;
    public ScrollListener listener;

    public ScrollControlView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        CommonUtil.checkParameterNotNull(context, "context");
        LinearLayout.inflate(this.getContext(), R.layout.layout_scroll_control_view, (ViewGroup)this);
        // The findViewById results are not checked here; a button missing from the layout stays
        // null, and the null checks below skip its listener.
        this.topMostButton = (ImageView)this.findViewById(R.id.btnTopMost);
        this.topButton = (ImageView)this.findViewById(R.id.btnTop);
        this.bottomButton = (ImageView)this.findViewById(R.id.btnBottom);
        this.bottomMostButton = (ImageView)this.findViewById(R.id.btnBottomMost);
        final ImageView topButton = this.topButton;
        if (topButton != null) {
            // The four listeners differ in class and selector (1, 1, 1, 2); each of those classes
            // decides which ScrollListener callback it triggers.
            topButton.setOnClickListener((View.OnClickListener)new ClickHandler2(this, 1));
        }
        final ImageView topMostButton = this.topMostButton;
        if (topMostButton != null) {
            topMostButton.setOnClickListener((View.OnClickListener)new ClickDispatcher2(this, 1));
        }
        final ImageView bottomButton = this.bottomButton;
        if (bottomButton != null) {
            bottomButton.setOnClickListener((View.OnClickListener)new ClickHandler(this, 1));
        }
        final ImageView bottomMostButton = this.bottomMostButton;
        if (bottomMostButton != null) {
            bottomMostButton.setOnClickListener((View.OnClickListener)new ScreenClickListener(this, 2));
        }
    }

    public final void setListener(final ScrollListener listener) {
        this.listener = listener;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Target for the button listeners; the view itself calls none of these methods.
     */
    public interface ScrollListener {

        void onBottomMost();

        void onBottom();

        void onTop();

        void onTopMost();
    }

}
