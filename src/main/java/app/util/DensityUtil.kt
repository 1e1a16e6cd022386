package app.util

import android.content.res.Resources

/** Converts dp to pixels on the device's display density. */
object DensityUtil {

    @JvmStatic
    fun toPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
