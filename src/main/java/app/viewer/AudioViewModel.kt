/*
 * Holds the audio viewer's state for one book, mostly as LiveData. Some fields alias the shared
 * AudioConnection player's streams, some are private MutableLiveData exposed read-only, and the
 * settings fields start from values stored through AppGlobals.bdbListener. On creation it shows
 * the book's title, writer and publisher, then fetches play info only when the player holds no
 * book or holds a different one, clearing the other book first. Forever-observers persist speed
 * and setting changes and re-sort the notes whenever the sort or the notes change, and onCleared
 * removes them all. Playback commands reach the player as ViewEvent messages.
 */
package app.viewer

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AudioSpeed
import app.audio.player.AudioConnection
import app.bdb.model.BdbNote
import app.config.AppGlobals
import app.drm.TimeFormatter
import app.readingtime.ViewState
import app.readingtime.BookInfo
import app.readingtime.ReaderTransition
import app.repository.ReadNoteRepository
import app.state2.DownloadEvent
import app.state2.PlaybackEvent
import app.state2.ViewEvent
import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AudioViewModel(val bookInfo: BookInfo) : ViewModel() {
    @JvmField
    val playerManager = AudioConnection.getInstance()

    @JvmField
    val playerState = playerManager.mediaStatus
    @JvmField
    val isBusy = playerManager.sleepTimerActive
    @JvmField
    val currentPosition = playerManager.remainingTime

    /** The note requests (the note list's delete sync), disposed in onCleared. */
    @JvmField
    val repository = ReadNoteRepository()

    /**
     * Notes for this book code, owned by AppGlobals.bdbListener; each emission re-sorts them
     * through updateObserver and checkBookmark.
     */
    val bookmarks = AppGlobals.bdbListener.getBooksLiveData(bookInfo.bookCode)
    /**
     * bookmarkList and readNotes are this same object, so a value set through readNotes reaches
     * bookmarkList observers too.
     */
    private val mutableBookmarks = MutableLiveData<List<BdbNote>>()
    @JvmField
    val bookmarkList = mutableBookmarks as LiveData<List<BdbNote>>
    /** The same list, as ReadNoteCollector (ObserverDispatcher kind 0) publishes it. */
    @JvmField
    val readNotes = mutableBookmarks

    /**
     * bookState and sortType are this same object; it stays null until something sets it, and
     * checkBookmark then falls back to ascending by page.
     */
    private val mutableBookState = MutableLiveData<ReaderTransition>()
    @JvmField
    val bookState = mutableBookState as LiveData<ReaderTransition>
    /** The audio notes' sort, as the note list's spinner sets it (read back through bookState). */
    @JvmField
    val sortType = mutableBookState

    internal val mutableBookmarkFlash = MutableLiveData<Boolean>()
    @JvmField
    val bookmarkFlash = mutableBookmarkFlash as LiveData<Boolean>

    /**
     * Ignores its argument: any change to bookState or bookmarks launches a re-sort in
     * viewModelScope, whose main-thread dispatcher allows LiveData values to be set directly.
     */
    private val updateObserver = Observer<Any> {
        viewModelScope.launch { checkBookmark() }
    }

    /**
     * Hands a changed speed to the player and keeps it. timeText is the book's title, which every
     * audio screen shows as its title; the speed writes no time into it.
     */
    private val speedObserver = Observer<Float> { changedSpeed ->
        playerManager.setPlaybackSpeed(changedSpeed)
        // Attaching this observer delivers the current speed at once, so a stored speed above 3.0
        // is written back as 3.0 as soon as the model is created.
        AppGlobals.bdbListener.saveFloatSetting("KEY_AUDIO_PLAY_SPEED", changedSpeed)
    }

    private val mutableTimeText = MutableLiveData<String>()
    @JvmField
    val timeText = mutableTimeText as LiveData<String>

    private val mutableSubtitle = MutableLiveData<String>()
    @JvmField
    val subtitle = mutableSubtitle as LiveData<String>

    private val mutableChapterName = MutableLiveData<String>()
    @JvmField
    val chapterName = mutableChapterName as LiveData<String>

    @JvmField
    val mutableGestureBrightness = MutableLiveData(AppGlobals.bdbListener.getBooleanSetting("KEY_USE_GESTURE_BRIGHTNESS", false))
    @JvmField
    val useGestureBrightness = mutableGestureBrightness as LiveData<Boolean>

    @JvmField
    val mutableFullScreen = MutableLiveData(AppGlobals.bdbListener.getBooleanSetting("KEY_FULL_SCREEN", false))
    @JvmField
    val fullScreen = mutableFullScreen as LiveData<Boolean>

    @JvmField
    val mutableLockRotate = MutableLiveData(AppGlobals.bdbListener.getBooleanSetting("KEY_USE_LOCK_ROATE", false))
    @JvmField
    val lockRotate = mutableLockRotate as LiveData<Boolean>

    @JvmField
    val mutableKeepScreenOn = MutableLiveData(AppGlobals.bdbListener.getBooleanSetting("KEY_KEEP_SCREEN_ON", false))
    @JvmField
    val keepScreenOn = mutableKeepScreenOn as LiveData<Boolean>

    // Stored speed is capped at 3.0x
    @JvmField
    val mutableSpeed = MutableLiveData(AppGlobals.bdbListener.getFloatSetting("KEY_AUDIO_PLAY_SPEED", 1.0f).run { if (this > 3.0f) 3.0f else this })
    @JvmField
    val speed = mutableSpeed as LiveData<Float>

    /**
     * Skip lengths default to 10 and count in seconds, since skipForward and skipBackward multiply
     * them by 1000.
     */
    @JvmField
    val mutablePrevSkipTime = MutableLiveData(AppGlobals.bdbListener.getIntSetting("KEY_AUDIO_PREV_SKIP_TIME", 10))
    @JvmField
    val prevSkipTime = mutablePrevSkipTime as LiveData<Int>

    @JvmField
    val mutableNextSkipTime = MutableLiveData(AppGlobals.bdbListener.getIntSetting("KEY_AUDIO_NEXT_SKIP_TIME", 10))
    @JvmField
    val nextSkipTime = mutableNextSkipTime as LiveData<Int>

    @JvmField
    val mutableSpeedInput = MutableLiveData<Float>()

    @JvmField
    val isReady = playerManager.playing
    @JvmField
    val sliderPosition = playerManager.duration
    @JvmField
    val currentSeconds = playerManager.progress
    @JvmField
    val currentChapter = playerManager.currentItem
    @JvmField
    val chapterList = playerManager.playlist
    @JvmField
    val loadState = playerManager.state
    @JvmField
    val loading = playerManager.loading

    @JvmField
    val currentTitle = playerManager.bookId

    /**
     * Set and then cleared by showPopup.
     */
    private val mutablePopup = MutableLiveData<DownloadEvent>()
    @JvmField
    val popup = mutablePopup as LiveData<DownloadEvent>

    private val mutableCloseEvent = MutableLiveData<Boolean>()
    /** Set when the book could not be opened: the viewer says so and closes. */
    @JvmField
    val closeEvent = mutableCloseEvent as LiveData<Boolean>

    /** The settings screen's values are kept as they change. */
    private val settingsObserver = Observer<Any> {
        // A change to any one of the six settings rewrites all six keys; a null boolean is saved
        // as false, while a null skip time leaves its stored value alone.
        val settings = AppGlobals.bdbListener
        settings.saveBooleanSetting("KEY_USE_GESTURE_BRIGHTNESS", useGestureBrightness.value == true)
        settings.saveBooleanSetting("KEY_FULL_SCREEN", fullScreen.value == true)
        settings.saveBooleanSetting("KEY_USE_LOCK_ROATE", lockRotate.value == true)
        settings.saveBooleanSetting("KEY_KEEP_SCREEN_ON", keepScreenOn.value == true)
        prevSkipTime.value?.let { settings.saveIntSetting("KEY_AUDIO_PREV_SKIP_TIME", it) }
        nextSkipTime.value?.let { settings.saveIntSetting("KEY_AUDIO_NEXT_SKIP_TIME", it) }
    }

    init {
        viewModelScope.launch {
            mutableTimeText.value = bookInfo.title
            mutableSubtitle.value = bookInfo.writer
            mutableChapterName.value = bookInfo.publisher

            // A null code means the player holds no book; a code equal to this book's means it is
            // already loaded, so nothing is fetched and playback carries on.
            val currentMediaCode = playerManager.mediaData?.bookCode

            if (currentMediaCode == null) {
                // With an empty savePath, no fetch happens and the player is left as it is.
                if (bookInfo.savePath.isNotEmpty()) {
                    fetchPlayInfo(bookInfo.savePath, bookInfo)
                }
            } else if (currentMediaCode != bookInfo.bookCode) {
                if (bookInfo.savePath.isNotEmpty()) {
                    // The other book is cleared on the IO dispatcher, and this finishes before
                    // fetchPlayInfo starts for the new one.
                    withContext(Dispatchers.IO) {
                        playerManager.clearAndSaveForRestart()
                    }
                    fetchPlayInfo(bookInfo.savePath, bookInfo)
                }
            }
        }
        // observeForever delivers the current value at once, so speedObserver may run here. These
        // observers outlive lifecycles and are removed in onCleared.
        speed.observeForever(speedObserver)
        bookState.observeForever(updateObserver)
        bookmarks.observeForever(updateObserver)
        // All six settings share one observer; attaching it delivers each current value, so the
        // stored settings are rewritten six times at creation.
        for (setting in listOf(useGestureBrightness, fullScreen, lockRotate, keepScreenOn, prevSkipTime, nextSkipTime)) {
            setting.observeForever(settingsObserver)
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
        repository.source.disposables.dispose()
        speed.removeObserver(speedObserver)
        bookState.removeObserver(updateObserver)
        // bookmarks belongs to AppGlobals.bdbListener, so leaving updateObserver attached would
        // keep this model referenced after it is cleared; this list must match the one in init.
        bookmarks.removeObserver(updateObserver)
        for (setting in listOf(useGestureBrightness, fullScreen, lockRotate, keepScreenOn, prevSkipTime, nextSkipTime)) {
            setting.removeObserver(settingsObserver)
        }
    }

    /**
     * The book's notes in the order of the reading position (bookState); ReadNoteCollector holds
     * the decompiled form of this body.
     */
    private fun checkBookmark() {
        val transition = bookState.value ?: ReaderTransition.Ascending(ViewState.ByPage.INSTANCE)
        // Replaces the whole list on each call; the sort itself happens in getSortedNotes.
        mutableBookmarks.value = AppGlobals.bdbListener.getSortedNotes(bookInfo.bookCode, transition)
    }

    suspend fun onDrmSuccess(info: BookInfo, restore: Boolean) {
        withContext(Dispatchers.IO) {
            // setMediaData returns nothing used here; whether the book loaded is read back
            // afterwards through loadedController.
            playerManager.setMediaData(info)
        }
        // A book that could not be loaded closes the viewer (closeEvent) and is not played.
        if (playerManager.loadedController?.isLoaded != true) {
            mutableCloseEvent.value = true
            return
        }
        // fetchPlayInfo calls this with restore set to true, and AudioStateHandler receives both
        // this model and that flag.
        playerManager.playbackLogger.loadBook(
            bookInfo,
            AudioStateHandler(
                this,
                restore,
            ),
        )
    }

    /**
     * skipForward and skipBackward pass progress plus or minus seconds times 1000, so seek uses
     * the same unit as currentSeconds.
     */
    fun seekTo(seek: Int) {
        playerManager.sendMessage(
            ViewEvent.Timestamp(seek.toLong()),
        )
    }

    // lastPos is "hours:minutes:seconds"
    fun restorePlayback(enc: Boolean, sec: Int, lastPos: String) {
        // When enc is true, the position is staged on the player and the service is bound and
        // started if needed; otherwise a Position message goes to the player.
        if (enc) {
            try {
                // Example: "01:02:03" gives 3600 + 120 + 3 = 3723 seconds, stored as 3,723,000 ms.
                // Parts beyond the third are ignored, while fewer than three parts or a non-number
                // throws, keeping sec but restoring from 0.
                val ss =
                    lastPos.split(":")[0].toLong() * 3600 + lastPos.split(":")[1].toLong() * 60 + lastPos.split(":")[2].toLong()
                playerManager.pendingSeekPosition = sec
                playerManager.seekPosition = ss * 1000
            } catch (e: Exception) {
                playerManager.pendingSeekPosition = sec
                playerManager.seekPosition = 0
            }
            // Binding and starting are checked separately, and each is skipped when the player's
            // own flag says it is already done.
            if (!playerManager.bound) {
                val intent = Intent(playerManager.context, BDBAudioService::class.java)
                playerManager.context.bindService(
                    intent,
                    playerManager.serviceConnection, Context.BIND_AUTO_CREATE
                )
            }
            if (!playerManager.serviceStarted) {
                val intent = Intent(playerManager.context, BDBAudioService::class.java)
                playerManager.context.startService(intent)
            }
        } else {
            try {
                // Same parsing as the enc branch, so a malformed lastPos still sends sec, with
                // position 0.
                val ss =
                    lastPos.split(":")[0].toLong() * 3600 + lastPos.split(":")[1].toLong() * 60 + lastPos.split(":")[2].toLong()
                playerManager.sendMessage(
                    ViewEvent.Position(sec, ss * 1000),
                )
            } catch (e: Exception) {
                playerManager.sendMessage(
                    ViewEvent.Position(sec, 0L),
                )
            }
        }
    }

    // Speeds from 0.6x to 3.0x in 0.2 steps
    fun createSpeedOptions(): List<AudioSpeed> {
        val speeds = mutableListOf<AudioSpeed>()

        var s = 0.6f
        while (s <= 3f) {
            speeds.add(AudioSpeed(s, false))
            // Rounding the tenths after adding 2 keeps each value on an exact tenth: 0.6 gives
            // round(8.0)/10 = 0.8, and so on up to 2.8 giving 3.0, then 3.2 ends the loop, for 13
            // options.
            s = (round(s * 10 + 2) / 10)
        }

        return speeds
    }

    /**
     * Clearing after 100 ms lets each event act once, so observers attaching later do not see it
     * again; the call returns the launched Job.
     */
    fun showPopup(event: DownloadEvent) = viewModelScope.launch {
        mutablePopup.value = event
        delay(100)
        mutablePopup.value = null
    }

    private suspend fun fetchPlayInfo(path: String, info: BookInfo) {
        val status = withContext(Dispatchers.IO) { playerManager.FetchMediaSourceCoroutine(path, info.drm) }
        // A Stopped status goes on to onDrmSuccess with restore set to true, Seeked shows its
        // value as a Size popup, and any other status is ignored.
        if (status is PlaybackEvent.Stopped) onDrmSuccess(info, true)
        else if (status is PlaybackEvent.Seeked) showPopup(DownloadEvent.Size(status.value))
    }

    /** Pauses while the player plays, and plays on otherwise (the driving screen's play area). */
    fun togglePlayback() {
        // isReady aliases playerManager.playing; a null value counts as not playing, so a Resume
        // is sent.
        playerManager.sendMessage(if (isReady.value == true) ViewEvent.Pause.INSTANCE else ViewEvent.Resume.INSTANCE)
    }

    fun skipForward() {
        // Does nothing until both the skip setting and progress have values; with a 10 s setting
        // at 45,000 the seek goes to 55,000.
        val skipTime = nextSkipTime.value ?: return
        val currentTime = currentSeconds.value ?: return
        seekTo(skipTime * 1000 + currentTime)
    }

    fun skipBackward() {
        // Same guards as skipForward; with a 10 s setting at 45,000 the seek goes to 35,000.
        val skipTime = prevSkipTime.value ?: return
        val currentTime = currentSeconds.value ?: return
        seekTo(currentTime - skipTime * 1000)
    }

}
