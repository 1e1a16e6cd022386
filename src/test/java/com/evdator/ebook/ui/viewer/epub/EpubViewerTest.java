package com.evdator.ebook.ui.viewer.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.view.BDBWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StoreServer;

/** The EPUB viewer, opened on the downloaded B0001 the way the library opens a book. */
@RunWith(RobolectricTestRunner.class)
public class EpubViewerTest {
    private static StoreServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StoreServer.start(0);
        System.setProperty("evdator.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** B0001 downloaded (its ReadBook row), then opened through the password checker as the book list does. */
    static EpubActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordCheckerActivity.start(list, "B0001");
        PasswordCheckerActivity checker = Robolectric.buildActivity(PasswordCheckerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Intent viewer = shadowOf(checker).getNextStartedActivity();
        assertEquals(EpubActivity.class.getName(), viewer.getComponent().getClassName());
        EpubActivity activity = Robolectric.buildActivity(EpubActivity.class, viewer).setup().get();
        waitFor(() -> web(activity) != null && web(activity).currentSpine == 0);
        return activity;
    }

    static BDBWebView web(EpubActivity activity) {
        BDBePubView view = activity.getViewModel().epubView;
        return view == null ? null : view.mainWebView;
    }

    static String shownText(BDBWebView web) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        WebResourceResponse page = shadow.getWebViewClient().shouldInterceptRequest(web, shadow.getLastLoadedUrl());
        return new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void opensTheBookAndShowsItsFirstPage() throws Exception {
        EpubActivity activity = open();
        assertTrue(shownText(web(activity)).contains("봄바람이 정원에 머물렀다."));
    }
}
