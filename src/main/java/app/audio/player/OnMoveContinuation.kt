/*
 * Looks up the queue item at index on the IO dispatcher and prepares it at position; a null item
 * leaves playback untouched.
 */
package app.audio.player

import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun onMove(
    service: BDBAudioService,
    index: Int,
    position: Long,
) {
    val item = Dispatchers.IO {
        service.playbackQueue.getItemOfIndex(index)
    }

    if (item != null) {
        service.prepareSource(item, position)
    }
}
