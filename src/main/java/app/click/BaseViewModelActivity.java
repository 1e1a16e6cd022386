/*
 * Ties a ViewerViewModel to an activity. The constructor sets up a ViewModelLazy that resolves the
 * model from the activity's own store and default factory on first use. bindObservers then wires
 * the model's four LiveData streams and up to three click targets that subclasses supply through
 * the abstract getters.
 */
package app.click;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.audio.player.ViewObserver;
import app.click2.ViewClickDispatcher;
import androidx.lifecycle.ViewModelLazy;
import com.evdator.ebook.ui.EvdatorActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public abstract class BaseViewModelActivity extends EvdatorActivity {
   public static final int DEFAULT_MODE = 0;
   /**
    * Resolved on the first getValue call and cached after that, so every getViewModel call returns
    * the same instance for this activity.
    */
   public final Lazy viewModelLazy;

   /**
    * Must run once the activity is attached, because the first getViewModel reads the activity's
    * ViewModelStore. The activity is the lifecycle owner, so these observers are removed when it
    * is destroyed.
    */
   public final void bindObservers() {
      getViewModel().flagLiveData.observe(this, new ViewObserver(this, 1));
      getViewModel().textLiveData.observe(this, new LiveDataObserver(this, 0));
      getViewModel().stateLiveData.observe(this, new DispatchingObserver(this, 0));
      // loadingLiveData carries the repository's playing value, and FragmentObserver case 0 turns
      // it into the image button's selected state.
      getViewModel().loadingLiveData.observe(this, new FragmentObserver(this, 0));
      View clickableView = this.getClickableView();
      // A null view means the subclass has no such control, so no listener is set.
      if (clickableView != null) {
         clickableView.setOnClickListener(new ClickHandler(this, 0));
      }

      ImageButton imageButton = this.getImageButton();
      if (imageButton != null) {
         imageButton.setOnClickListener(new ScreenClickListener(this, 1));
      }

      ImageView overlayImage = this.getOverlayImage();
      if (overlayImage != null) {
         overlayImage.setOnClickListener(new ViewClickDispatcher(this, 1));
      }

   }

   public BaseViewModelActivity() {
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
      // Building the ViewModelLazy here creates nothing yet; both providers are called only when
      // the model is first requested.
      viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ViewerViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
   }

   public abstract View getClickableView();

   public final ViewerViewModel getViewModel() {
      return (ViewerViewModel)this.viewModelLazy.getValue();
   }

   public abstract ImageView getOverlayImage();

   public abstract ImageView getSecondaryImage();

   public abstract ProgressBar getProgressBar();

   public abstract ImageButton getImageButton();

   public abstract TextView getTitleText();
}
