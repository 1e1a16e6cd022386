package slider

import android.os.Bundle
import androidx.navigation.NavArgs

/** The image slider's navigation argument: the path of the image the user opened it on. */
class PageArgs(@JvmField val imagePath: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageArgs = PageArgs(bundle.getString("path") ?: "")
    }
}
