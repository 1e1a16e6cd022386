package com.evdator.ebook.ui.purchase;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.google.android.material.tabs.TabLayout;

import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.purchase.report.ReportRecommendReadBookActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The library's reading-notes and reading-record tabs, for a reader who borrowed a book and noted in it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    /** What the reader did before in other screens (borrowing, a highlight synced from the viewer), sent as those screens send it. */
    private static void earlier(String call, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.server.baseUrl() + "v2/Api/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }

    private PurchaseActivity library;

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
        earlier("OrderService", "{\"bookcode\":\"B0001\"}");
        earlier("ReadingNoteService.Cmd", "{\"bookcode\":\"B0001\",\"note\":{\"bookcode\":\"B0001\",\"type\":1,\"text\":\"장미\",\"memo\":\"길들인다는 것\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        library = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    @Test
    public void notesTabListsTheNotedBook() throws Exception {
        ((TabLayout) library.findViewById(R.id.tab_purchase)).getTabAt(3).view.performClick();
        waitFor(() -> library.readNoteFragment != null && library.readNoteFragment.binding().recyclerView.getAdapter() != null);
        RecyclerView list = library.readNoteFragment.binding().recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void recordTabShowsTheBooksRead() throws Exception {
        // an hour and five minutes read, as the viewer reports it
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        earlier("ReadingTimeService.cmd", "{\"bookcode\":\"B0001\",\"mode\":\"S\",\"startdate\":\"" + at.format(new Date(now - 3900_000L))
                + "\",\"enddate\":\"" + at.format(new Date(now)) + "\",\"percent\":\"10\"}");
        ((TabLayout) library.findViewById(R.id.tab_purchase)).getTabAt(4).view.performClick();
        // the books on reader1's shelf (B0001-B0003 in stubs/server/data/users.json)
        waitFor(() -> library.readReportFragment != null && "3".contentEquals(library.readReportFragment.binding.actionText.getText()));
        assertEquals("3", library.readReportFragment.binding.actionText.getText().toString());
        // the reading time, its unit words spanned, with no error told
        TextView time = library.readReportFragment.getView().findViewById(R.id.tv_reading_time_time);
        assertEquals("1시간 5분", time.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordTabOpensTheRecommendationList() throws Exception {
        ((TabLayout) library.findViewById(R.id.tab_purchase)).getTabAt(4).view.performClick();
        waitFor(() -> library.readReportFragment != null && "3".contentEquals(library.readReportFragment.binding.actionText.getText()));
        library.readReportFragment.binding.backButton.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReportRecommendReadBookActivity recommends = Robolectric.buildActivity(ReportRecommendReadBookActivity.class, next).setup().get();
        // one row a category of the books read: B0001, B0002 in UCTE000000101, B0003 in UCTE000000102
        RecyclerView list = recommends.findViewById(R.id.rv_recommend_list);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
