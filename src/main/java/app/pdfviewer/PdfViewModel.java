package app.pdfviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.lanbevia.UnDrmHelper;
import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView;
import com.lanbevia.bdbpageflip.BDBPageFlipController;
import com.lanbevia.bdbpageflip.BDBPageFlipView;
import com.lanbevia.bdbpageflip.IBDBPageFlipListener;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.radaee.pdf.Document;
import com.radaee.reader.PDFLayoutView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.bdb.model.BdbInkColor;
import app.bdb.model.BdbNote;
import app.config.AppGlobals;
import app.listeners.BaseViewerViewModel;
import app.listeners.PageTurnController;
import app.listeners.SingleLiveEvent;
import app.listeners.TableOfContents;
import app.pdf.InkController;
import app.pdf.InkData;
import app.pdf.InkHost;
import app.pdf.InkPrefs;
import app.pdf.InkTool;
import app.pdf.PDFLineData;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.readingtime.SortMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Reader state of one PDF book (the engine's BDBPDFViewModel): the open document and the views the
 * activity hands over, page moves and page history, bookmarks and ink notes, ink tools and colours,
 * and the viewer settings kept in preferences.
 */
public class PdfViewModel extends BaseViewerViewModel {
    public final BookInfo bookInfo;

    // Set by PDFActivity once its views exist.
    public Document document;
    public PDFLayoutView pdfLayoutView;
    public BDBPageFlipView pageFlipView;
    public BDBPageFlipController pageFlipController;
    public InkController inkHelper;
    public BDBMagnifyControlView magnifyControl;
    public ViewGroup rootView;
    public GestureDetector gestureDetector;
    public UnDrmHelper drmHelper;

    // Viewer settings
    public BDB_PAGE_EFFECT pageEffect = BDB_PAGE_EFFECT.fromInteger(AppGlobals.bdbListener.getIntSetting("KEY_PDF_PAGE_EFFECT_TYPE", 0));
    public final MutableLiveData<Boolean> isScrollMode = new MutableLiveData<>(AppGlobals.bdbListener.getBooleanSetting("KEY_PDF_SCROLL_MODE", false));
    public final MutableLiveData<Boolean> isHorizontalTwoPage = new MutableLiveData<>(AppGlobals.bdbListener.getBooleanSetting("KEY_PDF_HORIZONTAL_2PAGE", false));
    public final MutableLiveData<Boolean> useDualPageCorrection = new MutableLiveData<>(AppGlobals.bdbListener.getBooleanSetting("KEY_PDF_USE_DUAL_PAGE_CORRECTION", true));
    public final MutableLiveData<Boolean> fixZoomPosition = new MutableLiveData<>(AppGlobals.bdbListener.getBooleanSetting("KEY_PDF_FIX_ZOOM_POSITION", false));
    /** Two pages side by side: the setting together with a landscape screen. */
    public final MutableLiveData<Boolean> twoPageMode = new MutableLiveData<>(isLandscape() && AppGlobals.bdbListener.getBooleanSetting("KEY_PDF_HORIZONTAL_2PAGE", false));
    public final MutableLiveData<Boolean> isTwoPageEnabled = twoPageMode;
    public final MutableLiveData<PageTurnController.ReadingDirection> touchAreaMode = new MutableLiveData<>(readingDirection(AppGlobals.bdbListener.getIntSetting("KEY_PDF_TOUCH_AREA", 0)));
    public final MutableLiveData<String> themeColor = new MutableLiveData<>(AppGlobals.bdbListener.getStringSetting("KEY_PDF_THEME", "#ffffff"));
    public final MutableLiveData<String> themeColorLiveData = themeColor;
    public final MutableLiveData<String> pendingColor = backgroundColor;
    public final MutableLiveData<Float> sliderValue = new MutableLiveData<>();
    public boolean isReady;
    public androidx.fragment.app.FragmentActivity appColor;
    public Boolean scrollModeSnapshot;

    // Pages
    public final MutableLiveData<Integer> pageCount = endPage;
    public List<TableOfContents.TocEntry> outlineItems = new ArrayList<>();
    public final ArrayList<Integer> pageHistory = new ArrayList<>();
    public final MutableLiveData<Boolean> pageState = new MutableLiveData<>(false);
    public final PageTurnController pageTurner = new PageTurnController();
    public final SingleLiveEvent<Boolean> isBookOpened = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> pageEventSource = new SingleLiveEvent<>();
    /** The magnifier's state: the ink view redraws and the magnify button follows it. */
    public final PublishSubject<Boolean> renderEvents = PublishSubject.create();

    // Menus; nightModeFlag (a centre tap) shows and hides the menu.
    public final MutableLiveData<Boolean> menuVisible = nightModeFlag;
    public final MutableLiveData<Boolean> viewState = nightModeFlag;
    public final MutableLiveData<String> menuState = backgroundColor;
    public final MutableLiveData<Boolean> mainState = lockRotation;
    public final MutableLiveData<Boolean> displayMode = keepScreenOn;
    public final LiveData<?> loadingState = getChallengeStateLive();
    public final MutableLiveData<Boolean> interactionEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> gestureOnlyMode = new MutableLiveData<>(false);

    // Notes: bookmarks (type 0), memos (type 2) and ink (type 3)
    public final ArrayList<BdbNote> annotations = new ArrayList<>();
    public final ArrayList<BdbNote> mutableAnnotations = annotations;
    public final ArrayList<BdbNote> inkNotes = annotations;
    public final MutableLiveData<List<BdbNote>> annotationList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Boolean> hasPendingAnnotation = new MutableLiveData<>(false);
    public SortMode sortOrder = SortMode.DATE;
    public final SingleLiveEvent<Pair<String, Boolean>> messageEvent = pairEvents;
    public final SingleLiveEvent<Pair<String, Boolean>> alertMessage = pairEvents;
    public final SingleLiveEvent<Pair<String, Boolean>> messages = pairEvents;
    public final SingleLiveEvent<Pair<String, Boolean>> toastMessage = pairEvents;

    // Ink
    public final HashMap<Integer, List<InkData>> inkStrokesByPage = new HashMap<>();
    public final HashMap<Integer, List<InkData>> hashMapOfStrokeComparisonBeans = inkStrokesByPage;
    public final MutableLiveData<Boolean> inkMode = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> inkModeLiveData = inkMode;
    public final MutableLiveData<Boolean> inkToolbarVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isLandscapeTwoPage = inkToolbarVisible;
    public final MutableLiveData<InkTool> inkToolType = new MutableLiveData<>(InkTool.FREE_PEN);
    public final MutableLiveData<InkTool> mutableInkToolType = inkToolType;
    public final MutableLiveData<InkTool> inkToolTypeLiveData = inkToolType;
    public final MutableLiveData<Boolean> canUndoLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> canRedoLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<List<BdbInkColor>> colorList = new MutableLiveData<>();
    public final MutableLiveData<List<BdbInkColor>> mutableColorList = colorList;
    public final MutableLiveData<List<BdbInkColor>> colorListLiveData = colorList;
    public final MutableLiveData<List<BdbInkColor>> colors = colorList;
    /** Ink is allowed once the stored ink has been read. */
    public boolean dualPageEnabled;
    /** Set while the magnifier is on: the page stays put and colours cannot change. */
    public boolean isPageLocked;
    public boolean magnifyEnabled;

    public PdfViewModel(BookInfo bookInfo) {
        super(bookInfo);
        this.bookInfo = bookInfo;
        statusText.setValue(bookInfo.title);
        pageTurner.listener = new ViewerTapListener(this);
        pageTurner.direction = touchAreaMode.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> BDBPDFViewModelKt.loadInkColors(this, continuation));
    }

    /** Posts the stored pen colours, marking the current tool's. */
    final void onInkColorsLoaded(List<BdbInkColor> list) {
        int current = rgb(getInkColor(inkToolType.getValue()));
        for (BdbInkColor color : list) {
            color.isSelected = color.color == current;
        }
        colorList.setValue(list);
    }

    private static PageTurnController.ReadingDirection readingDirection(int code) {
        for (PageTurnController.ReadingDirection direction : PageTurnController.ReadingDirection.values()) {
            if (direction.code == code) {
                return direction;
            }
        }
        return PageTurnController.ReadingDirection.LTOR;
    }

    private static int rgb(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    // ---- opening the document

    /** Opens the decrypted book from memory; the open itself runs on the main thread. */
    public final void openBytes(byte[] bytes, String fileName, Function0<Unit> onError) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new OpenBytesContinuation(this, bytes, fileName, onError, null));
    }

    public final void openStream(Document.PDFStream stream, Function0<Unit> onError) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new OpenStreamContinuation(this, stream, onError, null));
    }

    public final void handleOpenResult(int result, Function0<Unit> onError) {
        onDocumentOpened(result, onError);
    }

    /**
     * 0 means the document is open: the layout view shows it, the outline and page count are read,
     * and bookmarks and ink are loaded. Any other result runs onError (the "cannot open" dialog).
     */
    public final void onDocumentOpened(int result, Function0<Unit> onError) {
        if (result != 0 || document == null) {
            isBookOpened.setValue(false);
            onError.invoke();
            return;
        }
        outlineItems = readOutline(document);
        endPage.setValue(document.GetPageCount());
        if (pdfLayoutView != null) {
            pdfLayoutView.PDFOpen(document, this::onPageShown);
            pdfLayoutView.PDFSetDual(isDual());
            pdfLayoutView.setInkListener(inkHelper);
        }
        onPageShown(0);
        isBookOpened.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> loadBookMark(this, null, continuation));
    }

    private static List<TableOfContents.TocEntry> readOutline(Document doc) {
        List<TableOfContents.TocEntry> entries = new ArrayList<>();
        addOutline(entries, doc.GetOutlines(), 0);
        return entries;
    }

    private static void addOutline(List<TableOfContents.TocEntry> entries, Document.Outline outline, int depth) {
        for (Document.Outline item = outline; item != null; item = item.GetNext()) {
            TableOfContents.TocEntry entry = new TableOfContents.TocEntry();
            entry.setText(item.GetTitle());
            // entries hold 1-based page numbers
            entry.setPageNo(item.GetDest() + 1);
            entry.setDepth(depth);
            entries.add(entry);
            addOutline(entries, item.GetChild(), depth + 1);
        }
    }

    /** Re-lays the open document after a configuration change. */
    public final void reloadPdf() {
        twoPageMode.setValue(isLandscape() && Boolean.TRUE.equals(isHorizontalTwoPage.getValue()));
        if (pdfLayoutView != null && document != null) {
            int page = getCurrentPage();
            pdfLayoutView.PDFSetDual(isDual());
            pdfLayoutView.PDFGotoPage(page);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (pdfLayoutView != null) {
            pdfLayoutView.PDFClose();
        }
        if (document != null) {
            document.Close();
        }
        if (drmHelper != null) {
            drmHelper.unInitBook(bookConfig.savePath, "PDF", false);
        }
    }

    // ---- pages

    private boolean isDual() {
        return !Boolean.TRUE.equals(isScrollMode.getValue()) && Boolean.TRUE.equals(twoPageMode.getValue());
    }

    public final boolean isHorizontalTwoPage() {
        return isDual();
    }

    private void onPageShown(int page) {
        // a running page challenge counts the pages turned, as the EPUB page change does
        applyTimeDelta(startPage.getValue(), page + 1);
        startPage.setValue(page + 1);
        updateFlags(false, false);
    }

    @Override
    public int getCurrentPage() {
        return pdfLayoutView == null ? 0 : pdfLayoutView.PDFGetCurrPage();
    }

    /** -1 when the last page (or spread) is shown. */
    public final int getNextPage() {
        int step = isDual() ? 2 : 1;
        int next = getCurrentPage() + step;
        return document == null || next >= document.GetPageCount() ? -1 : next;
    }

    /** -1 on the first page. */
    public final int getPrevPage() {
        if (getCurrentPage() <= 0) {
            return -1;
        }
        return Math.max(getCurrentPage() - (isDual() ? 2 : 1), 0);
    }

    public final boolean isPageFlipAnimating() {
        return pageFlipController != null && pageFlipController.isAnimate();
    }

    public final void goToPageOrScroll(int page) {
        if (pdfLayoutView != null && !isPageLocked) {
            pdfLayoutView.PDFGotoPage(page);
        }
    }

    /** Moves to a 0-based page; with addHistory the page being left can be gone back to. */
    public final void navigateToPage(int page, boolean addHistory) {
        if (addHistory) {
            pageHistory.add(getCurrentPage());
            pageState.setValue(true);
        }
        goToPageOrScroll(page);
    }

    public final void gotoPage(int page, boolean addHistory) {
        navigateToPage(page, addHistory);
        pageState.setValue(!pageHistory.isEmpty());
    }

    /** Notes keep the 0-based page they sit on. */
    public final void goToPage(int notePage, boolean addHistory) {
        navigateToPage(notePage, addHistory);
    }

    public final int getOutlineIndexForPage(int pageNumber) {
        int found = 0;
        for (int i = 0; i < outlineItems.size(); i++) {
            if (outlineItems.get(i).getPageNo() <= pageNumber) {
                found = i;
            }
        }
        return found;
    }

    public final String getTitleForPage(int page) {
        String title = bookInfo.title;
        for (TableOfContents.TocEntry entry : outlineItems) {
            if (entry.getPageNo() <= page + 1) {
                title = entry.getText();
            }
        }
        return title;
    }

    public final String getPositionForPage(int page) {
        return String.valueOf(page + 1);
    }

    @Override
    public LastReadBook getPageData(int page) {
        int count = document == null ? 0 : document.GetPageCount();
        float percent = count == 0 ? 0f : (page + 1) * 100f / count;
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return new LastReadBook(bookConfig.bookCode, bookConfig.seq, (int) percent, page, String.valueOf(page + 1), date, bookConfig.downloadDate);
    }

    @Override
    public void onPageChanged(int page, String dateTime) {
        navigateToPage(page - 1, false);
    }

    @Override
    public void onPageLoaded(LastReadBook lastReadBook) {
    }

    @Override
    public void onBookmarksLoaded(List<BdbNote> list) {
    }

    /** Replaces the notes with the synced ones and reads their ink again. */
    @Override
    public void onHighlightsLoaded(List<BdbNote> list) {
        annotations.clear();
        annotations.addAll(list);
        inkStrokesByPage.clear();
        refresh();
        updateFlags(false, false);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadInkSuspendLambdaKt.loadInk(this, continuation));
    }

    /** The volume key back. */
    @Override
    public boolean isFontReady() {
        pageTurner.listener.onClickedPreviousPageArea();
        return true;
    }

    /** The volume key forward. */
    @Override
    public boolean isShowingChallenge() {
        pageTurner.listener.onClickedNextPageArea();
        return true;
    }

    // ---- taps and page flips

    /** Taps are split in thirds: the outer thirds turn pages (by touchAreaMode), the middle one toggles the menu. */
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view = pdfLayoutView;
            if (view == null || view.getWidth() == 0) {
                return false;
            }
            PageTurnController.ReadingDirection direction = pageTurner.direction;
            boolean vertical = direction == PageTurnController.ReadingDirection.TTOB || direction == PageTurnController.ReadingDirection.BTOT;
            float position = vertical ? e.getY() / view.getHeight() : e.getX() / view.getWidth();
            // The controller's handlers are named as the EPUB engine calls them: its right-area
            // handler serves the previous-page side (left, or top), its left-area one the next-page side.
            if (position < 0.3f) {
                pageTurner.handleRightArea(false);
            } else if (position > 0.7f) {
                pageTurner.handleLeftArea(false);
            } else {
                pageTurner.listener.onClickedCenter();
            }
            return true;
        }
    };

    public final IBDBPageFlipListener pageFlipListener = new IBDBPageFlipListener() {
        @Override
        public boolean isDualMode() {
            return isDual();
        }

        @Override
        public boolean isFirstOrLast(BDBPageFlipView.ANIMATION_STATE state) {
            return state == BDBPageFlipView.ANIMATION_STATE.TO_NEXT ? getNextPage() == -1 : getPrevPage() == -1;
        }

        @Override
        public boolean isPageFlipMode() {
            return pageEffect == BDB_PAGE_EFFECT.CURL;
        }

        @Override
        public boolean useSound() {
            return false;
        }

        @Override
        public boolean isScrollMode() {
            return Boolean.TRUE.equals(isScrollMode.getValue());
        }

        @Override
        public boolean isTTS() {
            return false;
        }
    };

    // ---- bookmarks and notes

    /** Reads the stored notes of the book, then the ink kept in them. */
    public static Object loadBookMark(PdfViewModel viewModel, Object unused, Continuation<? super Unit> completion) {
        LoadBookMarkContinuation continuation;
        if (completion instanceof LoadBookMarkContinuation && (((LoadBookMarkContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (LoadBookMarkContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new LoadBookMarkContinuation(viewModel, (Continuation) completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                continuation.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new LoadBookMarkListCoroutine(viewModel, null), continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        viewModel.onHighlightsLoaded((List<BdbNote>) result);
        return Unit.INSTANCE;
    }

    /** Publishes the notes in the chosen order: by page, or newest first. */
    public final void refresh() {
        List<BdbNote> sorted = new ArrayList<>(annotations);
        java.util.Collections.sort(sorted, sortOrder == SortMode.PAGE ? new app.dispatch.PageNumberComparator() : new app.dispatch.PageTimeComparator());
        annotationList.postValue(sorted);
    }

    public final void refreshAnnotations() {
        refresh();
    }

    public final void reloadAnnotations() {
        refresh();
    }

    public final void notifyAnnotationsChanged() {
        refresh();
    }

    private BdbNote bookmarkOnPage(int page) {
        for (BdbNote note : annotations) {
            if (note.type == 0 && note.page == page && !"D".equals(note.status)) {
                return note;
            }
        }
        return null;
    }

    /** Shows whether the page shown carries a bookmark. */
    public final void updateFlags(boolean bookmarked, boolean unused) {
        hasPendingAnnotation.setValue(bookmarked || bookmarkOnPage(getCurrentPage()) != null);
    }

    public final void updateFlags() {
        updateFlags(false, false);
    }

    public static void updateFlags$default(PdfViewModel viewModel, boolean bookmarked, boolean unused, int mask, Object marker) {
        viewModel.updateFlags((mask & 1) == 0 && bookmarked, (mask & 2) == 0 && unused);
    }

    /** Bookmarks the page shown, or removes its bookmark. */
    @Override
    public void setOrientationLocked(boolean locked) {
        BdbNote marked = bookmarkOnPage(getCurrentPage());
        if (marked != null) {
            deleteAnnotation(marked, false, NoopCallback.INSTANCE);
            return;
        }
        BdbNote note = new BdbNote();
        note.id = UUID.randomUUID().toString();
        note.code = "";
        note.setBookcode(bookConfig.bookCode);
        note.type = 0;
        note.status = "I";
        note.fileno = getCurrentPage();
        note.page = getCurrentPage();
        note.chaptertitle = getTitleForPage(getCurrentPage());
        note.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<BdbNote> notes = new ArrayList<>();
        notes.add(note);
        Disposable disposable = AppGlobals.bdbListener.syncNotes(bookConfig.bookCode, notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> onBookmarkSaved(note), error -> onBookmarkSaved(note));
        disposables.add(disposable);
    }

    private void onBookmarkSaved(BdbNote note) {
        annotations.add(note);
        pairEvents.setValue(new Pair<>("책갈피가 등록되었습니다.", false));
        refresh();
        updateFlags(false, false);
    }

    public final void setFlag() {
        setOrientationLocked(false);
    }

    /** Deletes one note on the server and here; the consumers post the message and run the callback. */
    public final void deleteAnnotation(BdbNote note, boolean bookmarked, Function0<Unit> callback) {
        note.status = "D";
        List<BdbNote> notes = new ArrayList<>();
        notes.add(note);
        Disposable disposable = AppGlobals.bdbListener.syncNotes(bookConfig.bookCode, notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskResultConsumer(this, note, bookmarked, callback), new DeleteErrorConsumer(this, note, bookmarked, callback));
        disposables.add(disposable);
    }

    public static void deleteAnnotation(PdfViewModel viewModel, BdbNote note, boolean bookmarked, Function0<Unit> callback, int mask, Object marker) {
        viewModel.deleteAnnotation(note, (mask & 2) == 0 && bookmarked, (mask & 4) != 0 || callback == null ? NoopCallback.INSTANCE : callback);
    }

    /** The reading guide is not shown over a landscape screen. */
    public final boolean shouldSkipGuide() {
        return isLandscape();
    }

    public final void changeTheme(String color) {
        themeColor.setValue(color);
        AppGlobals.bdbListener.saveStringSetting("KEY_PDF_THEME", color);
        textColor.setValue("#ffffff".equalsIgnoreCase(color) ? "#000000" : "#ffffff");
    }

    // ---- ink

    public final InkHost inkHelperListener = new InkHost() {
        @Override
        public PDFLineData getLineData(InkTool tool) {
            return PdfViewModel.this.getLineData(tool);
        }

        @Override
        public List<InkData> getStrokes() {
            List<InkData> strokes = new ArrayList<>();
            int page = getCurrentPage();
            for (int p = page; p <= page + (isDual() ? 1 : 0); p++) {
                strokes.addAll(getStrokesByPage(p));
            }
            return strokes;
        }

        @Override
        public List<InkData> getStrokesByPage(Integer pageNo) {
            List<InkData> strokes = inkStrokesByPage.get(pageNo);
            return strokes == null ? new ArrayList<>() : strokes;
        }

        @Override
        public List<InkData> getSavedStrokes() {
            List<InkData> strokes = new ArrayList<>();
            for (List<InkData> page : inkStrokesByPage.values()) {
                strokes.addAll(page);
            }
            return strokes;
        }

        @Override
        public PointF createPoint(int pageNo, float x, float y) {
            return new PointF(x, y);
        }

        @Override
        public void removeStroke(InkData stroke) {
            List<InkData> strokes = inkStrokesByPage.get(stroke.pageNo);
            if (strokes != null) {
                strokes.remove(stroke);
            }
        }

        @Override
        public List<InkData> clearPage(Integer pageNo) {
            return inkStrokesByPage.remove(pageNo);
        }

        @Override
        public void refresh() {
            if (pdfLayoutView != null) {
                pdfLayoutView.invalidate();
            }
        }

        @Override
        public void setUndoRedoState(boolean canUndo, boolean canRedo) {
            canUndoLiveData.setValue(canUndo);
            canRedoLiveData.setValue(canRedo);
        }

        @Override
        public Unit notifyChanged() {
            hasPendingAnnotation.setValue(hasPendingAnnotation.getValue());
            return Unit.INSTANCE;
        }
    };

    public final PDFLineData getLineData(InkTool tool) {
        return new PDFLineData(AppGlobals.bdbListener.getFloatSetting(InkPrefs.widthKey(tool), tool.ordinal() >= 2 ? 15f : 3f), getInkColor(tool));
    }

    public final int getInkColor(InkTool tool) {
        return InkPrefs.getColor(tool);
    }

    public final void setInkColor(InkTool tool, int color) {
        AppGlobals.bdbListener.saveIntSetting(InkPrefs.colorKey(tool), color);
    }

    /** Shows the colours of the tool in the colour list. */
    public final void updateInkColors(InkTool tool) {
        List<BdbInkColor> list = colorList.getValue();
        if (list == null) {
            return;
        }
        int current = rgb(getInkColor(tool));
        for (BdbInkColor color : list) {
            color.isSelected = color.color == current;
        }
        colorList.setValue(list);
    }

    /** A second tap on the selected tool opens its line popup. */
    public final void setInkTool(InkTool tool, Function1<? super InkTool, Unit> showPopup) {
        if (inkHelper == null) {
            return;
        }
        if (inkHelper.tool == tool) {
            showPopup.invoke(tool);
            return;
        }
        inkHelper.tool = tool;
        updateInkColors(tool);
        inkToolType.setValue(tool);
    }

    /** The magnifier: on locks the page, off lets it move again. */
    public final void setPageLocked(Boolean locked) {
        isPageLocked = locked == null ? !isPageLocked : locked;
        magnifyEnabled = isPageLocked;
        if (magnifyControl != null) {
            magnifyControl.setVisibility(isPageLocked ? View.VISIBLE : View.GONE);
        }
        renderEvents.onNext(isPageLocked);
    }

    /** Leaves ink mode and stores the pages' ink as notes. */
    public final void exitInkMode() {
        if (pdfLayoutView != null) {
            pdfLayoutView.setInkMode(false);
        }
        setPageLocked(false);
        inkToolbarVisible.setValue(false);
        inkMode.setValue(false);
        if (inkHelper != null) {
            for (InkData stroke : inkHelper.strokes) {
                if (inkHelper.hiddenItems.contains(stroke)) {
                    continue;
                }
                List<InkData> page = inkStrokesByPage.get(stroke.pageNo);
                if (page == null) {
                    page = new ArrayList<>();
                    inkStrokesByPage.put(stroke.pageNo, page);
                }
                page.add(stroke);
            }
            inkHelper.strokes.clear();
            inkHelper.hiddenItems.clear();
            inkHelper.undoStack.clear();
            inkHelper.redoStack.clear();
            inkHelper.updateUndoState();
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new SaveInkDataContinuation(this).invoke(scope, continuation));
    }

    /** The layer that ink is drawn on. */
    public View getInkLayer() {
        return inkHelper == null ? null : inkHelper.inkView;
    }

    /** Draws the page with its ink into a bitmap; null while the view has no size. */
    public final Bitmap renderPage(View layer) {
        View page = pdfLayoutView;
        if (page == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        page.draw(canvas);
        if (layer != null) {
            layer.draw(canvas);
        }
        return bitmap;
    }

    public final byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
            return null;
        }
        return out.toByteArray();
    }
}
