/*
 * LiveData observer shared by two observations on the comic fragment, with the role picked by
 * type. Type 0 takes a Boolean and sets keep-screen-on for the host activity. Any other type takes
 * an Integer and posts a ViewUpdateRunnable, built with the fragment, that value and 2, to the
 * fragment's handler.
 */
package comic;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.deeplink.ViewUtilsKt;
import app.epub.viewer.ViewUpdateRunnable;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

public final class BooleanObserver implements Observer {
    // 0: keep-screen-on changes; otherwise posts a view update
    public final int type;
    public final ComicMainFragment fragment;

    public BooleanObserver(ComicMainFragment comicMainFragment, int i) {
        this.type = i;
        this.fragment = comicMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ComicMainFragment fragment;
        switch (this.type) {
            case 0:
                fragment = this.fragment;
                Boolean it = (Boolean) obj;
                FragmentActivity activity = fragment.requireActivity();
                // Unboxing throws a NullPointerException if the LiveData holds null.
                ViewUtilsKt.setKeepScreenOn(activity, it.booleanValue());
                return;
            default:
                fragment = this.fragment;
                Integer value = (Integer) obj;
                // Posting instead of calling directly delays the update until the handler's queue
                // reaches it.
                fragment.getHandler().post(new ViewUpdateRunnable(fragment, value, 2));
                return;
        }
    }
}
