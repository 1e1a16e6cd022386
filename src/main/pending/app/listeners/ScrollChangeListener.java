package app.listeners;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evdator.ebook.ui.home.UpdateBookInfoActivity;

/**
 * Scroll listeners of the screens' scroll views; kind selects the screen. Kind 6 is the book
 * detail: its go-to-top button shows once the page has scrolled past 100 px, as on the other
 * scrolling screens.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final Object target;
    public final int kind;

    public ScrollChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        UpdateBookInfoActivity activity = (UpdateBookInfoActivity) target;
        activity.getBinding().extraInfoButton.setVisibility(scrollY > 100 ? View.VISIBLE : View.GONE);
    }
}
