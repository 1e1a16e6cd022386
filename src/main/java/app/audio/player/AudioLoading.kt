package app.audio.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import app.audio.AudioPackage
import app.drm.EpubBook
import app.drm.UnDrmBookFile

/** What loadBookUnified opens a book with: the DRM client's handle, none for a plain package. */
class LoadResult(val bookHandle: UnDrmBookFile?, val bookCallback: EpubBook?)

/** Runs a step of loading the book [bookCode] of [type]; a step that fails gives null. */
inline fun <T> tryOrNull(bookCode: String, type: String, block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    Log.w("AudioConnection", "$type $bookCode: $e")
    null
}

/** The handle the book was opened with by [stateProvider] (AudioConnection.FetchMediaSourceCoroutine). */
fun loadBookUnified(context: Context, stateProvider: AudioConnection): LoadResult =
    LoadResult(stateProvider.openedBookHandle, null)

/**
 * One track of the playlist: the media file [url] of the open package, its [duration] in ms and
 * [authors] as its artist. Where the track starts in the book and whether the package's settings
 * name an MP3 encoding ([mp3]) the player does not need: the queue's AudioTocItem keeps the start.
 */
fun buildMediaMetadataItemWithId(
    index: Int,
    startTime: Long,
    duration: Long,
    title: String,
    authors: List<String>,
    url: String,
    id: String,
    mp3: Boolean,
): MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, AudioPackage.opened?.mediaPath(url) ?: url)
    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, authors.joinToString(", "))
    .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, index + 1L)
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
    .build()

/**
 * Disconnects the player service on the main thread, which removing the connection's observers
 * needs: at once when called there, posted otherwise.
 */
fun mainThreadCleanup(connection: AudioConnection) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        connection.disconnect()
    } else {
        Handler(Looper.getMainLooper()).post { connection.disconnect() }
    }
}
