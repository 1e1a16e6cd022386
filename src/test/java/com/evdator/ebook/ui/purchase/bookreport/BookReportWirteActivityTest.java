package com.evdator.ebook.ui.purchase.bookreport;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.DataCache;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The report editor a report row's "modify" opens: a quote picked from the book's reading notes goes into the page. */
@RunWith(RobolectricTestRunner.class)
public class BookReportWirteActivityTest {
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

    @Test
    public void aQuoteChosenFromTheNotesGoesIntoTheReport() throws Exception {
        // a highlight the viewer synced earlier, sent as it sends it
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evdator.api.url") + "v2/Api/ReadingNoteService.Cmd").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"bookcode\":\"B0001\",\"note\":{\"bookcode\":\"B0001\",\"type\":1,\"text\":\"바람이 머무는 곳\",\"memo\":\"\"}}".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        // the report row's menu puts the report in DataCache and opens the editor with these extras
        Report report = new Report();
        report.setTitle("정원 감상");
        report.setContent("<p>본문</p>");
        report.setIsopen("Y");
        DataCache.getInstance().report = report;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReportWirteActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("bookcode", "B0001").putExtra("imageUrl", "B0001.png").putExtra("title", "바람의 정원")
                .putExtra("writer", "작가").putExtra("isEdit", true).putExtra("content", "<p>본문</p>");
        ActivityController<BookReportWirteActivity> editor = Robolectric.buildActivity(BookReportWirteActivity.class, intent).setup();
        editor.get().findViewById(R.id.btn_move_quote_list).performClick();

        Intent pick = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("isAdd", false));
        ReadNoteDetailActivity notes = Robolectric.buildActivity(ReadNoteDetailActivity.class, pick).setup().get();
        RecyclerView list = notes.binding.rvNoteDetailList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(notes.isFinishing());

        shadowOf(editor.get()).receiveResult(pick, shadowOf(notes).getResultCode(), shadowOf(notes).getResultIntent());
        waitFor(() -> true);
        BookReportWebView page = editor.get().findViewById(R.id.tv_bookreport_content);
        assertEquals(Activity.RESULT_OK, shadowOf(notes).getResultCode());
        // the quote as the editor hands it to the page's script (escaped for a JavaScript string)
        assertEquals("addAnnotation('\\uBC14\\uB78C\\uC774 \\uBA38\\uBB34\\uB294 \\uACF3');", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void backLeavesTheTitleThenClosesThePrivacyPopupAndTheEditorStays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReportWirteActivity.class)
                .putExtra("bookcode", "B0001").putExtra("imageUrl", "B0001.png").putExtra("title", "바람의 정원")
                .putExtra("writer", "작가");
        BookReportWirteActivity editor = Robolectric.buildActivity(BookReportWirteActivity.class, intent).setup().get();
        editor.findViewById(R.id.ll_private_area).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.private_popup_area).getVisibility());
        // the first press leaves the focused title, the second closes the popup
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.private_popup_area).getVisibility());
        assertFalse(editor.isFinishing());
    }
}
