/*
 * Shared click listener whose onClick changes no view or state, for views where a click should
 * have no effect.
 */
package app.declaration.ui;

import android.view.View;

import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();
    @Override
    public final void onClick(View view) {
        int defaultIndex = LoungeDiscussionDetailActivity.defaultIndex;
    }
}
