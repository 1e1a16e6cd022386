/*
 * Finds a view by id in the decor view of a BookEditActivity's window, or null if there is none.
 */
package app.callback;

import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

public final class BookEditViews {
    public static View findEditView(BookEditActivity bookEditActivity, int id) {
        return bookEditActivity.getWindow().getDecorView().findViewById(id);
    }
}
