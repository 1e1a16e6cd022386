/*
 * Base ViewModel that publishes the selected font and a font list as LiveData, with the default
 * font supplied by subclasses. Adding and removing fonts run in coroutines that do the work on IO
 * and report back on the main thread. Downloads run as an Rx chain, with the downloading flag
 * blocking overlapping starts. Download progress and download subscriptions are collected in
 * disposables, and onCleared disposes them.
 */
package app.listeners

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.bdb.model.BdbFont
import app.callback.ActionHandler
import app.callback.CallbackDispatcher
import app.callback.DownloadManager
import app.callback.ReaderActionHandler
import app.config.AppGlobals
import app.dispatch.ActionTask
import app.readingtime.BookWithSource

import font.FontFileRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseFontViewModel : ViewModel() {

    val fontState = MutableLiveData<BdbFont>()
    val fontStateData: LiveData<BdbFont> = fontState
    val fontListState = MutableLiveData<List<BdbFont>>()
    val fontListStateData: LiveData<List<BdbFont>> = fontListState
    val disposables = CompositeDisposable()
    /**
     * Set to true when a download starts; while it is true, downloadFont ignores further requests
     * that need a download.
     */
    @JvmField var downloading = false

    init {
        DownloadManager.progressSubject
            .observeOn(Schedulers.io())
            .subscribe(ActionHandler(this, 3), ApiFunctionSet.LOG_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .addTo(disposables)
    }

    abstract fun getDefaultFont(): BdbFont

    fun addFont(uri: Uri, context: Context, callback: (Boolean) -> Unit): Job {
        // The file import runs on IO, and the callback receives its Boolean result back on the
        // main thread.
        return viewModelScope.launch(Dispatchers.Main) {
            callback.invoke(
                withContext(
                    Dispatchers.IO
                ) { font.addFont(FontFileRequest(context, uri)) }
            )
        }
    }

    /**
     * Builds a new BdbFont per entry, copying only these five fields; a null list gives an empty
     * list.
     */
    fun copyFontList(list: List<BdbFont>?): List<BdbFont> {
        val copies = ArrayList<BdbFont>()
        if (list != null) {
            for (font in list) {
                val copy = BdbFont()
                copy.fontName = font.fontName
                copy.fontPosType = font.fontPosType
                copy.fontFamily = font.fontFamily
                copy.url = font.url
                copy.path = font.path
                copies.add(copy)
            }
        }
        return copies
    }

    fun removeFont(font: BdbFont, callback: (Boolean) -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            // RemoveFontContinuation runs on IO, and its result is cast to Boolean, so a
            // non-Boolean result would throw here.
            val r = withContext(Dispatchers.IO, RemoveFontContinuation(font, null) as suspend CoroutineScope.() -> Any?) as Boolean
            // If the removed font is the selected one, compared by fontFamily, the selection falls
            // back to the default font; with no selection the comparison is false.
            if (r && font.fontFamily.equals(fontStateData.value?.fontFamily)) {
                fontState.postValue(getDefaultFont())
            }
            callback.invoke(r)
        }
    }

    fun selectFontByPath(path: String?) {
        var font = AppGlobals.bdbListener.getFont(path)
        if (font == null) {
            font = getDefaultFont()
        }
        fontState.postValue(font)
    }

    fun downloadFont(font: BdbFont, callback: (Boolean) -> Unit) {
        // A font with a local path, or with no family to build a file name from, is selected
        // directly without downloading.
        if (font.path.isNotEmpty() || font.fontFamily.isEmpty()) {
            fontState.postValue(font)
        }
        else if (!downloading) {
            downloading = true
            // Target file is the font directory plus the family plus ".ttf", e.g. family "Serif"
            // gives fontPath + "Serif.ttf".
            val path = "${com.google.gson.internal.ReaderStoragePaths.fontPath}${font.fontFamily}.ttf"
            val bookWithSource = BookWithSource(font.fontFamily, font)
            // Splits the source url after its last slash, e.g. "a/b/c.ttf" gives dir "a/b/" and
            // file "c.ttf"; with no slash, index is 0, dir is empty and file is the whole url.
            val index = bookWithSource.source.url.lastIndexOf("/") + 1
            val dirPath = bookWithSource.source.url.substring(0, index)
            val fileName = bookWithSource.source.url.substring(index)
            bookWithSource.status = 2
            // The stream is fetched and mapped on IO, and the results are delivered on the main
            // thread: successes go to FontRemovalCallback, errors go to ActionTask.
            bookWithSource.meta = AppGlobals.bdbListener.getFileStream(dirPath, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ReaderActionHandler(path, bookWithSource, 0))
                .map(CallbackDispatcher(bookWithSource, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FontRemovalCallback(this, font, path, callback),
                    ActionTask(callback, this, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer()
                ).addTo(disposables)
        }
    }

    public override fun onCleared() {
        disposables.dispose()
    }
}
