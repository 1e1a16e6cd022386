package com.evdator.ebook.ui.purchase.report;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.notelist.ReadNoteListFragment;

import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivityV2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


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
    public void aBooksNotesAreListedFromTheLibrarysNotesTab() throws Exception {
        earlier("ReadingNoteService.Cmd", "{\"bookcode\":\"B0001\",\"note\":{\"bookcode\":\"B0001\",\"type\":1,\"text\":\"장미\",\"memo\":\"길들인다는 것\",\"page\":3,\"chapter\":1}}");
        earlier("ReadingNoteService.Cmd", "{\"bookcode\":\"B0001\",\"note\":{\"bookcode\":\"B0001\",\"type\":2,\"text\":\"여우\",\"memo\":\"다시 읽기\",\"page\":9,\"chapter\":2}}");
        Intent toLibrary = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PurchaseActivity library = Robolectric.buildActivity(PurchaseActivity.class, toLibrary).setup().get();
        ((TabLayout) library.findViewById(R.id.tab_purchase)).getTabAt(3).view.performClick();
        waitFor(() -> notesTab(library) != null && notesTab(library).binding().recyclerView.getAdapter() != null
                && notesTab(library).binding().recyclerView.getAdapter().getItemCount() == 1);
        RecyclerView books = notesTab(library).binding().recyclerView;
        books.measure(0, 0);
        books.layout(0, 0, 1000, 2000);
        books.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReadNoteDetailActivityV2 detail = Robolectric.buildActivity(ReadNoteDetailActivityV2.class, next).setup().get();
        RecyclerView notes = detail.binding.itemList;
        // the rows are laid out on the screen, one a note
        waitFor(() -> notes.getChildCount() == 2);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < notes.getChildCount(); i++) texts(notes.getChildAt(i), shown);
        assertEquals("총 2개", detail.binding.emptyText.getText().toString());
        assertTrue(shown.toString(), shown.containsAll(List.of("장미", "3P", "여우", "9P")));
        // the header's back button closes the screen
        detail.binding.filterImage.performClick();
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }

    private static ReadNoteListFragment notesTab(PurchaseActivity library) {
        for (Fragment f : library.getSupportFragmentManager().getFragments()) if (f instanceof ReadNoteListFragment) return (ReadNoteListFragment) f;
        return null;
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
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
        // the reading time reads in hours and minutes, and its unit words take their spans (the theme's
        // muted colour black_white_apha60, half size) with no error told: not "Resource ID #0x99000000",
        // nor a span on plain text or on a "시간" the time lacks
        assertEquals("0시간 0분", chart.binding.countText.getText().toString());
        String told = ShadowToast.getTextOfLatestToast();
        assertNull(told, told);
    }

    @Test
    public void everyReadingTimeCallTakesTheServersSuccess() throws Exception {
        // a reading of an earlier year, which this year's chart leaves out
        String then = "2020-01-06 09:00:00";
        HomeAPI api = new HomeAPI();
        // the start as the viewer sends it; the end through the call that takes its values in one tuple
        ResSetReadingTimeUpdate start = api.SetReadingTimeUpdate(LibrarySync.getUserToken(), "B0001", "S", "", then, "", "", 1).blockingFirst();
        assertTrue("result " + start.getResult(), HomeAPI.isReadingTimeUpdated(start));
        ResSetReadingTimeUpdate end = api.SetReadingTimeUpdate(LibrarySync.getUserToken(),
                new Septuple<>("B0001", "E", start.getUrtm_code(), "", then, "10", 1)).blockingFirst(null);
        assertNotNull("the end's answer was dropped", end);
        assertEquals(start.getUrtm_code(), end.getUrtm_code());
    }
}
