package app.pdfviewer

import app.config.AppGlobals
import com.lanbevia.UnDrmInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val DRM_VERSION = "v1"

// Opens the book either from the fully decrypted bytes or through a decrypting stream.
// DRM_VERSION is fixed at "v1", so the stream path is currently never taken.
internal suspend fun BDBPDFViewModel.initDRM(bookPath: String, onComplete: () -> Unit) {
    if (DRM_VERSION == "v1" || drmHelper?.isCompressed() == true) {
        var decrypted = false
        drmHelper?.getFileContentSynchronized(bookPath)?.let { bytes ->
            withContext(Dispatchers.Main) { openBytes(bytes, null, onComplete) }
            decrypted = true
        }
        // Reached when drmHelper is null or returned no bytes; the alert is set and onComplete is
        // never called.
        if (!decrypted) {
            alertMessage.value =
                "DRM 복호화 오류가 발생했습니다. 다시 다운로드 해 주시기 바랍니다. 그래도 안되면 고객센터로 문의해주시기 바랍니다." to true
        }
        return
    }

    // A missing helper or key field ends here without an alert and without calling onComplete.
    val key = drmHelper?.decFileKey ?: return
    val type = drmHelper?.packagerType ?: return
    val version = drmHelper?.fileVersion ?: return

    val unDrmInputStream = UnDrmInputStream(AppGlobals.instance, key, type, version, bookPath)
    val inputStream = UnDrmStream(unDrmInputStream)

    // The stream is opened on the main thread, as openBytes is above.
    withContext(Dispatchers.Main) {
        openStream(inputStream, onComplete)
    }
}
