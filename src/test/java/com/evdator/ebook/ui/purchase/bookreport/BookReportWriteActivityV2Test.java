package com.evdator.ebook.ui.purchase.bookreport;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.image.LibrarySync;

import com.evdator.aladin.R;

import com.evdator.ebook.testing.SignIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;


/** Writing a book report for a finished book, opened as the book's detail screen opens the writer. */
@RunWith(RobolectricTestRunner.class)
public class BookReportWriteActivityV2Test {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
    }

    @After
    public void tearDown() {
        SignIn.forget();
    }

    /** The editor page's part (Robolectric runs no script): answers getText()/getHtml() through the page's bridge. */
    public static Thread editorPage(BookReportWebView web, String text) {
        ShadowWebView shadow = shadowOf(web);
        Thread page = new Thread(() -> {
            Pattern call = Pattern.compile("evalHtmlForAndroid\\((\\d+), \"(\\w+)\\(");
            String answered = "";
            while (!Thread.currentThread().isInterrupted()) {
                String js = shadow.getLastEvaluatedJavascript();
                Matcher m = js == null ? null : call.matcher(js);
                if (m != null && m.find() && !m.group(1).equals(answered)) {
                    answered = m.group(1);
                    ((BookReportWebView.JsBridge) shadow.getJavascriptInterface("android")).processReturnValue(Integer.parseInt(answered), m.group(2).equals("getHtml") ? "<p>" + text + "</p>" : text);
                }
                try { Thread.sleep(5); } catch (InterruptedException e) { return; }
            }
        });
        page.start();
        return page;
    }

    static String myReports(String bookcode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evdator.api.url") + "v2/Api/ReportService.SyncInfo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"bookcode\":\"" + bookcode + "\",\"onlyuser\":\"Y\"}").getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static BookReportWriteActivityV2 open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReportWriteActivityV2.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("bookcode", "B0001").putExtra("imageUrl", "B0001.png").putExtra("title", "어린 왕자")
                .putExtra("writer", "생텍쥐페리").putExtra("isEdit", false).putExtra("content", "");
        return Robolectric.buildActivity(BookReportWriteActivityV2.class, intent).setup().get();
    }

    @Test
    public void aWrittenReportIsSentToTheStore() throws Exception {
        BookReportWriteActivityV2 activity = open();
        activity.bookReportBinding.commentInput.setText("별을 보는 마음");
        String body = "어린 왕자는 작은 별에서 장미 한 송이를 돌보며 살았다. ".repeat(8);
        Thread page = editorPage(activity.bookReportBinding.reportWebView, body);
        try {
            activity.bookReportBinding.titleText.performClick();
            waitFor(activity::isFinishing);
        } finally {
            page.interrupt();
        }
        assertTrue(activity.isFinishing());
        String saved = myReports("B0001");
        assertTrue(saved, saved.contains("별을 보는 마음") && saved.contains("장미 한 송이"));
    }

    @Test
    public void aBodyUnder200CharactersIsRefusedAndNotSent() throws Exception {
        BookReportWriteActivityV2 activity = open();
        activity.bookReportBinding.commentInput.setText("짧은 감상");
        Thread page = editorPage(activity.bookReportBinding.reportWebView, "너무 짧은 본문");
        try {
            activity.bookReportBinding.titleText.performClick();
        } finally {
            page.interrupt();
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.ml_alert_023), message.getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(myReports("B0001").contains("짧은 감상"));
    }
}
