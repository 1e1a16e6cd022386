/*
 * Builds the EPUB view model from the activity's current book info whenever ViewModelProvider
 * needs a new instance. The requested class is not checked, so every request receives an
 * EpubViewModel.
 */
package ui.viewer.listeners;

import app.epub.viewer.EpubViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.viewer.epub.EpubActivity;

import app.readingtime.BookInfo;

public final class EpubViewModelFactory implements ViewModelProvider.Factory {
    public final EpubActivity activity;

    @Override
    public <T extends ViewModel> T create(Class<T> clazz) {
        return (T) new EpubViewModel(this.activity.getBookInfo());
    }

    public EpubViewModelFactory(EpubActivity epubActivity) {
        this.activity = epubActivity;
    }
}
