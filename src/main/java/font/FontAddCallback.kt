package font

import app.util.ImageLoader
import com.evdator.aladin.R
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity

/** The image-share screen's font-add result: a message for success or failure. */
class FontAddCallback(private val activity: SharedByImageActivity) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        ImageLoader.showMessage(activity, if (added) R.string.font_add_msg_success else R.string.font_add_msg_failed)
    }
}
