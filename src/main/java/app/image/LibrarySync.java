/*
 * Keeps the user's library as process-wide static state and rebuilds it from read-book records.
 * reloadLibrary zeroes the counters, empties myBooks and downloadedBooks, and passes every read
 * book to applyReadBooks. applyReadBooks resolves each read book to a book, groups members of a
 * resolvable series under one series entry, and keeps downloadedBooks in step. The static methods
 * forward to the single Companion, which also caches the token, resets stored settings, and turns
 * error messages into toasts or an app restart.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;

import app.bookfilter.ContentsType;
import app.bookfilter.DownloadType;
import app.bookfilter.OrderType;
import app.bookfilter.ViewType;
import app.data.AppPreferences;
import app.model.AppSingletons;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

public final class LibrarySync {

    /**
     * Token cache in which the empty string means not yet read: getUserToken fills it, and
     * clearPreferences empties it again.
     */
    public static String userToken = "";
    // The signed-in user's code, cached like userToken (empty until first read).
    public static String userCode = "";
    public static List<String> visibleCodes;
    /**
     * Set by reloadLibrary to the number of read books, then lowered by one for each read book
     * whose bookcode is null or finds no book copy.
     */
    public static int totalCount;
    /**
     * Mirrors downloadedBooks.size(): updateDownloadList sets it after each change, and
     * reloadLibrary zeroes it together with the list.
     */
    public static int downloadCount;
    public static final Companion Companion = new Companion(null);
    /**
     * Read from preferences once, at class load, with a built-in default; setImageBaseUrl changes
     * only this field and writes nothing back.
     */
    public static String imageBaseUrl = AppPreferences.instance.getString("KEY_IMAGEBASE_URL", "http://files.ebook.example");
    public static String selectedCode = "";
    public static final ArrayList<Category> recommendList = new ArrayList<>();
    public static final ArrayList<Category> updateList = new ArrayList<>();
    public static final ArrayList<Category> popularList = new ArrayList<>();
    public static final ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * One entry per standalone book or per series, in the order applyReadBooks first meets them; a
     * series entry holds its member books in getSeriesList().
     */
    public static final List<MyBook> myBooks = new ArrayList<>();
    /**
     * applyReadBooks passes only individual books here, never series entries, and
     * updateDownloadList keeps at most one entry per bookcode.
     */
    public static final List<MyBook> downloadedBooks = new ArrayList<>();

    // Kotlin callers reach the Companion's members as statics.
    public static String getUserToken() {
        return Companion.getUserToken();
    }

    public static void handleError(Context context, Throwable throwable) {
        Companion.handleError(context, throwable);
    }

    public static void clearPreferences() {
        Companion.clearPreferences();
    }

    public static void reloadLibrary() {
        Companion.reloadLibrary();
    }

    public static void setImageBaseUrl(String url) {
        Companion.setImageBaseUrl(url);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * While the cache is empty, it asks versionStore for the current user and stores that
         * user's token. It stores "" when there is no user or no token, so the lookup repeats on
         * the next call.
         */
        public final String getUserToken() {
            String current = LibrarySync.userToken;
            String token = "";
            if (kotlin.jvm.internal.Intrinsics.areEqual(current, "")) {
                User user = AppSingletons.versionStore.getCurrentUser();
                if (user != null) {
                    String userTokenValue = user.getToken();
                    if (userTokenValue != null) {
                        token = userTokenValue;
                    }
                }
                LibrarySync.userToken = token;
                return token;
            }
            return LibrarySync.userToken;
        }

        /**
         * Appends without clearing, so both lists must be reset first, as reloadLibrary does;
         * stale entries in myBooks would otherwise be taken as series parents. Any exception,
         * including the checked ParseException from date parsing, leaves through sneakyThrow
         * unchanged, and the books handled so far stay added.
         */
        public final void applyReadBooks(List<? extends ReadBook> list) {
            try {
                for (ReadBook readBook : list) {
                    String bookcode = readBook.getBookcode();
                    Book book = bookcode == null ? null : AppSingletons.fileSource.findBookCopy(bookcode);
                    if (book == null) {
                        // A read book without a matching book is not counted.
                        LibrarySync.totalCount--;
                        continue;
                    }
                    String series = book.getSeries();
                    // A null or whitespace-only series makes a standalone entry, and so does a
                    // series code that finds no book copy below.
                    if (series == null || StringsKt.isBlank(series)) {
                        MyBook myBook = toMyBook(readBook, book);
                        updateDownloadList(myBook, readBook.getBookcode());
                        LibrarySync.myBooks.add(myBook);
                        continue;
                    }
                    Book seriesBook = AppSingletons.fileSource.findBookCopy(series);
                    if (seriesBook == null) {
                        MyBook myBook = toMyBook(readBook, book);
                        updateDownloadList(myBook, readBook.getBookcode());
                        LibrarySync.myBooks.add(myBook);
                        continue;
                    }
                    MyBook child = toMyBook(readBook, book);
                    updateDownloadList(child, readBook.getBookcode());
                    MyBook parent = null;
                    // The first entry whose code equals the series book's code becomes the parent,
                    // so each series gets one entry in myBooks.
                    for (MyBook candidate : LibrarySync.myBooks) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getBookcode(), seriesBook.getBookcode())) {
                            parent = candidate;
                            break;
                        }
                    }
                    if (parent != null) {
                        parent.getSeriesList().add(child);
                        parent.setChildBook(parent.getSeriesList().size());
                        // The parent's date becomes the newest member date. A null parent date
                        // takes the child's date, and a blank one yields to a non-blank child
                        // date. Two non-blank dates are parsed and compared. A null or blank child
                        // date leaves a non-null parent date as it is.
                        String date = parent.get_updateDate();
                        String childDate = child.get_updateDate();
                        if (date != null && childDate != null) {
                            boolean childIsNewer;
                            if (StringsKt.isBlank(date) && !StringsKt.isBlank(childDate)) {
                                childIsNewer = true;
                            } else if (!StringsKt.isBlank(date) && !StringsKt.isBlank(childDate)) {
                                // Both dates must parse from their start with this pattern. If the
                                // child is one second later, the difference is positive and the
                                // child's date wins; equal times keep the parent's date.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date parentDate = format.parse(date);
                                childIsNewer = format.parse(childDate).getTime() - parentDate.getTime() > 0L;
                            } else {
                                childIsNewer = false;
                            }
                            if (childIsNewer) {
                                date = childDate;
                            }
                        } else if (date == null) {
                            date = childDate;
                        }
                        parent.set_updateDate(date);
                        Integer parentSize = parent.getFilesize();
                        // Null sizes count as 0: a parent of 300 plus a member of 200 gives 500.
                        int size = parentSize == null ? 0 : parentSize;
                        Integer childSize = child.getFilesize();
                        int extra = childSize == null ? 0 : childSize;
                        parent.setFilesize(size + extra);
                    } else {
                        // First member of this series: the size and file type are set after
                        // update(seriesBook), so the child's values stand, and childBook starts at
                        // 1.
                        MyBook seriesEntry = new MyBook();
                        seriesEntry.setBookcode(seriesBook.getBookcode());
                        seriesEntry.set_updateDate(child.get_updateDate());
                        seriesEntry.update(seriesBook);
                        seriesEntry.getSeriesList().add(child);
                        seriesEntry.setChildBook(seriesEntry.getSeriesList().size());
                        seriesEntry.setFilesize(child.getFilesize());
                        seriesEntry.setFiletype(child.getFiletype());
                        LibrarySync.myBooks.add(seriesEntry);
                    }
                }
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Synchronized on the Companion, so two reloads run one after the other. The reset happens
         * before the early return, so a null or empty list leaves an empty library with both
         * counts at 0.
         */
        public final synchronized void reloadLibrary() {
            LibrarySync.totalCount = 0;
            LibrarySync.downloadCount = 0;
            LibrarySync.myBooks.clear();
            LibrarySync.downloadedBooks.clear();
            List<ReadBook> list = AppSingletons.userHelper.getAllReadBooks();
            if (list == null || list.isEmpty()) {
                return;
            }
            LibrarySync.totalCount = list.size();
            applyReadBooks(list);
        }

        /**
         * Returns in-memory and stored settings to their first-run values. The token and selected
         * code are emptied and the sync dates and cached category strings are blanked. Filters go
         * back to ALL or NORMAL, view types to 2, modes and sorts to 0, and the push and popup
         * flags to true. The home info date key is removed. myBooks, downloadedBooks and the
         * counters are left untouched.
         */
        public final void clearPreferences() {
            LibrarySync.userToken = "";
            LibrarySync.selectedCode = "";
            AppPreferences.instance.putString2("KEY_LAST_LOGIN_USER_CODE", "");
            AppPreferences.instance.putString2("KEY_CATEGORY_LAST_SYNC_DATE", "");
            AppPreferences.instance.putString2("KEY_READBOOK_LAST_SYNC_DATE", "");
            AppPreferences.instance.putString2("KEY_CP_CODE", "");
            AppPreferences.instance.putString2("KEY_CATEGORY_RECOMMEND", "");
            AppPreferences.instance.putString2("KEY_CATEGORY_UPDATE", "");
            AppPreferences.instance.putString2("KEY_CATEGORY_POPULA", "");
            AppPreferences.instance.putString2("KEY_CATEGORY_CATE", "");
            AppPreferences.instance.putString2("KEY_CATEGORY_BOOK", "");
            AppPreferences.instance.putEnum("KEY_ORDER_TYPE_FILTER", OrderType.ALL);
            AppPreferences.instance.putEnum("KEY_DOWNLOAD_TYPE_FILTER", DownloadType.ALL);
            AppPreferences.instance.putEnum("KEY_VIEW_TYPE_FILTER", ViewType.NORMAL);
            AppPreferences.instance.putEnum("KEY_CONTENTS_TYPE_FILTER", ContentsType.ALL);
            AppPreferences.instance.putInt2("KEY_READING_VIEW_TYPE", 2);
            AppPreferences.instance.putInt2("KEY_DOWNLAOD_VIEW_TYPE", 2);
            AppPreferences.instance.putInt2("KEY_ALL_VIEW_TYPE", 2);
            AppPreferences.instance.putInt2("KEY_READBOOK_VIEW_MODE", 0);
            AppPreferences.instance.putInt2("KEY_READBOOK_SORT_TYPE", 0);
            AppPreferences.instance.putString2("KEY_READBOOK_FILE_TYPE", "");
            AppPreferences.instance.putInt2("KEY_SERISE_VIEW_MODE", 0);
            AppPreferences.instance.putInt2("KEY_SERISE_SORT_TYPE", 0);
            AppPreferences.instance.putInt2("KEY_DOWNLOAD_VIEW_MODE", 0);
            AppPreferences.instance.putInt2("KEY_DOWNLOAD_SORT_TYPE", 0);
            AppPreferences.instance.putString2("KEY_DOWNLOAD_FILE_TYPE", "");
            AppPreferences.instance.putBoolean2("KEY_PUSH_NOTI", true);
            AppPreferences.instance.putBoolean2("KEY_DATA_POPUP", true);
            AppPreferences.instance.getString("KEY_IMAGEBASE_URL", "");
            AppPreferences.instance.putString2("KEY_SAVE_MAIN_COLOR", "");
            AppPreferences.instance.putString2("KEY_SAVE_LOGO_URL", "");
            AppPreferences.instance.remove2("KEY_HOME_INFO_DATE_STRING");
        }

        public final void setImageBaseUrl(String url) {
            LibrarySync.imageBaseUrl = url;
        }

        // Keeps the downloaded list in step with the read book's download flag.
        public final void updateDownloadList(MyBook book, String bookcode) {
            ReadBook readBook = book.getReadBook();
            // Only the exact string "Y" counts as downloaded; a missing read book or any other
            // value counts as not downloaded.
            boolean downloaded = kotlin.jvm.internal.Intrinsics.areEqual(readBook == null ? null : readBook.getIsdownload(), "Y");
            MyBook existing = null;
            for (MyBook candidate : LibrarySync.downloadedBooks) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getBookcode(), bookcode)) {
                    existing = candidate;
                    break;
                }
            }
            // Matching uses the bookcode argument, not object identity: a second MyBook with the
            // same code is not added, and a not-downloaded one removes whatever entry holds that
            // code.
            if (downloaded) {
                if (existing == null) {
                    LibrarySync.downloadedBooks.add(book);
                }
            } else if (existing != null) {
                LibrarySync.downloadedBooks.remove(existing);
            }
            LibrarySync.downloadCount = LibrarySync.downloadedBooks.size();
        }

        /**
         * update(book) runs after the read-book values are set, so any of the same fields it sets
         * take the book's value.
         */
        public final MyBook toMyBook(ReadBook readBook, Book book) {
            MyBook myBook = new MyBook();
            myBook.setReadBook(readBook);
            myBook.setBookcode(readBook.getBookcode());
            myBook.setFilesize(readBook.getFilesize());
            myBook.set_updateDate(readBook.getUpdatedate());
            myBook.update(book);
            return myBook;
        }

        /**
         * Ignores null or blank messages, and toasts the rest unless they contain "HTTP" or the
         * API host name, matched case-sensitively. A message containing any of the four fixed
         * texts below then restarts the app, which does not return.
         */
        public final void handleError(Context context, Throwable throwable) {
            String message = throwable.getMessage();
            if (message == null) {
                return;
            }
            if (StringsKt.isBlank(message)) {
                return;
            }
            if (!StringsKt.contains(message, "HTTP", false) && !StringsKt.contains(message, "api.ebook.example", false)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            if (StringsKt.contains(message, "\uc778\uc99d \ud574\uc9c0 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", false)
                    || StringsKt.contains(message, "\uc774\uc6a9\uc774 \uc815\uc9c0 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", false)
                    || StringsKt.contains(message, "\uc778\uc99d\uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.", false)
                    || StringsKt.contains(message, "\uc720\ud6a8 \uae30\uac04\uc774 \uc9c0\ub0ac\uc2b5\ub2c8\ub2e4.", false)) {
                restartApp(context);
                throw null;
            }
        }

        /**
         * Signs the user out (UserModel.logout) and starts the app again; does not return.
         */
        public final void logout(Context context) {
            AppSingletons.versionStore.logout();
            restartApp(context);
        }

        /**
         * Ends the running app the way a changed setting needs it: the launch activity starts
         * again in a fresh task (restartApp); does not return.
         */
        public final void finishApplication(Context context) {
            restartApp(context);
        }

        /**
         * Starts the package's launch activity in a fresh task that replaces the current one, then
         * exits with status 0; the component is null when the package has no launch intent. The
         * final throw means the method never completes normally.
         */
        public final void restartApp(Context context) {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            Intent intent = Intent.makeRestartActivityTask(launchIntent == null ? null : launchIntent.getComponent());
            context.startActivity(intent);
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
