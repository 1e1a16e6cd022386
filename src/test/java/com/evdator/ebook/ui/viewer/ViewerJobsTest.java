package com.evdator.ebook.ui.viewer;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.SeekBarSettingBinding;
import app.databinding.ViewerPagingBinding;

import com.evdator.aladin.R;
import com.radaee.reader.PDFLayoutView;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService;

import app.viewer.AudioViewModel;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;


/** The viewers, each opened from the library as the program opens a downloaded book (PasswordCheckerActivity). */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
        android.provider.Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    @After
    public void tearDown() {
        SignIn.forget();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The downloaded book in the library, opened with a tap: the viewer the program starts, with its extras. */
    public static <T extends Activity> T open(Class<T> viewer, String code, String filetype, String drm, String path) throws Exception {
        ReadBook book = new ReadBook();
        book.setBookcode(code);
        book.setFiletype(filetype);
        book.setDrm(drm);
        book.setSavepath(path);
        book.setTitle(code);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(book));
        Activity library = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordCheckerActivity.start(library, code);
        Intent checker = shadowOf(library).getNextStartedActivity();
        Robolectric.buildActivity(PasswordCheckerActivity.class, checker).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(viewer, intent).setup().get();
    }

    @Test
    public void pdfOpensWithItsPagesAndMovesOn() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0003.pdf");
        Files.copy(Paths.get("stubs/server/files/books/B0003.pdf"), pdf.toPath());
        PDFActivity activity = open(PDFActivity.class, "B0003", "PDF", "N", pdf.getPath());
        PDFLayoutView page = activity.getViewModel().pdfLayoutView;
        tap(page, 0.5f);
        ViewerPagingBinding menu = DataBindingUtil.getBinding(activity.findViewById(R.id.pdf_menu_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdf_menu_layout).getVisibility());
        assertEquals("1", menu.tvPageCount.getText().toString());
        assertEquals("2", menu.tvTime.getText().toString());
        // under the default touch area (LTOR) a tap on the right third turns forward
        tap(page, 0.9f);
        waitFor(() -> "2".equals(menu.tvPageCount.getText().toString()));
        assertEquals("2", menu.tvPageCount.getText().toString());
    }

    @Test
    public void protectedPdfWhoseLicenceIsRefusedSaysSoAndCloses() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0002.pdf");
        Files.copy(Paths.get("stubs/server/files/books/B0003.pdf"), pdf.toPath());
        PDFActivity activity = open(PDFActivity.class, "B0002", "PDF", "U", pdf.getPath());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("[0xC1120C00L]"));
        assertTrue(activity.isFinishing());
    }

    /** A tap at [fx] of the view's width, as the finger gives it. */
    public static void tap(View view, float fx) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * fx, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() * fx, view.getHeight() / 2f, 0));
        waitFor(() -> false);
    }

    @Test
    public void comicOpensAndTurnsPages() throws Exception {
        // a plain comic book as the download leaves it: a folder of page images
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "C0001");
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            java.awt.image.BufferedImage page = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
            javax.imageio.ImageIO.write(page, "png", new File(dir, i + ".png"));
        }
        ComicActivity activity = open(ComicActivity.class, "C0001", "COMIC", "N", dir.getPath());
        android.widget.ImageView page = activity.findViewById(R.id.comic_view);
        // the first page is shown once its image has loaded
        waitFor(() -> page.getDrawable() != null);
        tap(page, 0.5f);
        ComicMainFragment main = (ComicMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.comic_nav_host_fragment).getChildFragmentManager().getFragments().get(0);
        SeekBarSettingBinding menu = main.getBinding().toolbar;
        assertEquals(View.VISIBLE, menu.getRoot().getVisibility());
        assertEquals("1", menu.tvTagFirst.getText().toString());
        assertEquals("3", menu.tvTagActive.getText().toString());
        // a tap on the right third turns to the next page
        tap(page, 0.9f);
        assertEquals("2", menu.tvTagFirst.getText().toString());
    }

    @Test
    public void audioBookPlaysThroughItsService() throws Exception {
        // the platform's player knows each track's length (1 s)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        File zip = new File(app.getFilesDir(), "B0007.zip");
        Files.copy(Paths.get("stubs/server/files/books/B0007.zip"), zip.toPath());
        NewAudioActivity activity = open(NewAudioActivity.class, "B0007", "AUDIO", "N", zip.getPath());
        AudioViewModel player = activity.getViewModel();
        waitFor(() -> !shadowOf(app).getBoundServiceConnections().isEmpty() && shadowOf(app).peekNextStartedService() != null);
        // Android creates the service the screen binds and starts, connects it, then delivers the start
        BDBAudioService service = Robolectric.buildService(BDBAudioService.class).create().get();
        shadowOf(app).getBoundServiceConnections().get(0).onServiceConnected(new ComponentName(app, BDBAudioService.class), service.onBind(null));
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        waitFor(() -> Boolean.TRUE.equals(player.isReady.getValue()));
        assertEquals(Boolean.TRUE, player.isReady.getValue());
        assertEquals("1장", ((TextView) activity.findViewById(R.id.tv_CurTitleMain)).getText().toString());
        // it plays for half a second, then the play/pause button pauses it where it is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.btn_playnstop).performClick();
        waitFor(() -> Boolean.FALSE.equals(player.isReady.getValue()));
        assertEquals(Boolean.FALSE, player.isReady.getValue());
        assertTrue(player.currentSeconds.getValue() > 0);
    }

    /** The EPUB read-aloud panel's status line follows the viewer's status text after the panel is bound. */
    @Test
    public void epubReadAloudPanelFollowsTheStatusText() throws Exception {
        File epub = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0001.epub");
        Files.copy(Paths.get("stubs/server/files/books/B0001.epub"), epub.toPath());
        com.evdator.ebook.ui.viewer.epub.EpubActivity activity = open(com.evdator.ebook.ui.viewer.epub.EpubActivity.class, "B0001", "EPUB", "N", epub.getPath());
        app.databinding.MediaControlsBinding panel = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.epub_tts_coltrol_view, null, false);
        panel.setLifecycleOwner(activity);
        panel.setViewModel(activity.getViewModel());
        panel.executePendingBindings();
        activity.getViewModel().statusText.setValue("12%");
        panel.executePendingBindings();
        assertEquals("12%", panel.percentText.getText().toString());
    }
}
