package font

import androidx.lifecycle.Observer
import app.bdb.model.BdbFont
import app.mapper.toFontEntity
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity

/** The font chosen on the image-share screen: the preview takes it and the list marks it. */
class FontStateObserver(private val activity: SharedByImageActivity, private val kind: Int) : Observer<BdbFont> {
    override fun onChanged(value: BdbFont) {
        activity.selectedFont = value.toFontEntity()
        activity.viewModel.fontListStateData.value?.let { list -> activity.updateFontList(list.map { it.toFontEntity() }) }
        activity.refreshPreview()
    }
}
