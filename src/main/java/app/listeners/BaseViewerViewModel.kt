/*
 * Keeps the reader screen's state as LiveData and leaves page lookup and page callbacks to
 * subclasses. A timed challenge is a coroutine in viewModelScope that bumps the challenge state
 * once a second until its job is cancelled. Annotation sync, reading progress and reporting go
 * through AppGlobals.bdbListener with RxJava chains. Every such subscription is added to one
 * CompositeDisposable, which onCleared clears. Settings-backed flags are read once at construction
 * and again in refreshSettings.
 */
package app.listeners

import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import annotations.AnnotationErrorHandler
import annotations.AnnotationSuccessHandler
import app.dispatch.RealmCallback
import app.dispatch.ResultHandler
import app.challenge.ChallengeResult
import app.callback.CallbackDispatcher
import app.config.AppGlobals
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bdb.model.BdbNote as Note
import app.readingtime.BookInfo
import app.readingtime.LastReadBook
import app.readingtime.UpdateReadingTime
import app.readingtime.ReaderAction
import java.text.SimpleDateFormat
import java.util.Date

abstract class BaseViewerViewModel(@JvmField val bookConfig: BookInfo) : ViewModel(),
    ViewerCapabilities {
    abstract fun getPageData(page: Int): LastReadBook?
    abstract fun getCurrentPage(): Int
    abstract fun onPageChanged(page: Int, dateTime: String)
    abstract fun onBookmarksLoaded(bookmarks: List<Note>)
    abstract fun onHighlightsLoaded(highlights: List<Note>)
    abstract fun onPageLoaded(pageData: LastReadBook)
    /**
     * Every Rx subscription made here is added to this container, so clearing it in onCleared
     * stops results reaching a dead ViewModel.
     */
    @JvmField val disposables = CompositeDisposable()
    /**
     * Holds the running timer coroutine; at most one exists because startChallenge and
     * stopChallenge cancel it before anything else.
     */
    @JvmField var challengeJob: Job? = null
    var currentPageData: LastReadBook? = null
    @JvmField val pairEvents = SingleLiveEvent<Pair<String, Boolean>>()
    @JvmField val startPage = MutableLiveData<Int>(0)
    @JvmField val endPage = MutableLiveData<Int>(0)
    @JvmField val nightModeFlag = MutableLiveData<Boolean>(false)
    /**
     * Initialised from the same setting key that refreshSettings reads again later.
     */
    @JvmField val lockRotation = MutableLiveData<Boolean>(AppGlobals.bdbListener.getBooleanSetting("KEY_USE_LOCK_ROATE", false))
    @JvmField val backgroundColor = MutableLiveData<String>("#ffffff")
    @JvmField val textColor = MutableLiveData<String>("#000000")
    @JvmField val settingsEvents = SingleLiveEvent<ReaderAction>()
    @JvmField val statusText = MutableLiveData<String>()
    val __fontSize = MutableLiveData<Int>()
    @JvmField val keepScreenOn = MutableLiveData<Boolean>(AppGlobals.bdbListener.getBooleanSetting("KEY_KEEP_SCREEN_ON", false))
    @JvmField val gestureBrightness =
        MutableLiveData<Boolean>(AppGlobals.bdbListener.getBooleanSetting("KEY_USE_GESTURE_BRIGHTNESS", false))
    @JvmField val brightness = MutableLiveData<Float>()
    @JvmField val sideEffect = MutableLiveData<Any>()

    var isChallengeStarted = false
    var currentFontSize: Int? = 0

    @JvmField val challengeState = MutableLiveData<ChallengeResult>(ChallengeResult.ChallengeIdle)
    /**
     * Read-only view of the same LiveData as challengeState, for observers.
     */
    val challengeStateLive: LiveData<ChallengeResult> = challengeState

    // Counts a timed challenge up by one every second.
    suspend fun runChallengeTimer() {
        // The loop mutates the object read here in place, so it keeps counting on that instance
        // and posts it, not a fresh copy.
        val state = challengeStateLive.value ?: return
        if (state !is ChallengeResult.ChallengeTimed) return

        // There is no exit condition; the loop ends only when its job is cancelled, which takes
        // effect at the delay suspension.
        while (true) {
            delay(1000L)
            state.page++
            challengeState.postValue(state)
        }
    }

    fun startChallenge(challenge: ChallengeResult) {
        // Cancelling first keeps a single timer loop running, even when a new challenge replaces
        // one still counting.
        challengeJob?.cancel()
        challengeJob = null
        val isChallengeTimed = challenge is ChallengeResult.ChallengeTimed
        if (isChallengeTimed) {
            // The caller's object is changed in place: a total of 5 becomes 300, and passing the
            // same object again would multiply it a second time.
            challenge.total =  challenge.total * 60
        }
        // The state must be set before launching, because runChallengeTimer returns at once unless
        // the current value is ChallengeTimed.
        challengeState.value = challenge
        if (isChallengeTimed) {
            challengeJob = viewModelScope.launch { runChallengeTimer() }
        }
    }


    /**
     * Ends a running challenge without reporting it (the running screen's stop button): the timer
     * job stops and the state goes back to idle.
     */
    fun stopChallenge() {
        challengeJob?.cancel()
        challengeJob = null
        challengeState.value = ChallengeResult.ChallengeIdle
    }

    /**
     * True for every state except ChallengeIdle.
     */
    fun isSelectable(tab: ChallengeResult) = tab !is ChallengeResult.ChallengeIdle


    /**
     * Reads the notes for the book on the IO dispatcher. If there are none, it goes straight to
     * loadAnnotations; otherwise it sends them through updateNotes and hands the result to the
     * callback-bearing handlers. The returned Job finishes right after subscribing, so cancelling
     * it does not stop the Rx chain, only onCleared does.
     */
    fun syncAnnotation(callback: (LastReadBook) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main) {

            val highlights = withContext(Dispatchers.IO) {
                AppGlobals.bdbListener.getNotes(bookConfig.bookCode)
            }
            if (highlights.isEmpty()) {
                loadAnnotations(callback)
            } else {
                val observable =
                    AppGlobals.bdbListener.updateNotes(bookConfig.bookCode, highlights)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(
                    RealmCallback(this@BaseViewerViewModel, callback, 1),
                    ResultHandler(this@BaseViewerViewModel, callback, 1)
                ).addTo(disposables)
            }
        }
    }

    fun loadAnnotations(callback: (LastReadBook) -> Unit) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; it uses the default
        // locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        val dateTime = sdf.format(date)
        // The map step runs on the io thread because it comes before observeOn; only the success
        // and error handlers run on the main thread.
        AppGlobals.bdbListener.getReadBookSync(bookConfig.bookCode, dateTime)
            .subscribeOn(Schedulers.io())
            .map(app.callback.ResultHandler(this, 2))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AnnotationSuccessHandler(this, callback, 1, null),
                AnnotationErrorHandler(this, 1)
            )
            .addTo(disposables)
    }

    fun loadCurrentPage() {
        // With the license flag off, currentPageData is left as it was.
        if (!AppGlobals.bdbListener.isLicenseEnabled) return
        currentPageData = getPageData(getCurrentPage())
    }

    fun updateFontSize() {
        getPageData(getCurrentPage())?.let {
            // Inside this lambda, it is the callback's Int result, not the page data; that value
            // becomes currentFontSize and the seq of currentPageData.
            AppGlobals.bdbListener.updateReadingProgress(it, currentPageData, {
                currentFontSize = it
                currentPageData?.seq = it
            })
        }
    }

    /**
     * Each report sends the code returned by the previous report, so the codes chain from one call
     * to the next.
     */
    var lastCode: String = ""
    fun reportCode(isDebug: Boolean) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        val dateTime = sdf.format(date)
        val pageno = getCurrentPage()
        val request = UpdateReadingTime(
            bookConfig.bookCode,
            isDebug, dateTime, pageno, lastCode
        )

        AppGlobals.bdbListener.reportReadingTime(request) { code ->
            lastCode = code
        }
    }

    fun saveBookmark(flag: Boolean, title: String?) {
        // There is no subscribeOn, so the call subscribes on the calling thread; only the results
        // switch to the main thread.
        AppGlobals.bdbListener.endChallenge(bookConfig, flag, title)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 1), ListenerDispatcher(this, 0))
            .addTo(disposables)
    }

    fun isLandscape() = AppGlobals.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun refreshSettings() {
        // Re-reads the same keys as the initialisers so changes made elsewhere take effect;
        // setting value requires the main thread.
        lockRotation.value = AppGlobals.bdbListener.getBooleanSetting("KEY_USE_LOCK_ROATE", false)
        keepScreenOn.value = AppGlobals.bdbListener.getBooleanSetting("KEY_KEEP_SCREEN_ON", false)
    }

    abstract fun setOrientationLocked(locked: Boolean = false)

    public override fun onCleared() {
        // clear disposes every subscription but leaves the container usable; viewModelScope
        // coroutines such as the timer are cancelled by ViewModel itself.
        disposables.clear()
    }


    override fun isReadyToTurn() :Boolean{
        // Flips the flag: false becomes true, and true or null becomes false. The method always
        // returns true.
        nightModeFlag.value = nightModeFlag.value == false
        return true
    }


    fun getPagesRead(): Int? {
        // Null when either bound is unset; start 3 and end 10 give 7.
        return (endPage.value ?: return null) - (startPage.value ?: return null)
    }


    fun applyTimeDelta(deltaMillis: Int?, newTimeLeft: Int) {
        val state = challengeStateLive.value ?: return

        // Only a running challenge is adjusted; any other state is left untouched.
        if (state !is ChallengeResult.ChallengeRunning) return

        val delta = deltaMillis ?: return

        // Example: page 100, newTimeLeft 30 and delta 10 give 120. A null delta leaves the
        // state unchanged.
        state.page = state.page + newTimeLeft - delta

        // postValue lets this be called from a background thread.
        challengeState.postValue(state)
    }


}
