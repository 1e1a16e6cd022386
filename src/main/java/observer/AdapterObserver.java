package observer;

import androidx.lifecycle.Observer;

import java.util.List;

import app.comic.toc.ComicTocAdapter;

/**
 * Observers that hand a list to an adapter, picked by type. 5: the comic table of contents'
 * thumbnails go to its list adapter.
 */
public final class AdapterObserver implements Observer<Object> {
    public final Object target;
    public final int type;

    public AdapterObserver(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 5) {
            ((ComicTocAdapter) target).submitList((List) value);
        }
    }
}
