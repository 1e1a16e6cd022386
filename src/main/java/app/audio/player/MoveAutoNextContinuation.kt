/*
 * Moves playback to the queue's next item, or wraps around to index 0 when there is none. The
 * lookups run on the IO dispatcher, and prepareSource gets a null position.
 */
package app.audio.player

import app.state2.ToggleEvent
import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun moveAutoNext(
    service: BDBAudioService,
    playMode: ToggleEvent,
) {
    val nextItem = Dispatchers.IO {
        service.playbackQueue.getNextOrPrevItem(isNext = true)
    }

    if (nextItem != null) {
        service.prepareSource(nextItem, null)
        return
    }

    // No next item: start over from the first one.
    val item = Dispatchers.IO {
        service.playbackQueue.getItemOfIndex(0)
    }

    if (item != null) {
        // This is set only on wrap-around: initialized becomes false when playMode is Off and true
        // for any other mode.
        service.initialized = playMode != ToggleEvent.Off.INSTANCE
        service.prepareSource(item, null)
    }
}
