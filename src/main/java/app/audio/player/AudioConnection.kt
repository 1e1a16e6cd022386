/*
 * A single process-wide link between the audio screens and a bound playback service, kept in
 * LiveData. setMediaData hands work to loadMediaData, which reads the book's manifest, metadata
 * and table of contents. It opens the book through loadBookUnified and fills two parallel lists,
 * queue and mediaItems. It then records the controller through onBookLoaded. The service asks for
 * tracks by index through getMediaSource and its two bounds-checked wrappers. Replies come back
 * through replyMessenger into MessageHandler, and commands go out through sendMessage only while
 * bound. onConnected registers observers that disconnect removes, and clearAndSaveAll reports
 * progress and resets everything.
 */
package app.audio.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.audio.AudioPackage
import app.audio.AudioTocItem
import app.audio.clientGUID
import app.audio.css
import app.audio.getManifest
import app.audio.getMetadata
import app.audio.getSettings
import app.audio.getTocInfo
import app.audio.navigation
import app.config.AppGlobals
import app.drm.EpubBook
import app.drm.UnDrmBookFile
import app.reader.AudioStreamServer
import app.reader.DrmMediaDataSource
import app.reader.GlobalHolder
import app.readingtime.BookInfo
import app.readingtime.UpdateReadingTime
import app.state2.LayoutEvent
import app.state2.MediaSourceEvent
import app.state2.PlaybackEvent
import app.state2.ToggleEvent
import app.state2.ViewEvent
import app.viewer.BookLoader
import app.viewer.CodeSetter
import app.viewer.PageNumberSetter
import com.google.gson.internal.ReaderStoragePaths
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * getInstance builds the single instance with AppGlobals.getApplication(), so the context held
 * here is the application's.
 */
@SuppressLint("StaticFieldLeak")
class AudioConnection private constructor(val context: Context) {
    /**
     * serviceStarted and bound decide whether disconnect stops the service and unbinds it. bound
     * together with serviceMessenger decides whether sendMessage delivers anything.
     */
    var serviceStarted = false
    var bound = false
    var serviceMessenger: Messenger? = null

    /**
     * Carries the book code, page override and book info used when reporting progress.
     * loadMediaData sets its code, and clearAndSaveAll clears all three.
     */
    val playbackLogger = BookLoader()

    /**
     * Left null for a plain package, in which case getMediaSource reads the media files directly.
     */
    var bookHandle: UnDrmBookFile? = null
    var bookCallback: EpubBook? = null
    var mediaData: BookInfo? = null

    private val _playing = MutableLiveData<Boolean>()
    val playing: LiveData<Boolean> = _playing
    private val _currentItem = MutableLiveData<AudioTocItem>()
    val currentItem: LiveData<AudioTocItem> = _currentItem
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress
    private val _duration = MutableLiveData<Int>()
    val duration: LiveData<Int> = _duration

    private val _playlist = MutableLiveData<List<AudioTocItem>>()
    val playlist: LiveData<List<AudioTocItem>> = _playlist
    private val _bookId = MutableLiveData<String>()
    val bookId: LiveData<String> = _bookId

    /**
     * True from the moment a new Source message arrives until a Reset, a restart or disconnect.
     */
    private val _isPlayerBuffering = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _isPlayerBuffering

    private val _mediaStatus = MutableLiveData<ToggleEvent>(ToggleEvent.Off.INSTANCE)
    val state: LiveData<ToggleEvent> = _mediaStatus

    private val _playbackSpeed = MutableLiveData<Float>()
    var seekPosition: Long? = null

    /**
     * Registered in onConnected and removed again in disconnect.
     */
    private val currentItemObserver = CurrentItemObserver()
    private val playingObserver = ObserverDispatcher(this, 0)
    private val speedObserver = ViewObserver(this, 0)


    private val playerController: PlayerController =
        PlayerControllerImpl(this)

    // Receives replies from the audio service on the main thread
    val replyMessenger = Messenger(Handler(Looper.getMainLooper(),
        MessageHandler()
    ))

    val serviceConnection: ServiceConnection = AudioServiceConnection(this)

    /**
     * Tracks whether countdownTimer is scheduled; startSleepTimer and cancelSleepTimer set it.
     */
    var sleepTimerRunning = false
    private var countdownTimer: Timer? = null

    private val _sleepTimerActive = MutableLiveData(false)
    val sleepTimerActive: LiveData<Boolean> = _sleepTimerActive

    /**
     * Milliseconds left on the sleep timer; each tick takes 1000 off it.
     */
    private val _remainingTime = MutableLiveData<Long?>()
    val remainingTime: LiveData<Long?> = _remainingTime

    /**
     * Parallel to queue: entry i of mediaItems and queue[i] describe the same playlist item, and
     * both are built together in loadMediaData.
     */
    var mediaItems: List<MediaMetadataCompat> = listOf()
    var queue: ArrayList<AudioTocItem> = arrayListOf()

    private val _mediaStatuses = MutableLiveData<LayoutEvent>(LayoutEvent.Default.INSTANCE)
    val mediaStatus: LiveData<LayoutEvent> = _mediaStatuses

    /**
     * Both are cleared by resetPlaybackState.
     */
    var lastPosition: Int? = null
    var lastDuration: Int? = null
    /**
     * Index into mediaItems of the track last handed out by getMediaSource; the next and previous
     * lookups count from it.
     */
    var currentIndex: Int = 0
    /**
     * Sum of all track durations once a book is loaded. It is -1 before that, which makes
     * getProgressPercent return 0.
     */
    var totalItems: Int = -1

    /**
     * Runs on IO. It reports reading time if playing, pushes the reading position built from the
     * current item, then releases the book and resets every counter, list and timer.
     */
    suspend fun clearAndSaveAll() = withContext(Dispatchers.IO) {
        if (_playing.value == true) {
            saveProgress(false)
        }

        // The percent must be read here, before totalItems and the queue are reset further down;
        // afterwards it would come out as 0.
        _currentItem.value?.let {
            val percent = getProgressPercent()
            val bookInfo = mediaData
            if (bookInfo != null) {
                val lastRead = playbackLogger.buildBookInfo(bookInfo, percent, it.id, it.curTime)
                AppGlobals.bdbListener.updateReadingProgress(lastRead, playbackLogger.bookInfo, PageNumberSetter(playbackLogger))
            }
        }
        // Only this cleanup step is switched to the main dispatcher; the rest stays on IO.
        withContext(Dispatchers.Main) {
            mainThreadCleanup(this@AudioConnection)
        }
        // The book is uninitialised before its connections stop and the handle is dropped. With no
        // handle, as for a plain package, both calls are skipped.
        bookHandle?.drmHelper?.unInitBook(
            bookHandle?.contentPath,
            "AUDIO",
            false
        )
        bookHandle?.stopAllConnections()
        bookHandle = null
        bookCallback = null
        mediaData = null
        currentIndex = 0
        totalItems = -1
        queue.clear()
        mediaItems = emptyList()
        playbackLogger.code = ""
        playbackLogger.overridePage = null
        playbackLogger.bookInfo = null
        // postValue is used because this runs off the main thread, where setValue is not allowed.
        _mediaStatus.postValue(ToggleEvent.Off.INSTANCE)
        cancelSleepTimer()
        _sleepTimerActive.postValue(false)
        _remainingTime.postValue(null)
        resetPlaybackState()
    }

    /**
     * The Start event goes to the service first, and only arrives if bound; then all state is
     * saved and cleared.
     */
    suspend fun clearAndSaveForRestart() {
        _isPlayerBuffering.postValue(false)
        sendMessage(ViewEvent.Start.INSTANCE)
        clearAndSaveAll()
    }

    /**
     * Stops the service only if it was started and unbinds only if bound, so calling it twice does
     * no second unbind.
     */
    fun disconnect() {
        _isPlayerBuffering.postValue(false)
        if (serviceStarted) {
            context.stopService(Intent(context, BDBAudioService::class.java))
        }

        if (bound) {
            playerController.setBound(false)
            context.unbindService(serviceConnection)
            serviceMessenger = null
            bound = false
        }

        currentItem.removeObserver(currentItemObserver)
        playing.removeObserver(playingObserver)
        _playbackSpeed.removeObserver(speedObserver)
    }

    /**
     * Every failure path sets IsAudioPlaying to false and passes a new plain PlayerController to
     * onBookLoaded instead of playerController. That way loadedController shows whether the load
     * went through.
     */
    private suspend fun loadMediaData(audioMetaData: BookInfo) = withContext(Dispatchers.IO) {
        // True only when css, navigation and clientGUID are all present.
        IsAudioPlaying.value = !(audioMetaData.css == null ||
                audioMetaData.navigation == null ||
                audioMetaData.clientGUID == null
                )

        playbackLogger.bookInfo = null
        playbackLogger.code = audioMetaData.bookCode

        val manifest = tryOrNull(audioMetaData.bookCode, "AUDIO") {
            audioMetaData.getManifest()
        } ?: run {
            IsAudioPlaying.value = false
            onBookLoaded(PlayerController(this@AudioConnection), null)
            return@withContext
        }

        val metadata = audioMetaData.getMetadata()
        val settings = audioMetaData.getSettings()

        // Locked when the manifest carries a key but the metadata, or its source, is missing.
        val isBookLocked =  (manifest.key != null && metadata?.source == null)

        if (isBookLocked) {
            IsAudioPlaying.value = false
            mainThreadCleanup(this@AudioConnection)
            onBookLoaded(PlayerController(this@AudioConnection), null)
            return@withContext
        }

        val loadResult = tryOrNull(audioMetaData.bookCode, "AUDIO") {
            loadBookUnified(
                context, stateProvider = this@AudioConnection)
        }

        if (loadResult == null) {
            IsAudioPlaying.value = false
            mainThreadCleanup(this@AudioConnection)
            onBookLoaded(PlayerController(this@AudioConnection), null)
            return@withContext
        }

        // The handles are replaced only when the load returned one; otherwise the earlier values
        // stay.
        if (loadResult.bookHandle != null) {
            bookHandle = loadResult.bookHandle
            bookCallback = loadResult.bookCallback
        }

        val tocInfo = tryOrNull(audioMetaData.bookCode, "AUDIO") {
            audioMetaData.getTocInfo()
        } ?: run {
            IsAudioPlaying.value = false
            mainThreadCleanup(this@AudioConnection)
            onBookLoaded(PlayerController(this@AudioConnection), null)
            return@withContext
        }

        val mediaBook = tocInfo.mediaSource?.mediaBook ?: run {
            IsAudioPlaying.value = false
            mainThreadCleanup(this@AudioConnection)
            onBookLoaded(PlayerController(this@AudioConnection), null)
            return@withContext
        }

        // A missing playlist gives empty queue and mediaItems lists rather than a failure.
        val playlistItems = mediaBook.playlist ?: emptyList()
        queue.clear()

        // Each item's length is endTime minus startTime, so start 120 and end 300 give a duration
        // of 180 in both lists. The item's index serves as the queue id, and the last argument is
        // true when the settings hold mp3settings.
        mediaItems = playlistItems.mapIndexed { idx, item ->
            val startTime = item.startTime.toLong()
            val endTime = item.endTime.toLong()
            val listIntro="0000"
            val listId="0001"
            val id = item.id ?: "0002"
            queue.add(AudioTocItem(
                idx,
                item.url,
                item.title ?: "No title",
                0,
                0,
                startTime.toInt(),
                (endTime - startTime).toInt(),
                false,
                0
                ))
            buildMediaMetadataItemWithId(
                idx,
                startTime,
                (endTime - startTime),
                item.title ?: "",
                listOf(),
                item.url,
                id,
                settings?.mp3settings != null)
        }.toList()

        // E.g. tracks of 180 and 240 give 420, the denominator of getProgressPercent.
        totalItems = queue.sumOf { it.duration }
        _playlist.postValue(queue)
        delay(50)

        // With an empty book code, onBookLoaded is not called and loadedController keeps its
        // earlier value.
        if (audioMetaData.bookCode.isNotEmpty()) {
            onBookLoaded(playerController, null)
            return@withContext
        }
    }

    /**
     * mediaData is stored before loading so that saveProgress and clearAndSaveAll can see the book
     * even if loading fails.
     */
    suspend fun setMediaData(audioData: BookInfo) {
        mediaData = audioData
        _bookId.postValue(audioData.coverUrl)
        withContext(Dispatchers.IO) {
            loadMediaData(audioData)
        }
    }

    /**
     * index must lie within mediaItems; getItemOfIndex and getNextOrPrevItem check this before
     * calling. currentIndex is set even when no source can be opened.
     */
    suspend fun getMediaSource(index: Int): MediaSourceEvent? = withContext(Dispatchers.IO) {
        resetPlaybackState()
        currentIndex = index

        val uri = mediaItems[currentIndex].getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        // Below API 23 there is no MediaDataSource, so the stream is served from a local HTTP
        // server on port 8080 (5000 ms socket timeout) and Empty is returned.
        return@withContext if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Earlier connections are stopped before a new stream is opened for the server.
            bookHandle?.stopAllConnections()

            val inputFile = bookHandle?.createInputStream(context, uri)
            if (inputFile != null) {
                inputFile.setPositionMode(true)
                val httpServer = AudioStreamServer(inputFile)
                GlobalHolder.httpServer = httpServer
                httpServer.start(5000, false)
            }

            MediaSourceEvent.Empty.INSTANCE
        } else {
            // A plain package has no book handle: its media files are read as they are.
            if (bookHandle == null) {
                return@withContext MediaSourceEvent.DataSource(FileMediaDataSource(File(uri)))
            }
            // Null when no stream can be opened for the URI.
            val dataSource = bookHandle?.createInputStream(context, uri)
            if (dataSource == null) {
                return@withContext null
            } else {
                MediaSourceEvent.DataSource(DrmMediaDataSource(dataSource))
            }
        }
    }

    /**
     * E.g. with 5 items, index 5 or -1 gives null, and so does any index on an empty list.
     */
    suspend fun getItemOfIndex(index: Int): MediaSourceEvent? {
        return if (index < 0 || mediaItems.isEmpty() || index >= mediaItems.size) null else getMediaSource(index)
    }

    /**
     * currentIndex moves only when getMediaSource runs, so stepping back from index 0 returns null
     * and leaves it at 0.
     */
    suspend fun getNextOrPrevItem(isNext: Boolean): MediaSourceEvent? {
        val index = if (isNext) currentIndex + 1 else currentIndex - 1
        return if (index < 0 || mediaItems.isEmpty() || index >= mediaItems.size) null else getMediaSource(index)
    }

    /**
     * The position in the whole book as a percent of totalItems. It is 0 before a book is loaded
     * or while no item is current.
     */
    fun getProgressPercent(): Int {
        if (totalItems <= 0) {
            return 0
        }
        val item = _currentItem.value ?: return 0
        // E.g. curTime 30 plus playStartTime 20 over a book of 200 gives 25.
        return ((item.curTime + item.playStartTime).toFloat() / totalItems * 100).toInt()
    }

    /**
     * Ticks first after one second and then every second on its own non-daemon thread. The caller
     * sets remainingTime beforehand through remainingTimeData; a null value counts as 0 and pauses
     * on the first tick. E.g. 3000 goes to 2000, then 1000, then 0, and the service is paused at
     * the third tick.
     */
    fun startSleepTimer() {
        sleepTimerRunning = true
        val timer = Timer(false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                var newValue = _remainingTime.value?.minus(1000) ?: 0L
                // Clamped at 0 so the remaining time shown never goes negative.
                if (newValue <= 0) {
                    newValue = 0
                }
                _remainingTime.postValue(newValue)
                if (newValue <= 0) {
                    _sleepTimerActive.postValue(false) // Update sleep timer active state
                    // Cancelling inside the task stops any further ticks.
                    cancelSleepTimer()
                    sendMessage(ViewEvent.Pause.INSTANCE)
                }
            }
        }, 1000, 1000)
        countdownTimer = timer
    }

    /**
     * With no timer running, this only clears the flag.
     */
    fun cancelSleepTimer() {
        sleepTimerRunning = false
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Does nothing when no book is set. Otherwise it reports the book code, fromTop, the local
     * time as yyyy-MM-dd HH:mm:ss, the percent and the logger's code.
     */
    fun saveProgress(fromTop: Boolean) {
        val bi = mediaData
        val percent = getProgressPercent()
        if (bi != null) {
            val date = Date()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            AppGlobals.bdbListener.reportReadingTime(UpdateReadingTime(bi.bookCode, fromTop, sdf.format(date), percent, playbackLogger.code), CodeSetter(playbackLogger))
        }
    }
    var pendingSeekPosition: Int? = null
    /**
     * Runs when a new source is requested, when the service sends Reset, and when everything is
     * cleared.
     */
    fun resetPlaybackState() {
        _mediaStatuses.postValue(LayoutEvent.Default.INSTANCE)
        lastPosition = null
        lastDuration = null
    }

    /**
     * Events are dropped while unbound. Otherwise each goes as what 2 with the event in obj, and
     * an exception from send is caught so the event is just lost.
     */
    fun sendMessage(whichService: ViewEvent) {
        if (!bound || serviceMessenger == null) return
        try {
            val msg = Message.obtain(null, 2, whichService)
            serviceMessenger?.send(msg)
        } catch (e: Exception) {

        }
    }

    // The player's state as the screens set it: the repeat mode, the sleep timer's remaining
    // time and whether it runs, and the A-B part of the track.
    val stateData: MutableLiveData<ToggleEvent> get() = _mediaStatus
    val remainingTimeData: MutableLiveData<Long?> get() = _remainingTime
    val sleepTimerActiveData: MutableLiveData<Boolean> get() = _sleepTimerActive
    val statusUpdates: MutableLiveData<LayoutEvent> get() = _mediaStatuses

    /** A protected book that FetchMediaSourceCoroutine has opened; loadBookUnified takes it up. */
    var openedBookHandle: UnDrmBookFile? = null

    /**
     * What the last load handed on: playerController when the book loaded, a plain
     * PlayerController when it could not be loaded.
     */
    @Volatile
    var loadedController: PlayerController? = null

    /**
     * Opens the audio book at [path] (ReadBook.drm [drm]): a plain package is unpacked into the
     * book's cache folder, a protected one ("U") is opened by the DRM client. Stopped when the book
     * opened; Seeked with the DRM client's code when it refused, with null when the file is no
     * package.
     */
    suspend fun FetchMediaSourceCoroutine(path: String, drm: String): PlaybackEvent = withContext(Dispatchers.IO) {
        // Cleared first, so a failed open leaves no earlier handle for loadBookUnified to take up.
        openedBookHandle = null
        if (drm == "U") {
            val handle = UnDrmBookFile(path)
            // Any code other than 0 ends the open with that code.
            val code = handle.drmHelper.initBook(path, "AUDIO", false, false)
            if (code != 0L) {
                return@withContext PlaybackEvent.Seeked(code)
            }
            handle.rootContentPath = handle.drmHelper.rootContentPath
            openedBookHandle = handle
            // The package reads every file through the DRM helper's synchronized content reader.
            AudioPackage.opened = AudioPackage(handle.rootContentPath) { handle.drmHelper.getFileContentSynchronized(it) }
        } else {
            val file = File(path)
            try {
                // E.g. a file book.zip is unpacked into audio/book under the book cache path; an
                // IOException ends with Seeked(null).
                AudioPackage.opened = AudioPackage.unpack(file, File(ReaderStoragePaths.bookCachePath, "audio/" + file.nameWithoutExtension))
            } catch (e: IOException) {
                return@withContext PlaybackEvent.Seeked(null)
            }
        }
        PlaybackEvent.Stopped.INSTANCE
    }

    fun onBookLoaded(controller: PlayerController, error: String?) {
        loadedController = controller
    }

    /** Once bound, the connection follows the current track, the playing state and the speed. */
    fun onConnected() {
        // observeForever and the removeObserver calls in disconnect must run on the main thread,
        // as LiveData requires.
        playerController.setBound(true)
        currentItem.observeForever(currentItemObserver)
        playing.observeForever(playingObserver)
        _playbackSpeed.observeForever(speedObserver)
    }

    /** The speed the service plays at; it is sent on while the connection is bound. */
    fun setPlaybackSpeed(speed: Float) {
        // setValue, so this must be called on the main thread; speedObserver passes the value on.
        _playbackSpeed.value = speed
    }

    /**
     * Copies every queue entry into a new AudioTocItem, so the list given to _playlist holds
     * separate objects from the ones the handlers keep mutating.
     */
    private fun snapshot(): List<AudioTocItem> = queue.map {
        AudioTocItem(it.id, it.href, it.title, it.depth, it.curTime, it.playStartTime, it.duration, it.playing, it.percent)
    }

    /** Marks the current track in the playlist that the table of contents shows. */
    inner class CurrentItemObserver : Observer<AudioTocItem> {
        override fun onChanged(value: AudioTocItem) {
            // Queue ids are the playlist indexes, so exactly one entry is flagged when the value's
            // id is among them.
            queue.forEach { it.playing = it.id == value.id }
            _playlist.value = snapshot()
        }
    }

    /** Takes the player service's answers (what 2, a ViewEvent in obj) on the main thread. */
    inner class MessageHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (val event = msg.obj) {
                is ViewEvent.Source -> {
                    // A new track starts buffering and sets its duration; setting _currentItem
                    // then makes CurrentItemObserver mark it in the playlist.
                    _isPlayerBuffering.value = true
                    _duration.value = event.source.duration
                    _currentItem.value = event.source
                }
                is ViewEvent.Reset -> {
                    _isPlayerBuffering.value = false
                    resetPlaybackState()
                }
                is ViewEvent.Flag -> _playing.value = event.enabled
                is ViewEvent.Progress -> {
                    // E.g. time 45 in a track of duration 180 gives a percent of 25. An index
                    // outside the queue updates only the progress and the playlist.
                    val time = event.time.toInt()
                    queue.getOrNull(event.index)?.let {
                        it.curTime = time
                        it.percent = if (it.duration > 0) (event.time * 100 / it.duration).toInt() else 0
                        _currentItem.value = it
                    }
                    _progress.value = time
                    _playlist.value = snapshot()
                }
            }
            // Returning true marks every message as handled here.
            return true
        }
    }

    companion object {
        @Volatile
        private var instance: AudioConnection? = null
        @JvmStatic
        fun getInstance(): AudioConnection {
            // The lock makes sure two threads that call this at the same time still share one
            // instance.
            return synchronized(this) {
                instance ?: AudioConnection(AppGlobals.getApplication()).also { instance = it }
            }
        }
    }
}
