/*
 * Downloads an image from a URL on the IO dispatcher and returns it scaled to 144 by 144 pixels
 * for a notification's large icon. When opening, reading or decoding fails, the no-image drawable
 * supplied by bdbListener is used instead.
 */
package app.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.config.AppGlobals
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NotificationUtil {
    suspend fun getNotificationLargeIconBitmap(context: Context, pictureUrl: String): Bitmap =
        withContext(Dispatchers.IO) {
            val srcBitmap: Bitmap? = try {
                val url = URL(pictureUrl)
                // instrument wraps the connection so Firebase Performance records the request.
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                connection.doInput = true
                connection.connect()
                try {
                    val input: InputStream = connection.inputStream
                    // decodeStream returns null for undecodable data, which also leads to the
                    // fallback below; use closes the stream even if decoding throws.
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
            } catch (e: Exception) {
                // Any exception, including a malformed URL, becomes null here instead of leaving
                // the function.
                null
            }
            
            val realSrcBitmap: Bitmap = srcBitmap ?: BitmapFactory.decodeResource(context.resources,
                AppGlobals.bdbListener.getNoImageResId())
            // filter=false scales without smoothing; for example, a 512x512 source shrinks
            // straight to 144x144.
            Bitmap.createScaledBitmap(realSrcBitmap, 144, 144, false)
        }
}
