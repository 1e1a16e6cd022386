package font

import app.mapper.toFontModel
import app.util.ImageLoader
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity

/** The answer to "remove this font?" on the image-share screen: yes removes it and tells how it went. */
class FontRemoveCallback(private val activity: SharedByImageActivity, private val font: Font) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (!accepted) return
        activity.viewModel.removeFont(font.toFontModel()) { removed ->
            ImageLoader.showMessage(activity, if (removed) R.string.font_remove_msg_success else R.string.font_remove_msg_failed)
        }
    }
}
