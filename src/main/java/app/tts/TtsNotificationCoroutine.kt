/*
 * Fills the service's media session with the book's title, writer and a large-icon bitmap loaded
 * from coverUrl. It then updates the playback state from the playback flag, so the metadata is set
 * before the state changes.
 */
package app.tts

import android.support.v4.media.MediaMetadataCompat
import app.notification.NotificationUtil
import app.readingtime.BookInfo
import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService

suspend fun BDBTTSService.TtsNotificationCoroutine(bookInfo: BookInfo, playback: Boolean) {
    val bitmap = NotificationUtil.getNotificationLargeIconBitmap(this, bookInfo.coverUrl)
    val metaData = MediaMetadataCompat.Builder().apply {
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, bookInfo.title)
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, bookInfo.writer)
        putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
    }.build()
    mediaSession.setMetadata(metaData)
    updatePlaybackState(playback)
}
