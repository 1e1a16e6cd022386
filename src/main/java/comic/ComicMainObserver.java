/*
 * Observes two LiveData values for the comic fragment, with the role picked by type. Type 0
 * enables the toolbar's list button only when the observed list has entries. Other types read a
 * Long result from opening the document. Any value other than 0 shows an alert whose cancel
 * finishes the activity. A value of 0 applies the scroll mode, hooks up the thumbnail list's
 * scroll listener, and syncs annotations so the last-read place can be reopened.
 */
package comic;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.click.AlertDialogHelper;
import app.click.DialogClickListener;
import app.deeplink.ThemeHelper;
import app.dispatch.ComicViewModel;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import java.util.List;
import java.util.Objects;

public final class ComicMainObserver implements Observer {
    // 0: list contents; otherwise document open result
    public final int type;
    public final ComicMainFragment fragment;

    public ComicMainObserver(ComicMainFragment comicMainFragment, int i2) {
        this.type = i2;
        this.fragment = comicMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        String result;
        switch (type) {
            case 0: {
                ComicMainFragment fragment = this.fragment;
                List list = (List) obj;
                View listButton = fragment.getBinding().toolbar.getListButton();
                // A null list and an empty list are treated alike, so the button is disabled for
                // both.
                boolean isNullOrEmpty = list == null || list.isEmpty();
                listButton.setEnabled(!isNullOrEmpty);
                return;
            }
            default: {
                ComicMainFragment fragment = this.fragment;
                Long l = (Long) obj;
                // 0 means the document opened; -1 and other codes are errors
                if (l == null || l.longValue() != 0) {
                    if (l == null || l.longValue() != -1) {
                        // For example, 5 or null gets the formatted error-code message, while -1
                        // gets the fixed cannot-open string.
                        result = ThemeHelper.formatErrorCode(l);
                    } else {
                        result = fragment.getString(R.string.cannot_open_document);
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    // Accepting runs DialogClickListener with type 2; cancelling goes through
                    // ComicCancelListener type 0, which finishes the host activity.
                    new AlertDialog.Builder(activity, AlertDialogHelper.themeResId).setTitle(R.string.alert).setMessage(result).setPositiveButton(R.string.accept, new DialogClickListener(fragment, 2)).setOnCancelListener(new ComicCancelListener(fragment, 0)).show();
                } else {
                    Boolean it = (Boolean) ((ComicViewModel) fragment.getViewModel()).scrollModeLive.getValue();
                    // The scroll mode must already be set; a null value throws here before any of
                    // the setup below runs.
                    Objects.requireNonNull(it);
                    fragment.applyScrollMode(it.booleanValue());
                    // The fragment itself receives the thumbnail list's scroll events.
                    fragment.getBinding().thumbnailList.setOnScrollListener(fragment);
                    ((ComicViewModel) fragment.getViewModel()).syncAnnotation(new BookSelectedHandler(fragment));
                }
                return;
            }
        }
    }
}
