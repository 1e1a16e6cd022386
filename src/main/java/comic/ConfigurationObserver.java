/*
 * Observer with two roles picked by type. Type 0 reacts to a configuration change by re-posting
 * the fragment's update runnable. Other types turn an Integer event into a page turn on the view
 * model.
 */
package comic;

import android.content.res.Configuration;

import androidx.lifecycle.Observer;

import app.dispatch.ComicViewModel;

import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

public final class ConfigurationObserver implements Observer {
    // 0: configuration changes; otherwise page turn events
    public final int type;
    public final ComicMainFragment fragment;

    public ConfigurationObserver(ComicMainFragment comicMainFragment, int i) {
        this.type = i;
        this.fragment = comicMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z = false;
        ComicMainFragment fragment;
        switch (this.type) {
            case 0:
                fragment = this.fragment;
                Configuration it = (Configuration) obj;
                // Removing the runnable before posting keeps at most one update pending, so
                // several quick changes lead to a single refresh.
                fragment.getHandler().removeCallbacks(fragment.getUpdateRunnable());
                fragment.getHandler().post(fragment.getUpdateRunnable());
                break;
            default:
                fragment = this.fragment;
                Integer event = (Integer) obj;
                // Only an event of 0 passes true; null, 1 or any other value passes false.
                if (event != null && event.intValue() == 0) {
                    z = true;
                }
                ((ComicViewModel) fragment.getViewModel()).turnPage(z);
                break;
        }
    }
}
