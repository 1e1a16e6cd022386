package slider

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.epub.viewer.EpubViewModel
import com.lanbevia.runaengine.data.BDBePubImgItem

/**
 * The book's images for the slider, read from the open EPUB (each with its path and bytes, one per
 * path) when the slider opens.
 */
class SliderViewModel(epubViewModel: EpubViewModel) : ViewModel() {
    @JvmField val inputLocked: LiveData<MutableList<BDBePubImgItem>> = epubViewModel.imageListLive

    init {
        epubViewModel.loadImageItems()
    }
}
