package com.evdator.ebook.ui.viewer.epub;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2Test;
import com.google.android.material.tabs.TabLayout;
import app.bookreport.BookReportFragment;
import app.notes.NoteListViewModel;
import app.readingtime.SortMode;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.epub.setting.EpubSettingFragment;
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity;
import ui.viewer.listeners.ShareDialogFragment;
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;
import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.lanbevia.runaengine.view.BDBWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;

import app.image.LibrarySync;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubMemoFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import android.widget.EditText;
import android.widget.TextView;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import app.config.AppGlobals;
import app.epub.viewer.EpubViewModel;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;


/** The EPUB viewer, opened on the downloaded B0001 the way the library opens a book. */
@RunWith(RobolectricTestRunner.class)
public class EpubViewerTest {
    /** The stand-in store server, fresh for each test: a book's reading position stays on it. */
    @Rule
    public final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    /** The in-memory store outlives a test: the signed-in user and the book are dropped for the next one. */
    @After
    public void tearDown() throws IOException {
        if (viewerScript != null) viewerScript.interrupt();
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** reader1 logged in; B0001 downloaded (its ReadBook row), then opened through the password checker as the book list does. */
    static EpubActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView institutions = login.binding.searchResultList;
        waitFor(() -> institutions.getAdapter() != null && institutions.getAdapter().getItemCount() > 0);
        institutions.measure(0, 0);
        institutions.layout(0, 0, 1000, 2000);
        institutions.findViewHolderForAdapterPosition(0).itemView.performClick();
        login.binding.idInput.setText("reader1");
        login.binding.passwordInput.setText("pass1234");
        login.binding.loginButton.performClick();
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
        File book = new File(app.getFilesDir(), "B0001.epub");
        Files.copy(Paths.get("stubs/server/files/books/B0001.epub"), book.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Realm.getDefaultInstance().executeTransaction(r -> {
            ReadBook row = new ReadBook();
            row.setBookcode("B0001");
            row.setTitle("바람의 정원");
            row.setFiletype("EPUB");
            row.setDrm("N");
            row.setTts("Y");
            row.setIsdownload("Y");
            row.setSavepath(book.getPath());
            r.copyToRealmOrUpdate(row);
        });
        return reopen(Map.of());
    }

    /** B0001 opened through the password checker, as the book list opens it; the page script of its pages answers from the start. */
    static EpubActivity reopen(Map<String, String> answers) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordCheckerActivity.start(list, "B0001");
        PasswordCheckerActivity checker = Robolectric.buildActivity(PasswordCheckerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Intent viewer = shadowOf(checker).getNextStartedActivity();
        assertEquals(EpubActivity.class.getName(), viewer.getComponent().getClassName());
        controller = Robolectric.buildActivity(EpubActivity.class, viewer).setup();
        EpubActivity activity = controller.get();
        // Started from the library, so not the root of its task (back closes its screens, not the app).
        shadowOf(activity).setIsTaskRoot(false);
        viewerScript = answers.isEmpty() ? null : script(pagesOf(activity), answers);
        waitFor(() -> web(activity) != null && web(activity).currentSpine >= 0);
        return activity;
    }

    /** The viewer opened last, to leave it as the user does, and its page script. */
    static ActivityController<EpubActivity> controller;
    static Thread viewerScript;

    static BDBWebView web(EpubActivity activity) {
        BDBePubView view = activity.getViewModel().epubView;
        return view == null ? null : view.mainWebView;
    }

    static String shownText(BDBWebView web) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        WebResourceResponse page = shadow.getWebViewClient().shouldInterceptRequest(web, "runa://" + web._orgPath);
        return new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The page's part, which Robolectric's web view does not run: each loaded chapter reports two pages. */
    static void laidOut(EpubActivity activity) throws InterruptedException {
        BDBePubView view = activity.getViewModel().epubView;
        Map<BDBWebView, Integer> answered = new HashMap<>();
        for (int i = 0; i < 20 && !Boolean.TRUE.equals(activity.getViewModel().pageCalculated.getValue()); i++) {
            List<BDBWebView> pages = new ArrayList<>(view.webViewByIndex.values());
            pages.addAll(view.webViews);
            for (BDBWebView page : pages) {
                if (page.currentSpine >= 0 && !Integer.valueOf(page.currentSpine).equals(answered.put(page, page.currentSpine))) {
                    ((BDBWebView.JsBridge) shadowOf(page).getJavascriptInterface("android")).OnInitPage("[{\"total\":\"2\"}]");
                }
            }
            waitFor(() -> true);
        }
    }

    static void tap(View target, float x, float y) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** With moves by page number on, a tap on the left of the first page, where the engine cannot turn back, stays there. */
    @Test
    public void tapOnTheLeftOfTheFirstPageDoesNotTurnForward() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        activity.getViewModel().getMoveByPageNumber().setValue(true);
        BDBePubView view = activity.getViewModel().epubView;
        int first = view.currentPage;
        tap(view, view.getWidth() * 0.2f, view.getHeight() / 2f);
        waitFor(() -> true);
        assertFalse(shadowOf(web(activity)).getLastLoadedUrl().contains("MoveTargetPage(" + (first + 1) + ")"));
    }

    @Test
    public void tapOnTheRightTurnsToTheNextPage() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        BDBePubView view = activity.getViewModel().epubView;
        int first = view.currentPage;
        tap(view, view.getWidth() * 0.8f, view.getHeight() / 2f);
        waitFor(() -> shadowOf(web(activity)).getLastLoadedUrl().endsWith("MoveTargetPage(" + (first + 1) + ");"));
        // The page's answer once it has scrolled to that page.
        ((BDBWebView.JsBridge) shadowOf(web(activity)).getJavascriptInterface("android")).OnMoveTargetPage(first + 1);
        waitFor(() -> view.currentPage == first + 1);
        assertEquals(first + 1, view.currentPage);
    }

    static ReadBook shelved() {
        return Realm.getDefaultInstance().where(ReadBook.class).equalTo("bookcode", "B0001").findFirst();
    }

    @Test
    public void theReadingPositionIsKeptAndTheBookOpensThere() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        // The page reports its reading position after each move, as its script does.
        Thread pages = script(pagesOf(activity), Map.of("bdb_getLastReadPageCfi", "/4/2/1:0;;0"));
        turn(activity);
        // Past the first chapter's last page: the second chapter's first, page 3 of 4.
        turn(activity);
        assertEquals(1, web(activity).currentSpine);
        controller.pause().stop().destroy();
        pages.interrupt();
        waitFor(() -> Integer.valueOf(1).equals(shelved().getLastreadfile()));
        EpubActivity again = reopen(Map.of("MoveCfiPage", "1"));
        ((BDBWebView.JsBridge) shadowOf(web(again)).getJavascriptInterface("android")).OnInitPage("[{\"total\":\"2\"}]");
        waitFor(() -> Integer.valueOf(3).equals(again.getViewModel().startPage.getValue()));
        assertEquals(Integer.valueOf(3), again.getViewModel().startPage.getValue());
        assertTrue(shownText(web(again)).contains("여름 햇살이 잎을 비추었다."));
        // The book's row keeps the position once the server's copy is merged in on opening.
        assertEquals(Integer.valueOf(1), shelved().getLastreadfile());
        assertEquals("/4/2/1:0", shelved().getLastreadpos());
        assertEquals(Integer.valueOf(75), shelved().getLastreadpercent());
    }

    /** The text size set a step bigger or smaller from the footer's style sheet; the pages are laid out anew. */
    static void textSize(EpubActivity activity, int button) throws InterruptedException {
        main(activity).binding.footerView.nextButton.performClick();
        waitFor(() -> shown(activity, EpubStyleSettingDialogFragment.class) != null);
        View sheet = shown(activity, EpubStyleSettingDialogFragment.class).getView();
        sheet.findViewById(button).performClick();
        sheet.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> true);
        laidOut(activity);
    }

    @Test
    public void aBookOpenedAgainCountsItsSavedPagesOnce() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        textSize(activity, R.id.ib_font_size_plus);
        textSize(activity, R.id.ib_font_size_minus);
        controller.pause().stop().destroy();
        EpubActivity again = reopen(Map.of());
        waitFor(() -> Boolean.TRUE.equals(again.getViewModel().pageCalculated.getValue()));
        // The bigger text's pages were counted and saved before: four, as then.
        textSize(again, R.id.ib_font_size_plus);
        assertEquals(Integer.valueOf(4), again.getViewModel().endPage.getValue());
    }

    @Test
    public void aBookReadToItsEndGetsItsReportFromTheReportTab() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        Thread pages = script(pagesOf(activity), Map.of("bdb_getLastReadPageCfi", "/4/4/1:0;;0"));
        // Page by page over the chapters to the last of four, then left.
        for (int i = 0; i < 3; i++) turn(activity);
        controller.pause().stop().destroy();
        pages.interrupt();
        waitFor(() -> BookReportWriteActivityV2Test.shelfRow("B0001").contains("\"finishread\":1"));
        // The library's report tab offers the finished book; its report, written there, is listed.
        ActivityController<PurchaseActivity> library = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)).setup();
        ((TabLayout) library.get().findViewById(R.id.tab_purchase)).getTabAt(2).view.performClick();
        waitFor(() -> reportTab(library.get()) != null && reportTab(library.get()).getReports().size() == 1);
        BookReportWriteActivityV2Test.laidOut(reportTab(library.get()).binding.secondRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        BookReportWriteActivityV2 editor = Robolectric.buildActivity(BookReportWriteActivityV2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        editor.bookReportBinding.commentInput.setText("바람이 머문 자리");
        assertTrue(BookReportWriteActivityV2Test.save(editor, "정원에 머문 바람이 계절을 건너 여름 햇살로 이어졌다. ".repeat(8)));
        library.pause().resume();
        waitFor(() -> reportTab(library.get()).getBooks().size() == 1);
        assertEquals("B0001", reportTab(library.get()).getBooks().get(0).getBookcode());
    }

    static BookReportFragment reportTab(PurchaseActivity library) {
        return BookReportWriteActivityV2Test.reportTab(library);
    }

    @Test
    public void contentsJumpToTheSecondChapter() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        main(activity).binding.footerView.rewindButton.performClick();
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> web(activity).currentSpine == 1);
        assertTrue(shownText(web(activity)).contains("여름 햇살이 잎을 비추었다."));
    }

    static EpubMainFragment main(EpubActivity activity) {
        return (EpubMainFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends Fragment> T shown(EpubActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void biggerTextIsAppliedToThePages() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        int before = activity.getViewModel().epubView.getmConfig().getFontsize();
        main(activity).binding.footerView.nextButton.performClick();
        waitFor(() -> shown(activity, EpubStyleSettingDialogFragment.class) != null);
        View sheet = shown(activity, EpubStyleSettingDialogFragment.class).getView();
        sheet.findViewById(R.id.ib_font_size_plus).performClick();
        sheet.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> activity.getViewModel().epubView.getmConfig().getFontsize() > before);
        assertTrue(activity.getViewModel().epubView.getmConfig().getFontsize() > before);
    }

    @Test
    public void settingsFromTheFooterAreApplied() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        BDBePubView view = activity.getViewModel().epubView;
        main(activity).binding.footerView.playButton.performClick();
        waitFor(() -> shown(activity, EpubSettingFragment.class) != null);
        EpubSettingFragment settings = shown(activity, EpubSettingFragment.class);
        // The user picks the curl effect from the spinner's list (the list sets the selection), then ticks scroll mode and keep-screen-on.
        settings.pageEffectSpinner.setSelection(1);
        waitFor(() -> true);
        assertEquals(BDB_PAGE_EFFECT.CURL, view.pageEffect);
        settings.getView().findViewById(R.id.cb_epub_scroll_mode).performClick();
        settings.getView().findViewById(R.id.cb_keep_screen_on).performClick();
        settings.getView().findViewById(R.id.iv_toolbar_close).performClick();
        waitFor(() -> view.getmConfig().getScrollMode() == BDB_SCROLL_MODE.VSCROLL);
        assertEquals(BDB_SCROLL_MODE.VSCROLL, view.getmConfig().getScrollMode());
        assertEquals(Boolean.TRUE, activity.getViewModel().getScrollModeEnabled().getValue());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void readAloudStartsTheTtsService() throws Exception {
        // The device has a Korean voice.
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        // The platform's part of binding: the service is created and hands over its binder.
        Application app = RuntimeEnvironment.getApplication();
        BDBTTSService tts = Robolectric.buildService(BDBTTSService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BDBTTSService.class), tts.onBind(new Intent(app, BDBTTSService.class)));
        main(activity).binding.footerView.forwardButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedService() != null);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BDBTTSService.class.getName(), service.getComponent().getClassName());
        assertTrue(main(activity).ttsFragment.isAdded());
    }

    /** The page's script, which Robolectric's web view does not run: on its own thread it answers each call whose script names a key. */
    static Thread script(BDBWebView page, Map<String, String> answers) {
        return script(() -> List.of(page), answers);
    }

    /** The same in every page the viewer holds when the script looks, as it makes them. */
    static Thread script(Supplier<List<BDBWebView>> pages, Map<String, String> answers) {
        Thread script = new Thread(() -> {
            Set<String> answered = new HashSet<>();
            while (!Thread.currentThread().isInterrupted()) {
                for (BDBWebView page : pages.get()) {
                    String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
                    for (Map.Entry<String, String> answer : answers.entrySet()) {
                        if (url != null && url.contains(answer.getKey()) && answered.add(page.hashCode() + url)) {
                            ((BDBWebView.JsBridge) shadowOf(page).getJavascriptInterface("android"))
                                    .processReturnValue(Integer.parseInt(url.substring(url.indexOf('(') + 1, url.indexOf(','))), answer.getValue());
                        }
                    }
                }
                SystemClock.sleep(5);
            }
        });
        script.start();
        return script;
    }

    static Supplier<List<BDBWebView>> pagesOf(EpubActivity activity) {
        return () -> {
            BDBePubView view = activity.getViewModel().epubView;
            return view == null ? List.of() : new ArrayList<>(view.webViews);
        };
    }

    /** A tap on the right of the page; the page the engine moves answers where it landed, as its script does. */
    static void turn(EpubActivity activity) throws InterruptedException {
        BDBePubView view = activity.getViewModel().epubView;
        int next = view.currentPage + 1;
        Map<BDBWebView, String> seen = new HashMap<>();
        for (BDBWebView page : view.webViews) seen.put(page, shadowOf(page).getLastLoadedUrl());
        tap(view, view.getWidth() * 0.8f, view.getHeight() / 2f);
        waitFor(() -> {
            for (BDBWebView page : view.webViews) {
                String url = shadowOf(page).getLastLoadedUrl();
                if (url != null && url.contains("MoveTargetPage(") && !url.equals(seen.put(page, url))) {
                    ((BDBWebView.JsBridge) shadowOf(page).getJavascriptInterface("android"))
                            .OnMoveTargetPage(Integer.parseInt(url.substring(url.indexOf("MoveTargetPage(") + 15, url.lastIndexOf(')'))));
                }
            }
            return view.currentPage == next;
        });
    }

    static final String SENTENCES = "[{\"type\":\"TEXT\",\"draw\":\"Y\",\"id\":\"\",\"href\":\"\",\"start\":\"/4/2/1:0\",\"end\":\"/4/2/1:13\",\"sentence\":\"봄바람이 정원에 머물렀다\",\"sp\":1,\"ed\":1},"
            + "{\"type\":\"TEXT\",\"draw\":\"Y\",\"id\":\"\",\"href\":\"\",\"start\":\"/4/4/1:0\",\"end\":\"/4/4/1:9\",\"sentence\":\"꽃잎이 흩날렸다\",\"sp\":1,\"ed\":1}]";

    /** Read aloud started from the footer; the page's script answers the sentence list of the first pages. */
    static ShadowTextToSpeech reading(EpubActivity activity) throws Exception {
        return reading(activity, SENTENCES);
    }

    static ShadowTextToSpeech reading(EpubActivity activity, String sentences) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ttsService = Robolectric.buildService(BDBTTSService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BDBTTSService.class), ttsService.get().onBind(new Intent(app, BDBTTSService.class)));
        Thread script = script(web(activity), Map.of("GetAVDTTSList", sentences));
        main(activity).binding.footerView.forwardButton.performClick();
        waitFor(() -> activity.getViewModel().tts != null && shadowOf(activity.getViewModel().tts).getLastSpokenText() != null);
        script.interrupt();
        return shadowOf(activity.getViewModel().tts);
    }

    static ServiceController<BDBTTSService> ttsService;

    @Test
    public void playButtonOfTheTtsPanelPausesTheSpeech() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity);
        assertTrue(speech.getLastSpokenText().contains("봄바람이"));
        main(activity).ttsFragment.playButton.performClick();
        waitFor(() -> true);
        assertTrue(speech.isStopped());
    }

    /** A table cell is read after its column letter and row number, as a spreadsheet names it. */
    @Test
    public void aTableCellIsReadAfterItsColumnAndRow() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity, "[{\"type\":\"TABLE_DATA\",\"draw\":\"Y\",\"id\":\"\",\"href\":\"\",\"start\":\"/4/2/1:0\","
                + "\"end\":\"/4/2/1:4\",\"sentence\":\"봄바람\",\"sp\":1,\"ed\":1,\"row\":0,\"col\":1}]");
        assertEquals("B1 봄바람", speech.getLastSpokenText().trim());
    }

    static final String SECOND = "{\"res\":0,\"index\":1,\"startCfi\":\"/4/4/1:0\",\"endCfi\":\"/4/4/1:9\",\"ch\":\"꽃잎이 흩날렸다\",\"page\":1}";
    static final String FIRST = "{\"res\":0,\"index\":0,\"startCfi\":\"/4/2/1:0\",\"endCfi\":\"/4/2/1:13\",\"ch\":\"봄바람이 정원에 머물렀다\",\"page\":1}";

    @Test
    public void nextAndPreviousButtonsOfTheTtsPanelMoveBySentence() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity);
        Thread page = script(web(activity), Map.of("NextSentence", SECOND, "PrevSentence", FIRST));
        View panel = main(activity).ttsFragment.getView();
        panel.findViewById(R.id.ib_tts_next).performClick();
        waitFor(() -> speech.getLastSpokenText().startsWith("꽃잎이"));
        assertTrue(speech.getLastSpokenText().startsWith("꽃잎이"));
        panel.findViewById(R.id.ib_tts_prev).performClick();
        waitFor(() -> speech.getLastSpokenText().startsWith("봄바람이"));
        page.interrupt();
        assertTrue(speech.getLastSpokenText().startsWith("봄바람이"));
    }

    /** A move back by sentence reads backward; the forward step stays apart from it for the next forward move. */
    @Test
    public void aPreviousSentenceMoveLeavesTheForwardStepAsItWas() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity);
        Thread page = script(web(activity), Map.of("PrevSentence", FIRST));
        main(activity).ttsFragment.getView().findViewById(R.id.ib_tts_prev).performClick();
        waitFor(() -> speech.getLastSpokenText().startsWith("봄바람이"));
        page.interrupt();
        EpubViewModel viewModel = activity.getViewModel();
        assertEquals(viewModel.getFirstPageIndex(), viewModel.getCurrentIdx());
        assertEquals(2, viewModel.getDefaultMoveStep());
    }

    /** With object text skipped, a link's text with no link start before it on the page is read as it is. */
    @Test
    public void aLinksTextIsReadWhenObjectTextIsSkippedAndNoLinkStartPrecedesIt() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity, SENTENCES.replaceFirst("(.*)\"TEXT\"", "$1\"ANCHOR_TEXT\""));
        activity.getViewModel().setSkipObjectText(true);
        Thread page = script(web(activity), Map.of("NextSentence", SECOND));
        main(activity).ttsFragment.getView().findViewById(R.id.ib_tts_next).performClick();
        waitFor(() -> speech.getLastSpokenText().startsWith("꽃잎이"));
        page.interrupt();
        assertTrue(speech.getLastSpokenText().startsWith("꽃잎이"));
    }

    /** A media overlay clip that ends on a page's edge hands the next clip the next page. */
    @Test
    public void theClipAfterAPageEdgePlaysForTheNextPage() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        EpubViewModel viewModel = activity.getViewModel();
        int shown = viewModel.currentPage.getValue();
        List<Integer> played = new ArrayList<>();
        // The engine's overlay part: the clip ended past the page, and the next clip is played for the page given.
        viewModel.epubView = new BDBePubView(activity) {
            @Override public boolean SmilCheckPageNumEpub(int page) { return true; }
            @Override public void SmilNextPlay(int page, String color) { played.add(page); }
        };
        viewModel.smilListener.onPlayEnd();
        assertEquals(List.of(shown + 1), played);
    }

    @Test
    public void notificationActionsDriveTheSpeech() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity);
        // The platform's session service hands the session's metadata (the book the service was loaded with) to
        // the session's controller, which Robolectric's controller does not get by itself.
        MediaSessionCompat session = ttsService.get().mediaSession;
        Object record = ReflectionHelpers.getField(session, "mImpl");
        waitFor(() -> ReflectionHelpers.getField(record, "mMetadata") != null);
        MediaMetadataCompat book = ReflectionHelpers.getField(record, "mMetadata");
        shadowOf((MediaController) session.getController().getMediaController()).setMetadata((MediaMetadata) book.getMediaMetadata());
        Thread page = script(web(activity), Map.of("NextSentence", SECOND));
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(82);
        // The platform starts the service with the intent the tapped action's PendingIntent holds.
        ttsService.withIntent(shadowOf(shown.actions[2].actionIntent).getSavedIntent()).startCommand(0, 2);
        waitFor(() -> speech.getLastSpokenText().startsWith("꽃잎이"));
        page.interrupt();
        assertTrue(speech.getLastSpokenText().startsWith("꽃잎이"));
        ttsService.withIntent(shadowOf(shown.actions[1].actionIntent).getSavedIntent()).startCommand(0, 3);
        waitFor(() -> true);
        assertTrue(speech.isStopped());
        assertFalse(activity.getViewModel().isAutoPlay);
        // The paused notification names the book; its play action reads on from the sentence the page holds.
        Notification paused = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(82);
        assertEquals("바람의 정원", String.valueOf(paused.extras.getCharSequence(Notification.EXTRA_TITLE)));
        speech.clearLastSpokenText();
        page = script(web(activity), Map.of("GetCurrentSelectionInfo", SECOND));
        ttsService.withIntent(shadowOf(paused.actions[1].actionIntent).getSavedIntent()).startCommand(0, 4);
        waitFor(() -> speech.getLastSpokenText() != null);
        page.interrupt();
        assertTrue(activity.getViewModel().isAutoPlay);
        assertTrue(speech.getLastSpokenText().startsWith("꽃잎이"));
    }

    @Test
    public void speechSettingsChangeTheEngineAndAreKept() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        reading(activity);
        main(activity).ttsFragment.getView().findViewById(R.id.btn_tts_setting).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TtsSettingDialog") != null);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("TtsSettingDialog").getView();
        sheet.findViewById(R.id.ib_line_space_plus).performClick();
        sheet.findViewById(R.id.ib_pitch_plus).performClick();
        assertEquals("1.2", ((TextView) sheet.findViewById(R.id.tv_tts_current_speed)).getText().toString());
        sheet.findViewById(R.id.iv_toolbar_back).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TtsSettingDialog") == null);
        assertEquals(1.2f, AppGlobals.bdbListener.getFloatSetting("tts_speed", 0f), 0.001f);
        assertEquals(1.1f, AppGlobals.bdbListener.getFloatSetting("tts_pitch", 0f), 0.001f);
        Bundle engine = ReflectionHelpers.getField(activity.getViewModel().tts, "mParams");
        assertEquals("120", String.valueOf(engine.get("rate")));
        assertEquals("110", String.valueOf(engine.get("pitch")));
    }

    @Test
    public void sleepTimerStopsTheSpeechWhenItRunsOut() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        EpubActivity activity = open();
        laidOut(activity);
        ShadowTextToSpeech speech = reading(activity);
        main(activity).ttsFragment.getView().findViewById(R.id.btn_tts_timer).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TimerFragment") != null);
        View timer = activity.getSupportFragmentManager().findFragmentByTag("TimerFragment").getView();
        // One minute, as a scroll of the minute wheel sets it (the wheel's own step, which tells its listener).
        ReflectionHelpers.callInstanceMethod(timer.findViewById(R.id.picker_min), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        timer.findViewById(R.id.btn_TimerStopGo).performClick();
        waitFor(() -> true);
        assertFalse(speech.isStopped());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(speech.isStopped());
        assertFalse(activity.getViewModel().isAutoPlay);
    }

    @Test
    public void searchFindsAWordOfTheSecondChapter() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        main(activity).binding.footerView.speedButton.performClick();
        waitFor(() -> shown(activity, EpubSearchMetaFragment.class) != null);
        EpubSearchMetaFragment search = shown(activity, EpubSearchMetaFragment.class);
        // The page's part in the search web view: each chapter reports its layout, and its search script
        // (which the engine waits for on the main thread) answers from the page's own thread, the match's bold
        // markers as text, as SearchSelection reads them.
        BDBWebView finder = activity.getViewModel().epubView.currentWebView;
        BDBWebView.JsBridge bridge = (BDBWebView.JsBridge) shadowOf(finder).getJavascriptInterface("android");
        Thread script = new Thread(() -> {
            Set<String> answered = new HashSet<>();
            while (!Thread.currentThread().isInterrupted()) {
                String url = shadowOf(finder).getLastLoadedUrl();
                if (url != null && url.contains("SearchControl.Search") && answered.add(url)) {
                    int id = Integer.parseInt(url.substring(url.indexOf('(') + 1, url.indexOf(',')));
                    bridge.processReturnValue(id, finder.currentSpine == 1
                            ? "<items><item><start>/4/2/1:0</start><end>/4/2/1:2</end><page>1</page><text><![CDATA[<b>여름</b> 햇살이]]></text></item></items>" : "<items/>");
                }
                SystemClock.sleep(5);
            }
        });
        script.start();
        search.binding.searchEditText.setText("여름");
        search.binding.searchButton.performClick();
        Set<Integer> laid = new HashSet<>();
        for (int i = 0; i < 50 && !(laid.size() == 2 && Boolean.FALSE.equals(activity.getViewModel().getSearchingLive().getValue())); i++) {
            if (finder.currentSpine >= 0 && laid.add(finder.currentSpine)) bridge.OnInitPage("[{\"total\":\"2\"}]");
            waitFor(() -> true);
        }
        waitFor(() -> !activity.getViewModel().getSearchResults().getValue().isEmpty());
        script.interrupt();
        List<BDBePubSearchItem> found = activity.getViewModel().getSearchResults().getValue();
        assertEquals(1, found.size());
        assertTrue(found.get(0).Text.contains("여름"));
        // The result shows as a row (the no-result text gone); a tap on it moves to its page in the second chapter.
        View results = search.getChildFragmentManager().findFragmentById(R.id.fl_search_way).getView();
        assertEquals(View.GONE, results.findViewById(R.id.cl_empty_area).getVisibility());
        RecyclerView rows = results.findViewById(R.id.rv_epub_search_result);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertTrue(texts(rows).contains("햇살이"));
        Thread pages = script(pagesOf(activity), Map.of("MoveCfiPage", "1"));
        rows.getChildAt(0).performClick();
        waitFor(() -> web(activity).currentSpine == 1);
        pages.interrupt();
        assertTrue(shownText(web(activity)).contains("여름 햇살이 잎을 비추었다."));
    }

    @Test
    public void opensTheBookAndShowsItsFirstPage() throws Exception {
        EpubActivity activity = open();
        assertTrue(shownText(web(activity)).contains("봄바람이 정원에 머물렀다."));
    }

    static final String MARKED = "{\"res\":0,\"positions\":[{\"left\":10,\"top\":10,\"width\":200,\"height\":30,\"pageNo\":1}]}";

    /** The page reports the user's selection of the first sentence, as its script does when the selection ends; the menu opens. */
    static View selectionMenu(EpubActivity activity) throws Exception {
        BDBePubView view = activity.getViewModel().epubView;
        ((BDBWebView.JsBridge) shadowOf(web(activity)).getJavascriptInterface("android")).SetSelectionData("/4/2/1:0", "/4/2/1:13",
                "", 0, "", 13, "봄바람이 정원에 머물렀다", 10, 10, 200, 30, true, false, false);
        waitFor(() -> view.selectionDialog != null);
        return view.selectionDialog;
    }

    /** The notes of B0001 the stand-in server keeps for reader1. */
    String notesOnServer() throws IOException {
        return onServer("ReadingNoteService.SyncInfo");
    }

    /** A call of the stand-in server's API on B0001 as reader1. */
    String onServer(String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.server.baseUrl() + "v2/Api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"bookcode\":\"B0001\"}".getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    boolean sent(String text) {
        try {
            return notesOnServer().contains(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The upload waits on a test scheduler, so the note can be seen stored and pending before the stand-in server gets it. */
    static final TestScheduler upload = new TestScheduler();

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    static Note pendingNote() {
        return Realm.getDefaultInstance().where(Note.class).equalTo("bookcode", "B0001").equalTo("code", "updateNote").findFirst();
    }

    /** The viewer's notes list, opened from the footer, on one of its tabs: the texts its rows show. */
    static String listed(EpubActivity activity, int tab) throws Exception {
        main(activity).binding.footerView.prevButton.performClick();
        waitFor(() -> shown(activity, EpubAnnotationFragment.class) != null);
        View screen = shown(activity, EpubAnnotationFragment.class).getView();
        screen.findViewById(tab).performClick();
        waitFor(() -> true);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) texts.append(texts(list.getChildAt(i)));
        return texts.toString();
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void highlightFromTheSelectionMenuIsStoredAndSynced() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        Thread page = script(web(activity), Map.of("bdb_add_highlight", MARKED));
        View menu = selectionMenu(activity);
        RxJavaPlugins.setIoSchedulerHandler(s -> upload);
        menu.findViewById(R.id.btn_menu_add_highlight).performClick();
        page.interrupt();
        assertEquals(1, pendingNote().getType());
        assertEquals("봄바람이 정원에 머물렀다", pendingNote().getText());
        upload.triggerActions();
        waitFor(() -> sent("봄바람이"));
        assertTrue(notesOnServer().contains("\"type\":1,\"bookcode\":\"B0001\""));
        assertTrue(listed(activity, R.id.fl_highlight).contains("봄바람이 정원에 머물렀다"));
    }

    @Test
    public void memoFromTheSelectionMenuIsStoredAndSynced() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        selectionMenu(activity).findViewById(R.id.btn_menu_add_memo).performClick();
        waitFor(() -> shown(activity, EpubMemoFragment.class) != null);
        View memo = shown(activity, EpubMemoFragment.class).getView();
        ((EditText) memo.findViewById(R.id.et_memo)).setText("봄이 왔다");
        Thread page = script(web(activity), Map.of("bdb_add_highlight", MARKED));
        RxJavaPlugins.setIoSchedulerHandler(s -> upload);
        memo.findViewById(R.id.btn_save).performClick();
        page.interrupt();
        assertEquals(2, pendingNote().getType());
        assertEquals("봄이 왔다", pendingNote().getMemo());
        upload.triggerActions();
        waitFor(() -> sent("봄이 왔다"));
        assertTrue(notesOnServer().contains("\"memo\":\"봄이 왔다\""));
        assertTrue(listed(activity, R.id.fl_memo).contains("봄이 왔다"));
        // Deleted from the list, under the code the server gave it.
        View screen = shown(activity, EpubAnnotationFragment.class).getView();
        screen.findViewById(R.id.tv_toolbar_edit).performClick();
        waitFor(() -> true);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        upload.triggerActions();
        waitFor(() -> !sent("봄이 왔다"));
        assertFalse(sent("봄이 왔다"));
    }

    @Test
    public void selectionSharedAsAnImage() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        selectionMenu(activity).findViewById(R.id.btn_menu_share).performClick();
        waitFor(() -> true);
        ShareDialogFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialogFragment) sheet = (ShareDialogFragment) f;
        }
        sheet.getDialog().findViewById(R.id.rb_image).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharedByImageActivity.class.getName(), editor.getComponent().getClassName());
        // FileProvider keeps the roots of the first data directory it saw; each test here has its own (a device's process one).
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        SharedByImageActivity image = Robolectric.buildActivity(SharedByImageActivity.class, editor).setup().get();
        waitFor(() -> true);
        assertEquals("봄바람이 정원에 머물렀다", ((TextView) image.findViewById(R.id.tv_images_share)).getText().toString().trim());
        image.findViewById(R.id.btn_share_image).performClick();
        Intent chooser = shadowOf(image).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(new File(new File(image.getCacheDir(), "images"), "image.png").length() > 0);
    }

    static Note highlight(String code, String book, String status, String color) {
        Note note = new Note();
        note.setCode(code);
        note.setBookcode(book);
        note.setStatus(status);
        note.setType(1);
        note.setColor(color);
        note.setDate("2024-05-0" + code.charAt(1) + " 10:00:00");
        return note;
    }

    @Test
    public void highlightsFilteredByTwoColoursAreOnlyThisBooksKeptOnes() {
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.insert(highlight("n1", "B0001", "I", "#ffe400"));
            r.insert(highlight("n2", "B0002", "I", "#ffe400"));
            r.insert(highlight("n3", "B0001", "D", "#ff0000"));
            r.insert(highlight("n4", "B0001", "I", "#ff0000"));
        });
        NoteListViewModel highlights = new NoteListViewModel("B0001", SortMode.DATE, 3);
        highlights.loadByColors(new ArrayList<>(List.of("#ffe400", "#ff0000")));
        List<String> codes = new ArrayList<>();
        for (Note note : highlights.items) codes.add(note.getCode());
        assertEquals(List.of("n4", "n1"), codes);
    }

    @Test
    public void highlightThePageCannotMarkIsNeitherStoredNorSent() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        View menu = selectionMenu(activity);
        String before = notesOnServer();
        // The page does not answer the marking call (no script runs), so the engine gets no positions.
        menu.findViewById(R.id.btn_menu_add_highlight).performClick();
        waitFor(() -> true);
        assertEquals(0, Realm.getDefaultInstance().where(Note.class).equalTo("bookcode", "B0001").count());
        assertEquals(before, notesOnServer());
    }

    @Test
    public void searchOfTheSelectionClosedAtOnceLeavesTheViewerRunning() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        selectionMenu(activity).findViewById(R.id.btn_menu_search).performClick();
        waitFor(() -> shown(activity, EpubSearchMetaFragment.class) != null);
        // Closed before the half second after which the selected text is searched.
        shown(activity, EpubSearchMetaFragment.class).binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shown(activity, EpubSearchMetaFragment.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bottomInfoChosenInTheSettingsIsKeptWhenTheyOpenAgain() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        main(activity).binding.footerView.playButton.performClick();
        waitFor(() -> shown(activity, EpubSettingFragment.class) != null);
        shown(activity, EpubSettingFragment.class).bottomInfoSpinner.setSelection(1);
        shown(activity, EpubSettingFragment.class).getView().findViewById(R.id.iv_toolbar_close).performClick();
        waitFor(() -> shown(activity, EpubSettingFragment.class) == null);
        laidOut(activity);
        main(activity).binding.footerView.playButton.performClick();
        waitFor(() -> shown(activity, EpubSettingFragment.class) != null);
        assertEquals(1, shown(activity, EpubSettingFragment.class).bottomInfoSpinner.getSelectedItemPosition());
    }

    @Test
    public void fourHighlightColoursStayTheFilterAfterAnotherTab() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        Realm.getDefaultInstance().executeTransaction(r -> {
            Note yellow = highlight("n1", "B0001", "I", "#FBEDB8");
            yellow.setText("노란 문장");
            Note pink = highlight("n2", "B0001", "I", "#FBBFBE");
            pink.setText("분홍 문장");
            r.insert(yellow);
            r.insert(pink);
        });
        listed(activity, R.id.fl_highlight);
        View screen = shown(activity, EpubAnnotationFragment.class).getView();
        // Yellow, green, purple and blue: four of the six chips.
        for (int chip : new int[]{R.id.iv_highlight_y, R.id.iv_highlight_g, R.id.iv_highlight_pp, R.id.iv_highlight_b}) {
            screen.findViewById(chip).performClick();
        }
        screen.findViewById(R.id.fl_memo).performClick();
        screen.findViewById(R.id.fl_highlight).performClick();
        waitFor(() -> true);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).contains("노란 문장"));
        assertFalse(texts(list).contains("분홍 문장"));
    }

    @Test
    public void selectionSharedOnceAfterTheViewerCameBackFromTheSearch() throws Exception {
        EpubActivity activity = open();
        laidOut(activity);
        main(activity).binding.footerView.speedButton.performClick();
        waitFor(() -> shown(activity, EpubSearchMetaFragment.class) != null);
        shown(activity, EpubSearchMetaFragment.class).binding.closeButton.performClick();
        waitFor(() -> shown(activity, EpubMainFragment.class) != null);
        selectionMenu(activity).findViewById(R.id.btn_menu_share).performClick();
        waitFor(() -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialogFragment) ((ShareDialogFragment) f).getDialog().findViewById(R.id.rb_image).performClick();
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        int editors = 0;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (SharedByImageActivity.class.getName().equals(started.getComponent().getClassName())) editors++;
        }
        assertEquals(1, editors);
    }

    @Test
    public void textSharedAsAnImageKeepsItsAngleBrackets() throws Exception {
        Intent editor = new Intent(RuntimeEnvironment.getApplication(), SharedByImageActivity.class)
                .putExtra("SHARE_TEXT", "그는 <어린 왕자>를 읽었다").putExtra("SHARE_TITLE", "바람의 정원").putExtra("SHARE_AUTHOR", "");
        SharedByImageActivity image = Robolectric.buildActivity(SharedByImageActivity.class, editor).setup().get();
        waitFor(() -> true);
        assertEquals("그는 <어린 왕자>를 읽었다", ((TextView) image.findViewById(R.id.tv_images_share)).getText().toString().trim());
    }

    @Test
    public void aVideoGoesFullScreenOnBlack() throws Exception {
        EpubActivity activity = open();
        // The page's video asks for full screen, as its full-screen button does.
        shadowOf(web(activity)).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View container = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) container.getBackground()).getColor());
    }
}
