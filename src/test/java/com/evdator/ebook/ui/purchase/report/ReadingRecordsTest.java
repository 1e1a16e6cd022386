package com.evdator.ebook.ui.purchase.report;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.image.LibrarySync;

import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The record screens the library tabs open: a book's reading notes, and the year's reading chart. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecordsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    /** What the viewer sent earlier while the reader read (a highlight, a reading time), sent as it sends them. */
    private static void earlier(String call, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.server.baseUrl() + "v2/Api/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
    }

    @After
    public void tearDown() {
        SignIn.forget();
    }

    @Test
    public void aBooksNotesAreListed() throws Exception {
        earlier("ReadingNoteService.Cmd", "{\"bookcode\":\"B0001\",\"note\":{\"bookcode\":\"B0001\",\"type\":1,\"text\":\"장미\",\"memo\":\"길들인다는 것\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadNoteDetailActivityV2.class)
                .putExtra("bookcode", "B0001").putExtra("title", "어린 왕자").putExtra("writer", "생텍쥐페리")
                .putExtra("imageUrl", "B0001.png").putExtra("isAdd", false);
        ReadNoteDetailActivityV2 detail = Robolectric.buildActivity(ReadNoteDetailActivityV2.class, intent).setup().get();
        waitFor(() -> detail.viewModel.noteListLive.getValue() != null && !detail.viewModel.noteListLive.getValue().isEmpty());
        assertEquals(1, detail.viewModel.noteListLive.getValue().size());
    }

    @Test
    public void theYearChartCountsTheBooksRead() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        earlier("ReadingTimeService.cmd", "{\"bookcode\":\"B0001\",\"mode\":\"S\",\"startdate\":\"" + now + "\",\"enddate\":\"" + now + "\",\"percent\":\"10\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportTotalReadBookListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("targetCnt", 0);
        ReportTotalReadBookListActivity chart = Robolectric.buildActivity(ReportTotalReadBookListActivity.class, intent).setup().get();
        waitFor(() -> "1".contentEquals(chart.binding.valueText.getText()));
        assertEquals("1", chart.binding.valueText.getText().toString());
    }
}
