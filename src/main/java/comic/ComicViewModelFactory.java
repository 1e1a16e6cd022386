/*
 * Builds the comic view model from the activity's book info value, read when create is called
 * rather than when the factory is made; the cast to T is unchecked.
 */
package comic;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.ComicViewModel;
import app.readingtime.BookInfo;

import com.evdator.ebook.ui.viewer.comic.ComicActivity;

public final class ComicViewModelFactory implements ViewModelProvider.Factory {
    public final ComicActivity activity;

    public ComicViewModelFactory(ComicActivity comicActivity) {
        this.activity = comicActivity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        return (T) new ComicViewModel((BookInfo) this.activity.bookInfo.getValue());
    }
}
