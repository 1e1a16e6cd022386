/*
 * Sets up process-wide state when the application starts and releases part of it at the end.
 * onCreate runs in a fixed order. It publishes the instance and resources, then lays out storage
 * folders in AppStoragePaths. It opens the default Realm, loads a license file chosen by install
 * source into UnCapture, and attaches sync listeners to Realm results. It then starts background
 * jobs and repeats the folder layout in ReaderStoragePaths, using the ReaderRepository it installs
 * as AppGlobals.bdbListener. Both layouts read the same "key_save_path" setting, once through
 * AppPreferences and once through that repository, and the license fields in com.radaee.pdf.Global
 * are filled last from the same repository.
 */
package com.evdator.ebook;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import androidx.recyclerview.widget.PathAndScrollOutlines;

import app.util.RealmQueryUtil;

import com.lanbevia.uncapture.UnCapture;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.db.data.User;
import com.google.gson.internal.AppStoragePaths;
import com.google.gson.internal.ReaderStoragePaths;
import com.radaee.pdf.Global;

import app.deeplink.EpubResetCoroutine;
import app.deeplink.EpubResetHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import app.config.AppGlobals;
import app.config.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import app.storage.StorageUtils;

import app.callback.DownloadManager;

import providers.SchemaMigration;

import app.data.AppPreferences;
import app.data.ReaderRepository;
import app.data.RealmDirInitializer;

import android.app.Application;

import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.db.CommonUtil;

import app.realm.sync.AnnotationSyncListener;
import app.realm.sync.BlogartSyncListener;
import app.realm.sync.CategorySyncListener;
import app.realm.sync.DeviceSyncListener;
import app.realm.sync.EventBusHolder;
import app.realm.sync.FontSyncListener;
import app.realm.sync.PurchaseSyncListener;
import app.realm.sync.SearchHistorySyncListener;
import app.realm.sync.UserSyncListener;

public final class Evdator extends Application {
    /**
     * Static handle set at the start of onCreate; read it through getInstance, which never hands
     * back null.
     */
    public static Evdator instance;

    /**
     * Application resources, set in onCreate right after instance; getRes guards reads the same
     * way getInstance does.
     */
    public static Resources res;

    /**
     * Schema migration handed to the Realm configuration in onCreate; one object serves the whole
     * process.
     */
    public final SchemaMigration migration = new SchemaMigration();

    /**
     * Returns the instance stored by onCreate. If it is still null, CommonUtil.throwUninitialized
     * reports the field name. Should that call return, throw null raises a NullPointerException,
     * so a call made before onCreate fails instead of yielding a missing application.
     */
    public static final Evdator getInstance() {
        Evdator evdator = instance;
        if (evdator != null) {
            return evdator;
        }
        CommonUtil.throwUninitialized("instance");
        throw null;
    }

    /**
     * Same contract as getInstance, for the resources captured in onCreate.
     */
    public static final Resources getRes() {
        Resources resources = res;
        if (resources != null) {
            return resources;
        }
        CommonUtil.throwUninitialized("res");
        throw null;
    }

    @Override
    public void onCreate() {
        String savePath;
        super.onCreate();
        // Set first, so getInstance succeeds for any call made during the rest of onCreate.
        instance = this;
        Resources appResources = getResources();
        CommonUtil.checkExpressionNotNull(appResources, "resources");
        res = appResources;
        Context applicationContext = getApplicationContext();
        // The returned File is discarded; the platform creates the app-specific external files
        // directory as part of this call.
        getExternalFilesDir(null);
        AppPreferences appPreferences = AppPreferences.instance;
        // Maps the stored integer to a save-place name: 1 gives "external" and 2 gives
        // "secandary". A missing key or any other value, say 0 or 5, fails both tests and falls
        // through to "internal".
        Integer savePathType = appPreferences.getIntOrNull("key_save_path");
        if (savePathType != null && savePathType.intValue() == 1) {
            savePath = "external";
        } else if (savePathType == null || savePathType.intValue() != 2) {
            savePath = "internal";
        } else {
            savePath = "secandary";
        }
        CommonUtil.checkExpressionNotNull(applicationContext, "appContext");
        // The chosen name reaches AppStoragePaths before any folder below is built.
        AppStoragePaths.setSavePlace(applicationContext, savePath);
        File filesDir = applicationContext.getFilesDir();
        AppStoragePaths.thumbnailDir = filesDir;
        // thumbnailPath is derived from thumbnailDir while thumbnailDir still holds the plain files dir. The next
        // lines replace thumbnailDir, so swapping these steps would change thumbnailPath.
        AppStoragePaths.thumbnailPath = PathAndScrollOutlines.withSuffix(filesDir, "/thumbnail/");
        File thumbnailDir = new File(PathAndScrollOutlines.withSuffix(AppStoragePaths.thumbnailDir, "/thumbnail/"));
        AppStoragePaths.thumbnailDir = thumbnailDir;
        // mkdirs returns false when the folder already exists and the result is ignored, so a
        // folder left from an earlier launch does not stop startup.
        thumbnailDir.mkdirs();
        File fontRoot = applicationContext.getFilesDir();
        CommonUtil.checkExpressionNotNull(fontRoot, "context.filesDir");
        AppStoragePaths.fontDir = fontRoot;
        Objects.toString(fontRoot);
        StringBuilder fontPath = new StringBuilder();
        File fontPathFile = AppStoragePaths.fontDir;
        // fontDir was just set from a checked filesDir, so the FONT_PATH_FILE branch at the end of
        // onCreate is only a guard.
        if (fontPathFile != null) {
            // Appending a File to a StringBuilder appends its path string, so a files dir of
            // "/a/files" gives "/a/files/fonts/".
            fontPath.append(fontPathFile);
            fontPath.append("/fonts/");
            File fontDir = new File(fontPath.toString());
            AppStoragePaths.fontDir = fontDir;
            fontDir.mkdirs();
            // cacheDir follows the same two-step pattern as the thumbnail and font folders: first
            // the bare files dir, then a File for its "/cache/" child that replaces it.
            AppStoragePaths.cacheDir = applicationContext.getFilesDir();
            File cacheRoot = AppStoragePaths.cacheDir;
            CommonUtil.checkNotNull(cacheRoot);
            CommonUtil.concat(cacheRoot.toString(), "/cache/");
            File cacheDir = new File(PathAndScrollOutlines.withSuffix(AppStoragePaths.cacheDir, "/cache/"));
            AppStoragePaths.cacheDir = cacheDir;
            cacheDir.mkdirs();
            // booksPath is not assigned anywhere in this method, so this folder comes from the
            // state AppStoragePaths holds after setSavePlace; it is created only when missing.
            File rootDir = new File(AppStoragePaths.booksPath);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            // thumbnailPath names the same "/thumbnail/" folder that was created through
            // thumbnailDir above, so the null and exists checks normally make this a no-op.
            if (!(AppStoragePaths.thumbnailPath == null)) {
                File thumbnailPathDir = new File(AppStoragePaths.thumbnailPath);
                if (!thumbnailPathDir.exists()) {
                    thumbnailPathDir.mkdirs();
                }
            }
            // User fonts sit on the shared external storage root rather than under the app's own
            // files dir.
            AppStoragePaths.userFontDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The string keeps a trailing slash, e.g. root "/storage/emulated/0" gives
            // "/storage/emulated/0/EvdatorUserFonts/". It is built before userFontDir is replaced on the
            // next line.
            AppStoragePaths.userFontPath = AppStoragePaths.userFontDir.toString() + "/EvdatorUserFonts/";
            AppStoragePaths.userFontDir = new File(PathAndScrollOutlines.withSuffix(AppStoragePaths.userFontDir, "/EvdatorUserFonts/"));
            AppStoragePaths.userFontDir.mkdirs();
            File userFontDir = AppStoragePaths.userFontDir;
            CommonUtil.checkNotNull(userFontDir);
            if (userFontDir.exists()) {
                try {
                    File userFontDirToScan = AppStoragePaths.userFontDir;
                    CommonUtil.checkNotNull(userFontDirToScan);
                    // listFiles returns null when the path is not a readable directory; that case
                    // and an empty folder both skip the loop.
                    File[] listFiles = userFontDirToScan.listFiles();
                    if (listFiles != null) {
                        // Walks indices 0 through last. For example, three files give last 2 and
                        // three scans, each file handed to the media scanner in its own call with
                        // no callback. Any exception while listing or scanning is printed, and
                        // startup goes on.
                        int last = listFiles.length - 1;
                        if (last >= 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                String[] paths = {listFiles[index].getAbsolutePath()};
                                MediaScannerConnection.scanFile(this, paths, null, null);
                                if (next > last) {
                                    break;
                                }
                                index = next;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Holding the class lock keeps Realm.init from running at the same time as other code
            // that synchronizes on Realm.class.
            synchronized (Realm.class) {
                Realm.init(this);
            }
            // The configuration fixes the file name, schema version 8 and the migration; a file on
            // disk with a lower schema version is upgraded through the migration when it is
            // opened.
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.name("default.realm");
            builder.schemaVersion(8L);
            SchemaMigration schemaMigration = this.migration;
            builder.migration(schemaMigration);
            RealmConfiguration configuration = builder.build();
            // Becomes the configuration behind every later Realm.getDefaultInstance call,
            // including the one in onTerminate.
            Realm.setDefaultConfiguration(configuration);
            try {
                // A schema mismatch surfaces as RealmMigrationNeededException. The handler deletes
                // the Realm of the same configuration and retries once without a guard, so a second
                // failure ends onCreate. RealmDirInitializer runs in the background only on this
                // path.
                Realm.getDefaultInstance();
            } catch (RealmMigrationNeededException e) {
                Realm.deleteRealm(configuration);
                Realm.getDefaultInstance();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RealmDirInitializer(this, null));
            }
            // getDefaultLicense returns the copied license file's path, or "" on any failure, and
            // the value is passed to UnCapture as is.
            String defaultLicense = getDefaultLicense();
            UnCapture.initLicense(this, defaultLicense);
            // Each of the eight blocks below fetches the Realm from EventBusHolder afresh, queries
            // every object of one model class and attaches that class's sync listener to the
            // results. When getRealmOrNull yields null, only that block is skipped and the others
            // still run.
            EventBusHolder eventBusHolder = EventBusHolder.INSTANCE;
            Realm bookRealm = eventBusHolder.getRealmOrNull();
            if (bookRealm != null) {
                RealmResults<Book> bookResults = RealmQueryUtil.findAll(bookRealm, bookRealm, Book.class);
                PurchaseSyncListener purchaseSyncListener = PurchaseSyncListener.INSTANCE;
                bookResults.addChangeListener(purchaseSyncListener);
            }
            Realm userRealm = eventBusHolder.getRealmOrNull();
            if (userRealm != null) {
                RealmResults<User> userResults = RealmQueryUtil.findAll(userRealm, userRealm, User.class);
                UserSyncListener userSyncListener = UserSyncListener.INSTANCE;
                userResults.addChangeListener(userSyncListener);
            }
            Realm noteRealm = eventBusHolder.getRealmOrNull();
            if (noteRealm != null) {
                RealmResults<Note> noteResults = RealmQueryUtil.findAll(noteRealm, noteRealm, Note.class);
                AnnotationSyncListener annotationSyncListener = AnnotationSyncListener.INSTANCE;
                noteResults.addChangeListener(annotationSyncListener);
            }
            Realm blogArtRealm = eventBusHolder.getRealmOrNull();
            if (blogArtRealm != null) {
                RealmResults<BlogArt> blogArtResults = RealmQueryUtil.findAll(blogArtRealm, blogArtRealm, BlogArt.class);
                BlogartSyncListener blogartSyncListener = BlogartSyncListener.INSTANCE;
                blogArtResults.addChangeListener(blogartSyncListener);
            }
            Realm categoryRealm = eventBusHolder.getRealmOrNull();
            if (categoryRealm != null) {
                RealmResults<Category> categoryResults = RealmQueryUtil.findAll(categoryRealm, categoryRealm, Category.class);
                CategorySyncListener categorySyncListener = CategorySyncListener.INSTANCE;
                categoryResults.addChangeListener(categorySyncListener);
            }
            Realm searchHistoryRealm = eventBusHolder.getRealmOrNull();
            if (searchHistoryRealm != null) {
                RealmResults<SearchHistory> searchHistoryResults = RealmQueryUtil.findAll(searchHistoryRealm, searchHistoryRealm, SearchHistory.class);
                SearchHistorySyncListener searchHistorySyncListener = SearchHistorySyncListener.INSTANCE;
                searchHistoryResults.addChangeListener(searchHistorySyncListener);
            }
            Realm deviceRealm = eventBusHolder.getRealmOrNull();
            if (deviceRealm != null) {
                RealmResults<Device> deviceResults = RealmQueryUtil.findAll(deviceRealm, deviceRealm, Device.class);
                DeviceSyncListener deviceSyncListener = DeviceSyncListener.INSTANCE;
                deviceResults.addChangeListener(deviceSyncListener);
            }
            Realm fontRealm = eventBusHolder.getRealmOrNull();
            if (fontRealm != null) {
                RealmResults<Font> fontResults = RealmQueryUtil.findAll(fontRealm, fontRealm, Font.class);
                FontSyncListener fontSyncListener = FontSyncListener.INSTANCE;
                fontResults.addChangeListener(fontSyncListener);
            }
            // These two preference keys are removed on every launch, so their values never survive
            // a restart.
            appPreferences.remove2("KEY_READ_BOOK_FINISH_READ_UPDATE");
            appPreferences.remove2("KEY_FIRST_APP_ACTION");
            EpubResetHelper epubResetHelper = new EpubResetHelper();
            // Runs on the helper's own scope, so the reset work proceeds in the background while
            // onCreate continues.
            BuildersKt.launch(epubResetHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpubResetCoroutine(epubResetHelper, null));
            // The repository is stored as AppGlobals.bdbListener and is the AppSettings source for
            // the reader paths and license fields below.
            ReaderRepository readerRepository = new ReaderRepository();
            AppGlobals.instance = this;
            Resources applicationResources = getResources();
            CommonUtil.checkExpressionNotNull(applicationResources, "application.resources");
            AppGlobals.resources = applicationResources;
            AppGlobals.bdbListener = readerRepository;
            Context appContext = getApplicationContext();
            // Same discarded call as near the start of onCreate; its only effect is on the
            // external files directory.
            getExternalFilesDir(null);
            AppSettings appSettings = AppGlobals.bdbListener;
            String bookSavePath;
            if (appSettings != null) {
                // Same mapping as the first lookup, but read through the repository: 1 is
                // "external", 2 is "secandary", and anything else or missing is "internal".
                Integer optionalInt = appSettings.getIntSettingOrNull("key_save_path");
                if (optionalInt != null && optionalInt.intValue() == 1) {
                    bookSavePath = "external";
                } else if (optionalInt == null || optionalInt.intValue() != 2) {
                    bookSavePath = "internal";
                } else {
                    bookSavePath = "secandary";
                }
                CommonUtil.checkExpressionNotNull(appContext, "appContext");
                String absolutePath = appContext.getFilesDir().getAbsolutePath();
                CommonUtil.checkExpressionNotNull(absolutePath, "context.filesDir.absolutePath");
                // "external" gives "<external files dir>/.evdator". "secandary" gives "<SD card
                // path>/.evdator" only when StorageUtils finds a card. "internal", and "secandary"
                // with no card, use the internal files dir directly. For example, value 2 on a
                // device where getSdCardPath returns null ends up internal.
                if (CommonUtil.areEqual(bookSavePath, "external")) {
                    File externalBookDir = new File(CommonUtil.concat(appContext.getExternalFilesDir(null).toString(), "/.evdator"));
                    ReaderStoragePaths.saveRoot = externalBookDir;
                    externalBookDir.mkdirs();
                }
                else if (!CommonUtil.areEqual(bookSavePath, "secandary") || StorageUtils.getSdCardPath(appContext) == null) {
                    File internalBookDir = appContext.getFilesDir();
                    CommonUtil.checkExpressionNotNull(internalBookDir, "context.filesDir");
                    ReaderStoragePaths.saveRoot = internalBookDir;
                } else {
                    File secondaryBookDir = new File(CommonUtil.concat(StorageUtils.getSdCardPath(appContext), "/.evdator"));
                    ReaderStoragePaths.saveRoot = secondaryBookDir;
                    secondaryBookDir.mkdirs();
                }
                // The book cache always sits under the internal files dir, whichever saveRoot was
                // chosen above.
                ReaderStoragePaths.bookCachePath = CommonUtil.concat(appContext.getFilesDir().toString(), "/books/cache");
                StringBuilder bookPath = new StringBuilder();
                File bookPathFile = ReaderStoragePaths.saveRoot;
                if (bookPathFile != null) {
                    bookPath.append(bookPathFile);
                    bookPath.append("/books/");
                    String bookPathString = bookPath.toString();
                    // booksPath ends with a slash, e.g. saveRoot "/x/files" gives "/x/files/books/".
                    ReaderStoragePaths.booksPath = bookPathString;
                    String bookCachePath = ReaderStoragePaths.bookCachePath;
                    // mkdir creates one level only and its result is ignored; the cache dir uses
                    // mkdirs so its parents are created too. The books dir is created before its
                    // cache subdirectory so that, when both sit under the internal files dir, the
                    // parent already exists.
                    new File(bookPathString).mkdir();
                    new File(bookCachePath).mkdirs();
                    // From here the thumbnail, font and cache steps mirror the AppStoragePaths
                    // ones above, now filling ReaderStoragePaths. Each string path is taken from
                    // the bare files dir before the matching File field is replaced by its child
                    // folder.
                    ReaderStoragePaths.thumbnailDir = appContext.getFilesDir();
                    ReaderStoragePaths.thumbnailPath = PathAndScrollOutlines.withSuffix(ReaderStoragePaths.thumbnailDir, "/thumbnail/");
                    File bookThumbnailDir = new File(PathAndScrollOutlines.withSuffix(ReaderStoragePaths.thumbnailDir, "/thumbnail/"));
                    ReaderStoragePaths.thumbnailDir = bookThumbnailDir;
                    bookThumbnailDir.mkdirs();
                    File bookFontRoot = appContext.getFilesDir();
                    CommonUtil.checkExpressionNotNull(bookFontRoot, "context.filesDir");
                    ReaderStoragePaths.fontDir = bookFontRoot;
                    StringBuilder bookFontPath = new StringBuilder();
                    File bookFontPathFile = ReaderStoragePaths.fontDir;
                    if (bookFontPathFile != null) {
                        bookFontPath.append(bookFontPathFile);
                        bookFontPath.append("/fonts/");
                        // fontPath keeps the string path derived from fontDir before fontDir is replaced
                        // by the fonts File a few steps later.
                        ReaderStoragePaths.fontPath = bookFontPath.toString();
                        StringBuilder bookFontDirPath = new StringBuilder();
                        File bookFontDirFile = ReaderStoragePaths.fontDir;
                        if (bookFontDirFile != null) {
                            bookFontDirPath.append(bookFontDirFile);
                            bookFontDirPath.append("/fonts/");
                            ReaderStoragePaths.fontDir = new File(bookFontDirPath.toString());
                            ReaderStoragePaths.fontDir.mkdirs();
                            ReaderStoragePaths.cacheDir = appContext.getFilesDir();
                            ReaderStoragePaths.cachePath = PathAndScrollOutlines.withSuffix(ReaderStoragePaths.cacheDir, "/cache/");
                            File bookCacheDir = new File(PathAndScrollOutlines.withSuffix(ReaderStoragePaths.cacheDir, "/cache/"));
                            ReaderStoragePaths.cacheDir = bookCacheDir;
                            bookCacheDir.mkdirs();
                            // booksPath was set a few steps up from saveRoot, so this check only
                            // creates the folder when the earlier one-level mkdir could not, such
                            // as when its parent was missing.
                            File booksDir = new File(ReaderStoragePaths.booksPath);
                            if (!booksDir.exists()) {
                                booksDir.mkdirs();
                            }
                            if (!(ReaderStoragePaths.thumbnailPath == null)) {
                                File bookThumbnailPathDir = new File(ReaderStoragePaths.thumbnailPath);
                                if (!bookThumbnailPathDir.exists()) {
                                    bookThumbnailPathDir.mkdirs();
                                }
                            }
                            // Points at the same external "EvdatorUserFonts" folder as
                            // AppStoragePaths.userFontDir, so the files there are handed to the
                            // media scanner a second time.
                            ReaderStoragePaths.userFontDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                            ReaderStoragePaths.userFontPath = ReaderStoragePaths.userFontDir.toString() + "/EvdatorUserFonts/";
                            ReaderStoragePaths.userFontDir = new File(PathAndScrollOutlines.withSuffix(ReaderStoragePaths.userFontDir, "/EvdatorUserFonts/"));
                            ReaderStoragePaths.userFontDir.mkdirs();
                            File bookUserFontDir = ReaderStoragePaths.userFontDir;
                            CommonUtil.checkNotNull(bookUserFontDir);
                            if (bookUserFontDir.exists()) {
                                try {
                                    File bookUserFontDirToScan = ReaderStoragePaths.userFontDir;
                                    CommonUtil.checkNotNull(bookUserFontDirToScan);
                                    File[] fontFiles = bookUserFontDirToScan.listFiles();
                                    if (fontFiles != null) {
                                        int lastFont = fontFiles.length - 1;
                                        if (lastFont >= 0) {
                                            int fontIndex = 0;
                                            while (true) {
                                                int nextFont = fontIndex + 1;
                                                String[] fontPaths = {fontFiles[fontIndex].getAbsolutePath()};
                                                MediaScannerConnection.scanFile(this, fontPaths, null, null);
                                                if (nextFont > lastFont) {
                                                    break;
                                                }
                                                fontIndex = nextFont;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // bdbListener is re-read before each getter, and each read still holds
                            // the repository set above, so the three throwing branches are guards;
                            // company name, license email and license key end up in the static
                            // Global fields.
                            AppSettings companyListener = AppGlobals.bdbListener;
                            if (companyListener != null) {
                                Global.mCompany = companyListener.getCompanyName();
                                AppSettings emailListener = AppGlobals.bdbListener;
                                if (emailListener != null) {
                                    Global.mEmail = emailListener.getLicenseEmail();
                                    AppSettings keyListener = AppGlobals.bdbListener;
                                    if (keyListener != null) {
                                        Global.mKey = keyListener.getLicenseKey();
                                    } else {
                                        CommonUtil.throwUninitialized("bdbListener");
                                        throw null;
                                    }
                                } else {
                                    CommonUtil.throwUninitialized("bdbListener");
                                    throw null;
                                }
                            } else {
                                CommonUtil.throwUninitialized("bdbListener");
                                throw null;
                            }
                        } else {
                            CommonUtil.throwUninitialized("FONT_PATH_FILE");
                            throw null;
                        }
                    } else {
                        CommonUtil.throwUninitialized("FONT_PATH_FILE");
                        throw null;
                    }
                } else {
                    // saveRoot is assigned a non-null File in every branch of the choice above, so
                    // this branch is a guard.
                    CommonUtil.throwUninitialized("BOOK_PATH_FILE");
                    throw null;
                }
            } else {
                // bdbListener was set to a freshly created repository just before, so this branch
                // is a guard as well.
                CommonUtil.throwUninitialized("bdbListener");
                throw null;
            }
        } else {
            CommonUtil.throwUninitialized("FONT_PATH_FILE");
            throw null;
        }
    }

    @Override
    public void onTerminate() {
        // The shared DownloadManager is finalized before the Realm instance is closed.
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        downloadManager.finalize();
        // getDefaultInstance hands out a reference-counted instance for this thread; closing it
        // releases the reference taken on this line.
        Realm realm = Realm.getDefaultInstance();
        realm.close();
        super.onTerminate();
    }

    // Copies the license file matching the install source out of the assets
    // and returns its path, or "" if that fails.
    private String getDefaultLicense() {
        try {
            String installerPackageName;
            // From API 30 the installer comes from getInstallSourceInfo, and older releases use
            // getInstallerPackageName; either may throw, which lands in the final catch and yields
            // "".
            if (Build.VERSION.SDK_INT >= 30) {
                installerPackageName = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            } else {
                installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
            }
            boolean fromStore = false;
            // A null or empty installer gives false. From API 24, either system package installer
            // gives false, and "adb" gives false at any API level. Any other non-empty name gives
            // true, and below API 24 that covers every non-empty name except "adb".
            if (!(installerPackageName == null || installerPackageName.length() == 0)) {
                fromStore = !(Build.VERSION.SDK_INT >= 24
                        && (CommonUtil.areEqual(installerPackageName, "com.google.android.packageinstaller")
                        || CommonUtil.areEqual(installerPackageName, "com.android.packageinstaller")));
                if (CommonUtil.areEqual(installerPackageName, "adb")) {
                    fromStore = false;
                }
            }
            // The flag only picks which asset is copied: "apk.dat" when false, "playstore.dat"
            // when true.
            String fileName = "apk.dat";
            if (fromStore) {
                fileName = "playstore.dat";
            }
            String licensePath = getFilesDir() + "/" + fileName;
            // The asset is copied only when no file of that name is in the files dir yet, so an
            // existing copy is reused and never refreshed from assets.
            if (!new File(licensePath).exists()) {
                InputStream open = getAssets().open(fileName);
                CommonUtil.checkExpressionNotNull(open, "assets.open(fileName)");
                OutputStream fileOutputStream = new FileOutputStream(licensePath);
                try {
                    try {
                        // Copies in 8 KB chunks until read returns -1; only the read count is
                        // written, so a short last chunk is not padded.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = open.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    } catch (Throwable copyError) {
                        // closeFinally closes the output and attaches any close error to the copy
                        // error, which is rethrown. The outer block does the same for the input
                        // stream, so both streams are closed on success and on failure.
                        CloseableKt.closeFinally(fileOutputStream, copyError);
                        throw copyError;
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                } catch (Throwable writeError) {
                    CloseableKt.closeFinally(open, writeError);
                    throw writeError;
                }
                CloseableKt.closeFinally(open, null);
            }
            return licensePath;
        } catch (Exception e) {
            return "";
        }
    }
}
