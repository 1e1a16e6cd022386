/*
 * Exposes four LiveData streams taken from the shared AudioConnection instance and holds no state
 * of its own.
 */
package app.click;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.audio.AudioTocItem;
import app.audio.player.AudioConnection;

public final class ViewerViewModel extends ViewModel {
   /**
    * repository is initialised first, so the field initialisers below it can read from it.
    */
   public final AudioConnection repository = AudioConnection.Companion.getInstance();
   public final LiveData<Boolean> loadingLiveData = repository.getPlaying();
   public final LiveData<Boolean> flagLiveData = repository.getLoading();
   public final LiveData<AudioTocItem> stateLiveData = repository.getCurrentItem();
   public final LiveData<String> textLiveData = repository.getBookId();
}
