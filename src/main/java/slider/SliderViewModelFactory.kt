package slider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.epub.viewer.EpubViewModel
import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment

/** Builds the slider's view model on the viewer's EPUB view model, which the slider shares. */
class SliderViewModelFactory(private val fragment: CollectImageSliderFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SliderViewModel(fragment.viewModel.value as EpubViewModel) as T
    }
}
