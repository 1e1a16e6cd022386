package com.lanbevia.bdbebookengine.viewer.audio.player

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.audio.player.AudioConnection
import app.audio.player.AudioMessageReceiver
import app.audio.player.moveAutoNext
import app.audio.player.onMove
import app.audio.player.onPreparePlayer
import app.state2.MediaSourceEvent
import app.state2.ToggleEvent
import app.state2.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Plays the open audio book for AudioConnection, which binds and starts it. The connection's
 * messages (what 2, a ViewEvent) reach [controller]: Position (a track and a time in it),
 * Timestamp (a time in the current track), Resume (play or pause), Pause, Finish (the previous
 * track), Idle (the next track), Scale (the speed) and Start (stop). The service answers through
 * the same [controller]: Source (the track it has taken up), Reset (the track is prepared), Flag
 * (playing or not) and Progress (the time in the track, each second while it plays).
 *
 * The tracks come from [playbackQueue], the connection itself, each as a MediaDataSource
 * (MediaSourceEvent.Empty: the local stream server on port 8080, below API 23).
 */
class BDBAudioService : Service() {
    val playbackQueue: AudioConnection = AudioConnection.getInstance()
    lateinit var controller: AudioMessageReceiver

    /** Whether a track starts playing once it is prepared. */
    var initialized = false

    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val progressHandler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var prepared = false
    private var speed = 1.0f

    private val progressTick = object : Runnable {
        override fun run() {
            val mediaPlayer = player ?: return
            controller.handleEvent(ViewEvent.Progress(playbackQueue.currentIndex, mediaPlayer.currentPosition.toLong()))
            if (mediaPlayer.isPlaying) {
                progressHandler.postDelayed(this, 1000L)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        controller = AudioMessageReceiver { onEvent(it) }
        playbackQueue.serviceStarted = true
    }

    override fun onBind(intent: Intent?): IBinder = controller.messenger.binder

    /**
     * The connection leaves the track and the time to start from as pending before it starts the
     * service; a service that already plays keeps its track.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (player == null) {
            val index = playbackQueue.pendingSeekPosition ?: 0
            val position = playbackQueue.seekPosition ?: 0L
            initialized = true
            serviceScope.launch { onPreparePlayer(this@BDBAudioService, index, position) }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        serviceScope.cancel()
        releasePlayer()
        controller.handler.removeCallbacksAndMessages(null)
        playbackQueue.serviceStarted = false
        super.onDestroy()
    }

    private fun onEvent(event: ViewEvent) {
        val mediaPlayer = player
        when (event) {
            is ViewEvent.Position -> {
                initialized = true
                serviceScope.launch { onMove(this@BDBAudioService, event.index, event.time) }
            }
            // the new time is reported once the player has moved (OnSeekComplete)
            is ViewEvent.Timestamp -> if (mediaPlayer != null && prepared) mediaPlayer.seekTo(event.time.toInt())
            is ViewEvent.Resume -> if (mediaPlayer != null && prepared) {
                if (mediaPlayer.isPlaying) pause() else play()
            } else {
                initialized = !initialized
            }
            is ViewEvent.Pause -> if (mediaPlayer != null && prepared) pause() else initialized = false
            is ViewEvent.Finish -> step(false)
            is ViewEvent.Idle -> step(true)
            is ViewEvent.Scale -> {
                speed = event.scale
                if (mediaPlayer != null && prepared && mediaPlayer.isPlaying) applySpeed(mediaPlayer)
            }
            is ViewEvent.Start -> {
                releasePlayer()
                controller.handleEvent(ViewEvent.Flag(false))
            }
            else -> {}
        }
    }

    /** Takes up the previous or next track, playing on as the current one does. */
    private fun step(isNext: Boolean) {
        val mediaPlayer = player
        if (mediaPlayer != null && prepared) {
            initialized = mediaPlayer.isPlaying
        }
        serviceScope.launch {
            val item = playbackQueue.getNextOrPrevItem(isNext)
            if (item != null) {
                prepareSource(item, null)
            }
        }
    }

    /**
     * Releases the current track and prepares [source] (the track at playbackQueue.currentIndex)
     * from [position] ms, or from its start; it plays once prepared when [initialized] is set.
     */
    fun prepareSource(source: MediaSourceEvent, position: Long?) {
        releasePlayer()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build(),
        )
        mediaPlayer.setOnPreparedListener {
            prepared = true
            if (position != null && position > 0) {
                it.seekTo(position.toInt())
            }
            controller.handleEvent(ViewEvent.Reset.INSTANCE)
            if (initialized) play() else progressTick.run()
        }
        // Repeating the current track (ToggleEvent.Unknown) plays it again; otherwise the queue
        // moves on, wrapping to the first track (moveAutoNext).
        mediaPlayer.setOnCompletionListener {
            val playMode = playbackQueue.state.value ?: ToggleEvent.Off.INSTANCE
            if (playMode is ToggleEvent.Unknown) {
                it.seekTo(0)
                play()
            } else {
                controller.handleEvent(ViewEvent.Flag(false))
                serviceScope.launch { moveAutoNext(this@BDBAudioService, playMode) }
            }
        }
        mediaPlayer.setOnSeekCompleteListener {
            controller.handleEvent(ViewEvent.Progress(playbackQueue.currentIndex, it.currentPosition.toLong()))
        }
        mediaPlayer.setOnErrorListener { _, _, _ ->
            prepared = false
            controller.handleEvent(ViewEvent.Flag(false))
            true
        }
        playbackQueue.queue.getOrNull(playbackQueue.currentIndex)?.let {
            controller.handleEvent(ViewEvent.Source(it))
        }
        when (source) {
            is MediaSourceEvent.DataSource -> mediaPlayer.setDataSource(source.dataSource)
            else -> mediaPlayer.setDataSource("http://127.0.0.1:8080/")
        }
        mediaPlayer.prepareAsync()
    }

    private fun play() {
        val mediaPlayer = player ?: return
        applySpeed(mediaPlayer)
        mediaPlayer.start()
        controller.handleEvent(ViewEvent.Flag(true))
        progressHandler.removeCallbacks(progressTick)
        progressTick.run()
    }

    private fun pause() {
        val mediaPlayer = player ?: return
        mediaPlayer.pause()
        progressHandler.removeCallbacks(progressTick)
        progressTick.run()
        controller.handleEvent(ViewEvent.Flag(false))
    }

    /** Setting the speed starts a prepared player, so it is applied when playing starts. */
    private fun applySpeed(mediaPlayer: MediaPlayer) {
        mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed)
    }

    private fun releasePlayer() {
        progressHandler.removeCallbacks(progressTick)
        prepared = false
        player?.release()
        player = null
    }
}
