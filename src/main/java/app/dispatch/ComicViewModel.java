/*
 * Backs the comic page viewer. It loads reader settings into LiveData, opens protected books
 * through UnDrmHelper in the constructor and closes them in onCleared, and answers the image
 * view's callbacks for file bytes, page turns, the overlay, brightness slides and zoom matrices.
 * Page moves go through turnPage or goToPage, which move the controller and post the index to
 * stateLive. selectAnnotationForPage maps the current page to a bookmark note posted to
 * sideEffect, and the bookmark toggle reads that selection, syncs an insert or delete on the IO
 * scheduler, then updates annotationList on the main thread. The controller field must be set
 * before any page, bookmark or thumbnail method runs.
 */
package app.dispatch;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import com.lanbevia.UnDrmHelper;
import com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper;
import com.lanbevia.bdbComicEngine.BDBImageController;
import com.lanbevia.bdbComicEngine.BDBImageView;
import com.lanbevia.bdbComicEngine.IBDBCPubDrmHelper;

import app.config.AppGlobals;
import app.bdb.model.BdbNote;
import app.listeners.BaseViewerViewModel;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.readingtime.SortMode;


import io.realm.CurrentDate;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;


public class ComicViewModel extends BaseViewerViewModel {

    /**
     * Tap-zone layout, built in the constructor from the stored integer setting.
     */
    public final MutableLiveData<BDBComicTouchAreaHelper.TOUCH_AREA> touchAreaLive;

    /**
     * Replaced in the constructor by the book's drm value; only "U" books are opened through the
     * helper and served by drmCallback.
     */
    public String bookType = "U";
    public MutableLiveData<List<BdbNote>> annotationList;
    /**
     * Together with the page effect setting, this blocks turnPage while two pages are on screen.
     */
    public boolean isDualPageShown;

    public MutableLiveData<String> themeColorLive = new MutableLiveData<>(AppGlobals.getBdbListener().getStringSetting("KEY_COMIC_THEME", "#ffffff"));
    public MutableLiveData<Boolean> volumeKeyMoveLive = new MutableLiveData<>(AppGlobals.getBdbListener().getBooleanSetting("KEY_VOLUM_MOVE", false));
    public MutableLiveData<Integer> indexLive = new MutableLiveData<>();


    public MutableLiveData<Boolean> scrollModeLive = new MutableLiveData<>(AppGlobals.getBdbListener().getBooleanSetting("KEY_CPUB_SCROLL_MODE", false));
    /**
     * Snapshot of the scroll setting at construction; later posts to scrollModeLive do not change
     * this field.
     */
    public Boolean scrollMode = scrollModeLive.getValue();

    public MutableLiveData<Boolean> horizontal2PageLive = new MutableLiveData<>(AppGlobals.getBdbListener().getBooleanSetting("KEY_COMIC_HORIZONTAL_2PAGE", false));
    public MutableLiveData<Boolean> dualPageCorrectionLive = new MutableLiveData<>(AppGlobals.getBdbListener().getBooleanSetting("KEY_COMIC_USE_DUAL_PAGE_CORRECTION", true));
    public MutableLiveData<Boolean> fixZoomPositionLive = new MutableLiveData<>(AppGlobals.getBdbListener().getBooleanSetting("KEY_COMIC_FIX_ZOOM_POSITION", false));
    public MutableLiveData<Boolean> pageEffectLive = new MutableLiveData<>(AppGlobals.getBdbListener().getBooleanSetting("KEY_COMIC_PAGE_EFFECT", false));
    /**
     * Filled by matrixListener whenever the image view reports its matrix.
     */
    public MutableLiveData<Matrix> matrixLive = new MutableLiveData<>();
    public Timer timer;

    public final MutableLiveData<Boolean> overlayShown = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> selectedIndexLive = new MutableLiveData<>();
    /**
     * Carries the value initBook returned, and is posted only for "U" books.
     */
    public final MutableLiveData<Long> initResultLive = new MutableLiveData<>();
    /**
     * Holds the bytes of the last file served through drmCallback.
     */
    public byte[] drmContent;
    public UnDrmHelper unDrmHelper;
    public BDBImageController controller;
    public String bookPath;
    public final MutableLiveData<Boolean> zoomLive = new MutableLiveData<>();
    /**
     * Positions recorded by goToPage when it jumps with fromHistory; at most three are kept.
     */
    public final MutableLiveData<List<Integer>> pageHistoryLive = new MutableLiveData<>(new ArrayList<>());
    /**
     * Holds the left flag of the last turnPage, and goToPage clears it to null.
     */
    public Boolean pendingTurnForward;
    public final MutableLiveData<Configuration> configLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inverseLive = new MutableLiveData<>(false);
    /** Told when page images have loaded, so a scrolling list redraws. */
    public final MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    /** Told after every page move, so the page indicator follows. */
    public final MutableLiveData<Integer> stateLive = new MutableLiveData<>();
    /**
     * These names share the base class's LiveData objects, so a post under either name reaches the
     * observers of both.
     */
    public final MutableLiveData<Integer> pageNumberLive = startPage;
    public final MutableLiveData<Integer> totalPagesLive = endPage;
    /**
     * The page layout's values (ComicViewerBinding): the menu shows while a centre tap has it on,
     * the current page's bookmark note marks the bookmark icon, the theme colour fills the page.
     */
    public final MutableLiveData<Boolean> isLoadingLive = nightModeFlag;
    public final MutableLiveData<Object> selectedItemLive = sideEffect;
    public final MutableLiveData<String> highlightColorLive = themeColorLive;


    public ComicViewModel(BookInfo bookInfo) {
        super(bookInfo);
        // unknown stored values fall back to left-to-right touch areas
        BDBComicTouchAreaHelper.TOUCH_AREA area = BDBComicTouchAreaHelper.TOUCH_AREA.Companion.invoke(AppGlobals.getBdbListener().getIntSetting("KEY_COMIC_TOUCH_AREA", 0));
        touchAreaLive = new MutableLiveData<>(area == null ? BDBComicTouchAreaHelper.TOUCH_AREA.LTOR : area);

        // Cancelled in onCleared.
        timer = new Timer();
        bookType = bookInfo.drm;
        bookPath = bookInfo.savePath;
        UnDrmHelper helper = new UnDrmHelper(AppGlobals.getApplication());
        // The helper gets the device ID before any book is opened with it.
        helper.setDeviceID(AppGlobals.getBdbListener().getDeviceId());
        unDrmHelper = helper;
        if (Objects.equals(bookType, "U")) {
            // Opens the book under the "CPUB" type; onCleared closes the same path with
            // unInitBook.
            long x1 = getUnDrmHelper().initBook(bookPath, "CPUB", false, false);
            initResultLive.postValue(x1);
        }

        statusText.postValue(bookInfo.title);
        // Starts empty; ReCalAnnotationCoroutine fills it once highlights load.
        annotationList = new MutableLiveData<>(kotlin.collections.CollectionsKt.emptyList());

    }

    /** The bookmark button: bookmarks the page shown or removes its bookmark. */
    public final void resetState() {
        setOrientationLocked(false);
    }

    /** The reading guide is not shown over a landscape screen. */
    public final boolean isGuideSkipped() {
        return isLandscape();
    }

    public final BDBImageController getController() {
        return controller;
    }

    public final UnDrmHelper getUnDrmHelper() {
        return unDrmHelper;
    }

    /**
     * Copies the current list (an unset list counts as empty), drops the first note whose code
     * equals id, and posts the copy so observers receive a new list object.
     */
    public final void removeAnnotation(String id) {
        List<BdbNote> list = new ArrayList<>();
        List<BdbNote> notes1 = annotationList.getValue();
        list.addAll(notes1 != null ? notes1 : new ArrayList<>());
        BdbNote data = null;
        for (BdbNote x : list) {
            if (Objects.equals(x.code, id)) {
                data = x;
                break;
            }
        }
        list.remove(data);
        annotationList.postValue(list);
    }

    /**
     * Uses the same copy-and-post approach, removing at most one note per entry of removed,
     * matched by code.
     */
    public final void removeAnnotations(List<BdbNote> removed) {
        List<BdbNote> list = new ArrayList<>();
        List<BdbNote> notes1 = annotationList.getValue();
        list.addAll(notes1 != null ? notes1 : new ArrayList<>());
        for (BdbNote note : removed) {
            BdbNote data = null;
            for (BdbNote x : list) {
                if (Objects.equals(x.code, note.code)) {
                    data = x;
                    break;
                }
            }
            list.remove(data);
        }
        annotationList.postValue(list);
    }

    // Deletes the bookmark of the current page if there is one, else bookmarks the current page.
    @Override
    public void setOrientationLocked(boolean locked) {
        // The note that selectAnnotationForPage posted for the current page picks the branch: a
        // selection means delete, none means insert.
        BdbNote selected = (BdbNote) sideEffect.getValue();
        if (selected != null) {
            String code = selected.code;
            boolean isEmpty = code == null || kotlin.text.StringsKt.isBlank(code);
            // A selected note whose code is null or blank falls through both branches, so the
            // toggle does nothing.
            if (!isEmpty) {
                // The delete request carries only the code and the status "D".
                BdbNote e = new BdbNote();
                e.code = code;
                e.status = "D";
                List<BdbNote> bookmarks = new ArrayList<>();
                bookmarks.add(e);
                io.reactivex.rxkotlin.DisposableKt.addTo(AppGlobals.bdbListener.syncNotes(bookConfig.bookCode, bookmarks)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnNext(it -> {
                        })
                        .doOnError(it -> {
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                                    // On success the note leaves the local list and the page is
                                    // reselected so the icon clears; on error it is still removed
                                    // locally, without reselecting.
                                    removeAnnotation(code);
                                    selectAnnotationForPage();
                                },
                                it -> removeAnnotation(code), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()), disposables);
            }
        } else {
            // A 100-pixel-wide thumbnail of the current page, compressed as JPEG at quality 10,
            // becomes the note's Base64 freewrite text; with no bitmap, freewrite stays null.
            Bitmap drawable = loadThumbnail(getController().getCurrentIndex(), 100);
            byte[] byteArray;
            if (drawable == null) {
                byteArray = null;
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                drawable.compress(Bitmap.CompressFormat.JPEG, 10, bos);
                byteArray = bos.toByteArray();
            }
            String base64 = byteArray == null ? null : Base64.encodeToString(byteArray, Base64.DEFAULT);
            BdbNote e = new BdbNote();
            // The random id lets doOnNext find this note in the server's reply.
            e.id = UUID.randomUUID().toString();
            e.seq = 0;
            e.setBookcode(bookConfig.bookCode);
            e.chapter = -1;
            // Both fileno and page take the page number from the controller.
            e.fileno = getController().getCurrentIndexToNumber();
            e.page = getController().getCurrentIndexToNumber();
            e.status = "I";
            e.freewrite = base64;
            e.type = 0;
            e.date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss"));
            // Stores getCurrentPage's percentage, e.g. 50 on index 4 of 10 pages.
            e.percent = getCurrentPage();
            List<BdbNote> data = new ArrayList<>();
            data.add(e);
            io.reactivex.rxkotlin.DisposableKt.addTo(AppGlobals.bdbListener.syncNotes(bookConfig.bookCode, data)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(it -> {
                        // The bookmark takes the code the server gave it, which its delete needs.
                        for (BdbNote saved : it.getSecond()) {
                            if (Objects.equals(saved.id, e.id)) {
                                e.code = saved.code;
                            }
                        }
                    })
                    .doOnError(it -> {
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                                // Added locally on success and on error alike; after an error the
                                // note has no code, so the toggle's delete branch skips it.
                                addAnnotation(e);
                                selectAnnotationForPage();
                            },
                            it -> addAnnotation(e), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()), disposables);
        }
    }

    /**
     * Appends to a copy of the list and posts the copy.
     */
    public final void addAnnotation(BdbNote data) {
        List<BdbNote> list = new ArrayList<>();
        List<BdbNote> notes1 = annotationList.getValue();
        list.addAll(notes1 != null ? notes1 : new ArrayList<>());
        list.add(data);
        annotationList.postValue(list);
    }

    /**
     * Looks up the note for the page number shown and posts it, or null, to sideEffect, where it
     * drives the bookmark icon and the toggle in setOrientationLocked.
     */
    public final void selectAnnotationForPage() {
        List<BdbNote> list = annotationList.getValue();
        int currentPageNumber = getController().getCurrentIndexToNumber();
        BdbNote data = null;
        switch (getController().getDisplayMode()) {
            case JOIN_PAGE:
                if (list != null) {
                    for (BdbNote x : list) {
                        if (x.page == currentPageNumber) {
                            data = x;
                            break;
                        }
                    }
                    // two pages are shown; fall back to the second one
                    if (data == null) {
                        for (BdbNote x : list) {
                            // E.g. with pages 6 and 7 joined, a note on page 7 is picked when page
                            // 6 has none.
                            if (x.page == currentPageNumber + 1) {
                                data = x;
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                if (list != null) {
                    for (BdbNote x : list) {
                        if (x.page == currentPageNumber) {
                            data = x;
                            break;
                        }
                    }
                }
                break;
        }
        sideEffect.postValue(data);
    }

    public final void turnPage(boolean left) {
        getController();
        // Page turns are ignored in scroll mode, and while the page effect is on with two pages
        // shown.
        if (scrollModeLive.getValue()) return;
        if (Objects.equals(pageEffectLive.getValue(), Boolean.TRUE) && isDualPageShown) return;
        BDBImageController controller = getController();
        if (left) {
            // Left lowers the controller index and right raises it, before the bitmap loads in the
            // same direction.
            controller.setDecreaseIndex();
        } else {
            controller.setIncreaseIndex();
        }
        pendingTurnForward = left;
        getController().loadBitmap(left);
        // Posts the index the controller reached after the turn.
        stateLive.postValue(getController().getCurrentIndex());
    }

    /**
     * Jumps straight to index; with fromHistory, the page being left is first appended to
     * pageHistoryLive.
     */
    public final void goToPage(int index, boolean fromHistory) {
        if (fromHistory) {
            int old = getController().getCurrentIndex();
            List<Integer> last = pageHistoryLive.getValue();
            if (last != null) {
                List<Integer> next = new ArrayList<>();
                next.addAll(last);
                // keep at most the last three positions
                if (next.size() >= 3) {
                    // E.g. [2, 5, 9] while leaving page 12 becomes [5, 9, 12].
                    kotlin.collections.CollectionsKt.removeFirst(next);
                }
                next.add(old);
                pageHistoryLive.postValue(next);
            }
        }
        pendingTurnForward = null;
        // Posting false closes the menu that onOverlay opens.
        nightModeFlag.postValue(false);
        getController().setIndex(index);
        selectedIndexLive.postValue(index);
        stateLive.postValue(index);
    }

    @Override
    public int getCurrentPage() {
        // Returns the percentage read, rounded up: index 0 of 3 pages gives ceil(33.3) = 34 and
        // the last index gives 100. Until the controller knows its page count, the synced percent
        // from bookConfig is used.
        if (getController().getTotal() <= 0) {
            return bookConfig.syncLastReadPercent;
        } else {
            return (int) Math.ceil(((double) getController().getCurrentIndex() + 1d) * 100d / ((double) getController().getTotal()));
        }
    }

    @Override
    public LastReadBook getPageData(int index) {
        // Uses the current font size, or bookConfig.seq when there is none, and stores the
        // controller's page number both as an int and as text, with the current time.
        LastReadBook book = new LastReadBook(bookConfig.bookCode, getCurrentFontSize() == null ? bookConfig.seq : getCurrentFontSize(), index, getController().getCurrentIndexToNumber(), String.valueOf(getController().getCurrentIndexToNumber()), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CurrentDate.now("yyyy-MM-dd HH:mm:ss")), bookConfig.downloadDate);
        return book;
    }


    @Override
    public void onPageChanged(int page, String startPath) {
        String msg = "moveServerPage : " + page;

        // The incoming page number starts at 1, so it is turned into a 0-based index; the jump
        // adds nothing to the history.
        goToPage(page - 1, false);
    }


    @Override
    public void onBookmarksLoaded(List<BdbNote> list) {

    }


    @Override
    public void onHighlightsLoaded(List<BdbNote> list) {
        // Runs ReCalAnnotationCoroutine on the IO dispatcher in the ViewModel's scope, which is
        // cancelled when the ViewModel is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReCalAnnotationCoroutine(list, this, null));
    }

    @Override
    public void onPageLoaded(LastReadBook lastReadBook) {

    }

    // steps one page back
    @Override
    public boolean isFontReady() {
        pageEventListener.onLeftToRight();
        return true;
    }

    // steps one page forward
    @Override
    public boolean isShowingChallenge() {
        pageEventListener.onRightToLeft();
        return true;
    }


    @Override
    public void onCleared() {
        // Pending sync subscriptions are disposed first so their callbacks no longer touch
        // annotationList; the book is then closed whatever its type.
        disposables.dispose();
        timer.cancel();
        getUnDrmHelper().unInitBook(bookPath, "CPUB", false);
    }

    /**
     * Serves file bytes to the engine: "U" books are read through the helper and kept in
     * drmContent, and requireNonNull turns a null read into a NullPointerException. Other types
     * get null, and isDrm reports false for them.
     */
    public final IBDBCPubDrmHelper drmCallback = new IBDBCPubDrmHelper() {
        public byte[] getFileContent(String path) {
            if (Objects.equals(bookType, "U")) {
                byte[] btRet = Objects.requireNonNull(getUnDrmHelper().getFileContentSynchronized(path));
                drmContent = btRet;
                return drmContent;
            }

            return null;
        }

        public boolean isDrm() {
            return Objects.equals(bookType, "U");
        }
    };


    /**
     * Returns null while annotationList is unset; otherwise returns a new sorted list, by
     * ascending page for PAGE and newest date first for any other mode, leaving annotationList as
     * it was.
     */
    public final List<BdbNote> getAnnotationsSorted(SortMode mode) {
        List sorted = null;
        Comparator comparator;
        List notes;
        if (mode == SortMode.PAGE) {
            notes = annotationList.getValue();
            if (notes == null) {
                return sorted;
            }

            comparator = (Comparator) (new PageNumberComparator());
        } else {
            notes = annotationList.getValue();
            if (notes == null) {
                return sorted;
            }

            comparator = (Comparator) (new PageTimeComparator());
        }

        sorted = kotlin.collections.CollectionsKt.sortedWith((Iterable) notes, comparator);
        return sorted;
    }

    /**
     * pageNo is a controller index, as setOrientationLocked passes it.
     */
    public final Bitmap loadThumbnail(int pageNo, int width) {
        return getController().LoadThumbBitmap(pageNo, width);
    }

    // vertical slides change the brightness when gesture brightness is on
    public final BDBImageView.OnImgGestureEventListener slideListener = new BDBImageView.OnImgGestureEventListener() {
        public void onSlideDown(BDBImageView bdbImageView, MotionEvent e1, MotionEvent e2, float v, float v1) {

            // Only a stored false turns the gesture off; an unset value lets it through.
            if (Objects.equals(gestureBrightness.getValue(), Boolean.FALSE)) return;
            int half = bdbImageView.getHeight() / 2;
            // Maps the finger's end height onto 0 to 1: in a 1000-pixel view (half 500), y 0 gives
            // 1.0, y 500 gives 0.5 and y 1000 gives 0, with results capped at 1.
            float level = (slideThreshold - (e2.getY() - (float) half) * slideThreshold / (float) half) / 100.0F;
            brightness.postValue(Math.min(level, 1.0F));
        }


        public void onSlideUp(BDBImageView bdbImageView, MotionEvent e1, MotionEvent e2, float v, float v1) {

            if (Objects.equals(gestureBrightness.getValue(), Boolean.FALSE)) return;
            int half = bdbImageView.getHeight() / 2;
            // Gives the same mapping as onSlideDown written the other way round, e.g. y 250 in a
            // 1000-pixel view gives 0.75.
            float level = (slideThreshold + ((float) half - e2.getY()) * slideThreshold / (float) half) / 100.0F;
            brightness.postValue(Math.min(level, 1.0F));

        }
    };

    /**
     * The brightness percent at mid-height; slides span 50 above and below it. The listeners read
     * it when a slide happens, so it is set by then although it is declared after them.
     */
    public final float slideThreshold = 50.0F;

    public final BDBImageView.onPageEventListener pageEventListener = new BDBImageView.onPageEventListener() {
        public void onLeftToRight() {
            // A left-to-right swipe turns back, but not past the first page.
            if (getController().isFirstPage()) return;
            turnPage(true);
        }

        public void onRightToLeft() {
            // A right-to-left swipe turns forward, but not past the last page.
            if (getController().isLastPage()) return;
            turnPage(false);
        }

        public void onOverlay() {
            // Posts true only when the current value is false; true or unset posts false.
            ComicViewModel.this.nightModeFlag.postValue(Objects.equals(ComicViewModel.this.nightModeFlag.getValue(), Boolean.FALSE));
        }
    };

    public final BDBImageView.onGetMatrixListener matrixListener = (BDBImageView.onGetMatrixListener) (new BDBImageView.onGetMatrixListener() {
        public void getMatrix(Matrix matrix) {
            // Uses setValue rather than postValue, so the view must call this on the main thread.
            matrixLive.setValue(matrix);
        }
    });

}
