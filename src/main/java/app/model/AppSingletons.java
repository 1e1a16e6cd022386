/*
 * Holds one process-wide instance of each store and helper type in static final fields, so every
 * caller that reads a field such as bookDataHelper gets the same object for as long as the class
 * stays loaded. All the objects are built eagerly when the class is first touched, and nothing
 * here replaces them.
 */
package app.model;

import app.config.NetworkSource;
import app.config.PageOptions;
import app.db.CommonUtil;
import app.db.DefaultFontList;
import app.db.InkColorRepository;
import app.db.ReadBookModel;
import app.db.SearchHistoryLive;
import app.db.UserModel;
import app.progress.BookRepository;
import app.realm.SessionCache;
import app.reading.notes.ReadingNoteMapper;
import app.report.ReportStore;

public final class AppSingletons {
    public static final AppSingletons INSTANCE = new AppSingletons();
    /**
     * Static fields initialize in declaration order, so a constructor run here that reads a later
     * field of this class would see null.
     */
    public static final UserModel versionStore = new UserModel();
    public static final SessionCache sessionCache = new SessionCache();
    public static final BookRepository fileSource = new BookRepository();
    public static final ReadBookModel userHelper = new ReadBookModel();
    public static final CommonUtil dateFormatter = new CommonUtil();
    public static final NetworkSource networkSource = new NetworkSource();
    public static final ReadingNoteMapper preferenceStore = new ReadingNoteMapper();
    public static final SearchHistoryLive bookDataHelper = new SearchHistoryLive();
    public static final DefaultFontList dbHelper = new DefaultFontList();
    public static final ReportStore imageLoader = new ReportStore();
    public static final PageOptions pageOptions = new PageOptions();
    public static final InkColorRepository languageHelper = new InkColorRepository();
}
