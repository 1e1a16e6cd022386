package font

import app.util.ImageLoader
import com.evdator.aladin.R
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity

/** The image-share screen's font-download result: a message for success or failure. */
class FontDownloadCallback(private val activity: SharedByImageActivity) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        ImageLoader.showMessage(activity, if (done) R.string.msg_font_download_success else R.string.msg_font_download_error)
    }
}
