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

/**
 * Reader and library settings plus book, bookmark and note queries, reached through
 * AppGlobals.getBdbListener(). EpubLiveDataObserver reads picker, memo, full-screen, colour,
 * search and page-effect values from here and pushes them into the viewer before InitView.
 */
/*
 * The method names are those ReaderRepository (the one implementation, Kotlin source) overrides;
 * the decompiler had given this interface and its callers guessed names. Each old name stands for
 * the one method of the same signature:
 *   getStringOr -> getStringSetting
 *   reportEvent -> updateDrm
 *   loadBookmarkFile -> getReadBookSync
 *   findBookAt -> getNoteByFile
 *   onSelectionChanged -> updateReadingProgress
 *   queryItems -> getSortedNotes
 *   observeHistory -> getSearchHistoryLiveData
 *   getOptionalInt -> getIntSettingOrNull
 *   getInt -> getIntSetting
 *   getFontFamily -> getStringSettingOrNull
 *   findBookByPath -> getNote
 *   putString -> saveStringSetting
 *   requestCopy -> requestDownload
 *   matchesAll -> updateNoteMemo
 *   loadPageChunks -> syncNotes
 *   buildBookRequest -> updateNotes
 *   isSameBook -> updateNoteColor
 *   findBookById -> getNoteById
 *   buildDownloadRequest -> startChallenge
 *   removeKey -> notifyDownload
 *   putInt -> saveIntSetting
 *   setBooks -> uploadNotes
 *   putFloat -> saveFloatSetting
 *   createSearchRequest -> endChallenge
 *   isBookmarkSaved -> addFont
 *   getBookmarks -> getInkColors
 *   hasMarkAt -> saveFont
 *   putBoolean -> saveBooleanSetting
 *   setViewTheme -> setupThemes
 *   containsBook -> deleteNotes
 *   requestSync -> reportReadingTime
 *   hasAllHighlights -> saveInkColors
 *   loadCover -> getFileStream
 *   getBoolean -> getBooleanSetting
 *   findBookmarkById -> getFont
 *   getFloat -> getFloatSetting
 *   setDownloadCallback -> onDownloadStarted
 *   removeListener -> onDownloadFinished
 * Methods that share a signature, paired from what their callers and ReaderRepository do with them:
 *   getBooksByFolder -> getNotes (the notes marked for upload before updateNotes)
 *   getChapters -> getActiveNotes (a book's notes to show)
 *   isBookDownloaded -> addNote (a new note)
 *   isBookLocked -> saveNote (a changed note)
 *   getCurrentBookmark -> getDefaultFont (the system font)
 *   getLastBookmark -> getBookFont (the EPUB style's "book font")
 *   addAllBooks -> updateNote (synced notes stored)
 *   hasSelection -> deleteNotesById (after a delete sync)
 *   isAllDownloaded -> deleteNotesByCode (when a delete sync fails)
 *   observeBookmarks -> getFontsLiveData (the font list of the image share)
 *   observeNotes -> getInstalledFontsLiveData ((least sure))
 *   getLastBookId -> getHighlightTitle, getLanguage -> getMemoTitle, getThemeName -> getReadingNoteTitle
 *     (the notice "...가 삭제되었습니다" names a highlight, memo or reading note by these)
 *   getTtsVoice -> getBookmarkTitle (no caller by the old name; the EPUB viewer names a bookmark)
 *   isAdFree -> removeNoteById (before a note is stored again under a new code), isFlagSet -> deleteNoteByCode,
 *   hasFlag -> deleteFont, hasSetting -> hasFont; isUnlocked -> addSearchHistory, isValidKey -> deleteSearchHistory
 *   and isBookAvailable -> deleteNote had no caller by the old names (the EPUB search and notes call the new ones)
 * Methods of the same signature that are still under their guessed names (groups of 2 to 21 with one
 * return and parameter type) pair with ReaderRepository's overrides of that signature one by one;
 * their callers decide which is which.
 */
public interface AppSettings {

    public abstract ArrayList<Integer> getPageIndexes();

    public abstract String getStringSettingOrNull(String prefix);

    public abstract LiveData<List<BdbNote>> getBooksLiveData(String path);

    public abstract int getBrightnessLevel();

    /**
     * Completable results report only completion or failure and carry no value.
     */
    public abstract Completable updateNotes(String query, List<BdbNote> libraries);

    public abstract void uploadNotes(String query, List<BdbNote> libraries);

    public abstract float getBrightness();

    public abstract BDB_EPUB_FULL_SCREEN_MODE getFullScreenMode();

    public abstract void saveIntSetting(String key, int value);

    public abstract int getPickerGravity();

    public abstract String getMemoTitle();

    public abstract int getFontSizeIndex();

    public abstract void saveFloatSetting(String key, float value);

    public abstract String getHighlightTitle();

    public abstract void saveStringSetting(String key, String value);

    public abstract void onDownloadStarted(BookEntry listener);

    public abstract void updateDrm(Object object, String str, String str2, String str3, int i);

    public abstract boolean saveFont(BdbFont font, String string);

    public abstract int getColumnCount();

    public abstract String getUserToken();

    public abstract int getMarginSize();

    public abstract int getPageCount();

    public abstract void notifyDownload(String key);

    public abstract boolean addNote(BdbNote note);

    public abstract int getLastPage();

    public abstract boolean saveInkColors(List<BdbInkColor> highlights);

    public abstract boolean isAutoPageTurn();

    public abstract void onDownloadFinished(BookEntry listener);

    /**
     * Each emission pairs an Integer with the notes it belongs to.
     */
    public abstract Observable<Pair<Integer, List<BdbNote>>> syncNotes(String path, List<BdbNote> list);

    public abstract BDB_EPUB_PICKER_HORIZONTAL getPickerHorizontal();

    public abstract Completable endChallenge(BookInfo info, boolean flag, String str);

    public abstract boolean removeNoteById(String arg);

    public abstract int getPageMargin();

    public abstract int getLineColor();

    public abstract boolean deleteFont(String key);

    public abstract void saveBooleanSetting(String key, boolean value);

    public abstract List<BdbNote> getSortedNotes(String query, ReaderTransition currentTransition);

    public abstract Completable startChallenge(ChallengeResult result, BookInfo info);

    public abstract boolean isNightMode();

    public abstract boolean deleteNote(String path);

    public abstract boolean isTwoPageMode();

    public abstract int getCurrentPage();

    public abstract void setupThemes(BDBePubViewTheme theme);

    public abstract BdbNote getNoteById(String id);

    public abstract List<BdbNote> getNotes(String folder);

    public abstract String getCoverUrl();

    public abstract BdbFont getDefaultFont();

    public abstract boolean isFirstLaunch();

    public abstract int getThemeIndex();

    public abstract boolean addSearchHistory(String path);

    /**
     * The result is delivered through the Function1 callback rather than returned.
     */
    public abstract void updateReadingProgress(LastReadBook book, LastReadBook book2, Function1<? super Integer, Unit> callContinuation);

    public abstract LiveData<List<BdbFont>> getFontsLiveData();

    public abstract BdbFont getBookFont();

    /**
     * Typed reads take their fallback from the caller; the viewer passes 0 for every int key it
     * reads.
     */
    public abstract int getIntSetting(String key, int defaultValue);

    public abstract boolean deleteSearchHistory(String cookie);

    public abstract float getScale();

    public abstract String getReadingNoteTitle();

    public abstract boolean deleteNotes(String token, List<BdbNote> books);

    public abstract Observable<String> requestDownload(BookEntry callback);

    public abstract List<BdbInkColor> getInkColors();

    /**
     * The boxed return type lets an implementation answer null where a primitive getter would need
     * a default.
     */
    public abstract Integer getIntSettingOrNull(String key);

    public abstract boolean updateNote(List<BdbNote> books);

    public abstract int getColumnGap();

    public abstract BdbNote getNote(String path, String format);

    public abstract float getLineSpacing();

    public abstract float getLetterSpacing();

    public abstract String getSelectedFont();

    public abstract boolean isEInkDevice();

    public abstract String getDeviceId();

    public abstract List<BdbNote> getActiveNotes(String query);

    public abstract boolean deleteNoteByCode(String key);

    public abstract boolean saveNote(BdbNote note);

    public abstract BdbFont getFont(String id);

    /**
     * Each emission pairs a Long with an InputStream, so the subscriber gets both values together.
     */
    public abstract Observable<Pair<Long, InputStream>> getFileStream(String host, String path);

    public abstract float getFloatSetting(String key, float defaultValue);

    /**
     * Unlike getStringOr, the other string getters take no fallback argument.
     */
    public abstract String getStringSetting(String key, String defaultValue);

    public abstract String getBookmarkTitle();

    public abstract boolean addFont(BdbFont font);

    public abstract boolean hasFont(String key);

    public abstract int getTextAlign();

    /**
     * The viewer passes false as the fallback for every boolean key it reads, so an unset key
     * leaves that feature off.
     */
    public abstract boolean getBooleanSetting(String key, boolean defaultValue);

    public abstract int getParagraphSpacing();

    public abstract int getFontWeight();

    public abstract boolean isFullPageMode();

    public abstract int getBackgroundColor();

    public abstract float getFontScale();

    public abstract String getCustomColor();

    public abstract LiveData<List<BdbFont>> getInstalledFontsLiveData();

    public abstract boolean deleteNotesByCode(List<BdbNote> notes);

    public abstract boolean updateNoteColor(String bookPath, String filePath);

    /**
     * As with onSelectionChanged, the result comes back through the callback, here as a String.
     */
    public abstract void reportReadingTime(UpdateReadingTime time, Function1<? super String, Unit> callContinuation);

    public abstract Observable<Pair<LastReadBook, List<BdbNote>>> getReadBookSync(String book, String file);

    public abstract int getSearchCount();

    public abstract boolean deleteNotesById(List<BdbNote> notes);

    public abstract int getHandlerPickerMode();

    public abstract BDB_EPUB_MEMO_LOCATION getMemoLocation();

    public abstract LiveData<List<BdbSearchHistory>> getSearchHistoryLiveData();

    public abstract int getTextColor();

    public abstract BdbNote getNoteByFile(String source, int offset);

    public abstract boolean updateNoteMemo(String input, String expected, String flags);

    public abstract int getFontSize();

    public abstract int getHighlightColor();
}
