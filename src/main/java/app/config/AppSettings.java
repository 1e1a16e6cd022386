/*
 * Declares the contract for reader settings and data that callers reach through
 * AppGlobals.getBdbListener(). getIntSetting, getFloatSetting, getStringSetting and
 * getBooleanSetting take a key and a fallback value, and each type except boolean also has a
 * matching save call. Notes, fonts, ink colors and search history are read as plain lists or
 * LiveData and changed through calls that return boolean. Asynchronous results come back as
 * Completable or Observable. updateReadingProgress and reportReadingTime return nothing and
 * deliver their results through a Function1 callback instead.
 */
package app.config;

import androidx.lifecycle.LiveData;

import kotlin.Pair;
import kotlin.Unit;

import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL;
import com.lanbevia.runaengine.data.BDBePubViewTheme;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.readingtime.BookEntry;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.readingtime.ReaderTransition;
import app.readingtime.UpdateReadingTime;

import app.bdb.model.BdbFont;
import app.bdb.model.BdbInkColor;
import app.bdb.model.BdbNote;
import app.bdb.model.BdbSearchHistory;

import kotlin.jvm.functions.Function1;

import app.challenge.ChallengeResult;

import io.reactivex.Completable;
import io.reactivex.Observable;

/*
 * The method names are those ReaderRepository (the one implementation, Kotlin source) overrides.
 */
public interface AppSettings {

    public abstract ArrayList<Integer> getPageIndexes();

    public abstract String getStringSettingOrNull(String prefix);

    public abstract LiveData<List<BdbNote>> getBooksLiveData(String path);

    public abstract int getPrevIconResId();

    public abstract Completable updateNotes(String query, List<BdbNote> libraries);

    public abstract void uploadNotes(String query, List<BdbNote> libraries);

    public abstract float getMaxLineSpacing();

    /**
     * The EPUB viewer setup in EpubLiveDataObserver passes this value straight to
     * setFullScreenMode.
     */
    public abstract BDB_EPUB_FULL_SCREEN_MODE getFullScreenMode();

    public abstract void saveIntSetting(String key, int value);

    /**
     * The viewer setup hands this int to setPickerGravity, not to any theme setter, so changing
     * its meaning changes where the picker is placed.
     */
    public abstract int getDefaultTheme();

    public abstract String getMemoTitle();

    public abstract int getNoImageResId();

    public abstract void saveFloatSetting(String key, float value);

    public abstract String getHighlightTitle();

    public abstract void saveStringSetting(String key, String value);

    public abstract void onDownloadStarted(BookEntry listener);

    public abstract void updateDrm(Object book, String bookCode, String savePath, String drm, int drmVersion);

    public abstract boolean saveFont(BdbFont font, String string);

    public abstract int getNotificationIconResId();

    public abstract String getLicenseEmail();

    public abstract int getPauseIconResId();

    public abstract int getDefaultColumnCount();

    public abstract void notifyDownload(String key);

    public abstract boolean addNote(BdbNote note);

    public abstract int getNextIconResId();

    public abstract boolean saveInkColors(List<BdbInkColor> highlights);

    /**
     * The viewer setup passes this flag to setEpubJs.
     */
    public abstract boolean isScrollMode();

    public abstract void onDownloadFinished(BookEntry listener);

    /**
     * The result arrives as a pair of an Integer and the note list, not as a plain list.
     */
    public abstract Observable<Pair<Integer, List<BdbNote>>> syncNotes(String path, List<BdbNote> list);

    /**
     * The viewer setup passes this value to setPickerHorizontal.
     */
    public abstract BDB_EPUB_PICKER_HORIZONTAL getPickerHorizontal();

    public abstract Completable endChallenge(BookInfo book, boolean isCompleted, String comment);

    public abstract boolean removeNoteById(String arg);

    /**
     * The viewer setup passes this int to setLineWidth, not to a page-mode setter.
     */
    public abstract int getDefaultPageMode();

    public abstract int getPlayIconResId();

    public abstract boolean deleteFont(String key);

    public abstract void saveBooleanSetting(String key, boolean value);

    public abstract List<BdbNote> getSortedNotes(String query, ReaderTransition currentTransition);

    public abstract Completable startChallenge(ChallengeResult result, BookInfo info);

    public abstract boolean isDarkModeDefault();

    public abstract boolean deleteNote(String path);

    public abstract boolean isAllSearchHistoryCleared();

    public abstract int getDefaultFontScale();

    public abstract void setupThemes(BDBePubViewTheme theme);

    public abstract BdbNote getNoteById(String id);

    public abstract List<BdbNote> getNotes(String folder);

    public abstract String getCompanyName();

    public abstract BdbFont getDefaultFont();

    public abstract boolean isLicenseEnabled();

    public abstract int getEraserButtonId();

    public abstract boolean deleteSearchHistory(String path);

    /**
     * The Integer result reaches the caller only through callContinuation; the method itself
     * returns nothing.
     */
    public abstract void updateReadingProgress(LastReadBook book, LastReadBook book2, Function1<? super Integer, Unit> callContinuation);

    public abstract LiveData<List<BdbFont>> getFontsLiveData();

    public abstract BdbFont getBookFont();

    /**
     * The viewer setup reads this with KEY_EPUB_BOTTOM_STYLE and KEY_EPUB_PAGE_EFFECT_TYPE, both
     * defaulting to 0; a bottom style of 0 forces the bottom info height to 0.
     */
    public abstract int getIntSetting(String key, int defaultValue);

    public abstract boolean addSearchHistory(String cookie);

    public abstract float getParagraphSpacingStep();

    public abstract String getReadingNoteTitle();

    public abstract boolean deleteNotes(String token, List<BdbNote> books);

    public abstract Observable<String> requestDownload(BookEntry callback);

    public abstract List<BdbInkColor> getInkColors();

    public abstract Integer getIntSettingOrNull(String key);

    public abstract boolean updateNote(List<BdbNote> books);

    public abstract int getBottomInfoSize();

    public abstract BdbNote getNote(String path, String format);

    public abstract float getLineSpacingStep();

    public abstract float getMaxParagraphSpacing();

    public abstract String getLicenseKey();

    /**
     * The viewer setup passes this flag to setIsEink.
     */
    public abstract boolean isEInkDevice();

    public abstract String getDeviceId();

    public abstract List<BdbNote> getActiveNotes(String query);

    public abstract boolean deleteNoteByCode(String key);

    public abstract boolean saveNote(BdbNote note);

    public abstract BdbFont getFont(String id);

    /**
     * The Long arrives paired with the stream in the same emission.
     */
    public abstract Observable<Pair<Long, InputStream>> getFileStream(String host, String path);

    public abstract float getFloatSetting(String key, float defaultValue);

    /**
     * Unlike getStringSetting, the other string getters take no fallback argument.
     */
    public abstract String getStringSetting(String key, String defaultValue);

    public abstract String getBookmarkTitle();

    public abstract boolean addFont(BdbFont font);

    public abstract boolean hasFont(String key);

    public abstract int getLineButtonId();

    /**
     * The viewer reads this with KEY_FULL_SCREEN, KEY_EPUB_USE_PINCH_ZOOM, KEY_PAGE_EFFECT_SOUND
     * and KEY_USE_GESTURE_BRIGHTNESS, each defaulting to false.
     */
    public abstract boolean getBooleanSetting(String key, boolean defaultValue);

    public abstract int getPen2ButtonId();

    public abstract int getTouchButtonId();

    /**
     * The viewer setup feeds this to setPickerFullSize. The TextToSpeech engine there is created
     * whatever this returns.
     */
    public abstract boolean isTtsEnabled();

    public abstract int getPen1ButtonId();

    public abstract float getMaxLetterSpacing();

    /**
     * The returned string goes to setCustomSelectionColor in the viewer setup.
     */
    public abstract String getUserStyleSheet();

    public abstract LiveData<List<BdbFont>> getInstalledFontsLiveData();

    public abstract boolean deleteNotesByCode(List<BdbNote> notes);

    public abstract boolean updateNoteColor(String bookPath, String filePath);

    /**
     * As with updateReadingProgress, the result comes back through the callback, here as a String.
     */
    public abstract void reportReadingTime(UpdateReadingTime time, Function1<? super String, Unit> callContinuation);

    public abstract Observable<Pair<LastReadBook, List<BdbNote>>> getReadBookSync(String book, String file);

    /**
     * The viewer setup passes this int to setSearchCount.
     */
    public abstract int getPadding();

    public abstract boolean deleteNotesById(List<BdbNote> notes);

    /**
     * The viewer setup passes this int to setUseHandlerPickerMode.
     */
    public abstract int getDefaultMargin();

    /**
     * The viewer setup passes this value to setMemoLocation.
     */
    public abstract BDB_EPUB_MEMO_LOCATION getMemoLocation();

    public abstract LiveData<List<BdbSearchHistory>> getSearchHistoryLiveData();

    public abstract int getHighlighter1ButtonId();

    public abstract BdbNote getNoteByFile(String source, int offset);

    public abstract boolean updateNoteMemo(String input, String expected, String flags);

    public abstract int getHighlighter2ButtonId();

    /**
     * The viewer setup passes this int to setLineColor.
     */
    public abstract int getSelectionColor();
}
