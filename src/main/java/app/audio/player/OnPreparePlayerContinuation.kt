/*
 * Prepares the queue's media source at index from position, then sends Reset to the controller; a
 * null source skips both steps.
 */
package app.audio.player

import app.state2.ViewEvent
import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService

suspend fun onPreparePlayer(
    service: BDBAudioService,
    index: Int,
    position: Long
) {
    val preparedAudioSource = service.playbackQueue.getMediaSource(index) ?: return

    service.prepareSource(preparedAudioSource, position)

    service.controller.handleEvent(ViewEvent.Reset.INSTANCE)
}
