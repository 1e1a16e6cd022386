package com.evdator.ebook.ui.purchase.bookreport;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.testing.SignIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubserver.StoreServer;

/** reader1's own report on a book, opened from the reading list's report button: edited, made private, deleted, and refused the reader's own like. */
@RunWith(RobolectricTestRunner.class)
public class BookReportDetailActivityV2Test {
    /** A fresh store each test: reader1 has just the one report below. */
    @Rule
    public final StandInServer standIn = new StandInServer();
    private BookReportDetailActivityV2 detail;

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
        // the report written earlier in the editor, sent as the editor sends it
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evdator.api.url") + "v2/Api/ReportService.Cmd").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"bookcode\":\"B0001\",\"type\":\"A\",\"report\":{\"title\":\"첫 감상\",\"content\":\"<p>처음 쓴 본문</p>\",\"isopen\":\"Y\"}}".getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReportDetailActivityV2.class)
                .putExtra("hasreportdata", false).putExtra("bookcode", "B0001");
        detail = Robolectric.buildActivity(BookReportDetailActivityV2.class, intent).setup().get();
        waitFor(() -> detail.viewModel.reportItem.getValue() != null);
    }

    @After
    public void tearDown() {
        SignIn.forget();
    }

    private void menu(int item) {
        detail.binding.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void theReportIsEditedFromItsMenu() throws Exception {
        menu(R.id.action_report_modify);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookReportWriteActivityV2 editor = Robolectric.buildActivity(BookReportWriteActivityV2.class, next).setup().get();
        assertEquals("첫 감상", editor.bookReportBinding.commentInput.getText().toString());
        editor.bookReportBinding.commentInput.setText("고쳐 쓴 감상");
        Thread page = BookReportWriteActivityV2Test.editorPage(editor.bookReportBinding.reportWebView, "바람이 머무는 정원을 다시 읽었다. ".repeat(12));
        try {
            editor.bookReportBinding.titleText.performClick();
            waitFor(editor::isFinishing);
        } finally {
            page.interrupt();
        }
        String saved = BookReportWriteActivityV2Test.myReports("B0001");
        assertTrue(saved, saved.contains("고쳐 쓴 감상") && !saved.contains("첫 감상") && saved.contains("\"total\":1"));
    }

    @Test
    public void theReportIsMadePrivate() throws Exception {
        menu(R.id.action_report_share);
        detail.binding.privateStatus.radioYes.performClick();
        waitFor(() -> "N".equals(detail.viewModel.isOpen.getValue()));
        detail.binding.privateStatus.imageView.performClick();
        waitFor(() -> "N".equals(detail.viewModel.reportItem.getValue().getIsopen()));
        assertEquals("소속 기관 공개", detail.binding.openStatusText.getText().toString());
        assertTrue(BookReportWriteActivityV2Test.myReports("B0001").contains("\"isopen\":\"N\""));
    }

    @Test
    public void theReportIsDeletedFromItsMenu() throws Exception {
        menu(R.id.action_report_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
        String saved = BookReportWriteActivityV2Test.myReports("B0001");
        assertTrue(saved, saved.contains("\"reports\":[]"));
    }

    @Test
    public void theReadersOwnReportTakesNoLike() throws Exception {
        detail.binding.likeLayout.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(detail.getString(R.string.msg_can_not_favorite_my_write), ShadowToast.getTextOfLatestToast());
        assertTrue(BookReportWriteActivityV2Test.myReports("B0001").contains("\"reportlike\":0"));
    }
}
