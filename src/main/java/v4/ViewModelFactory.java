package v4;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewer.AudioViewModel;

import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;

/** Builds the audio viewer's view model from the book the activity was opened with. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final NewAudioActivity activity;

    public ViewModelFactory(NewAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        return (T) new AudioViewModel(this.activity.getBookInfo());
    }
}
