package com.evdator.ebook.ui.purchase.bookreport;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.bookreport.BookReportFragment;
import app.databinding.ReportItemBinding;
import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.PurchaseActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.google.android.material.tabs.TabLayout;
import com.radaee.reader.PDFLayoutView;

import com.evdator.ebook.testing.SignIn;

import io.realm.Realm;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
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

    /** The reader's shelf row of a book as the server keeps it (its finishread, readstatus...). */
    public static String shelfRow(String bookcode) {
        try {
            return shelfRowOf(bookcode);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String shelfRowOf(String bookcode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evdator.api.url") + "v2/Api/BookService.ReadBookSyncInfo").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        String all = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher row = Pattern.compile("\\{[^{}]*\"bookcode\":\"" + bookcode + "\"[^{}]*\\}").matcher(all);
        return row.find() ? row.group() : "";
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    public static BookReportFragment reportTab(PurchaseActivity library) {
        for (Fragment f : library.getSupportFragmentManager().getFragments()) if (f instanceof BookReportFragment) return (BookReportFragment) f;
        return null;
    }

    /** Saves what the editor holds, its page answering with body, and returns whether the editor closed. */
    public static boolean save(BookReportWriteActivityV2 editor, String body) throws Exception {
        Thread page = editorPage(editor.bookReportBinding.reportWebView, body);
        try {
            editor.bookReportBinding.titleText.performClick();
            waitFor(() -> editor.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            page.interrupt();
        }
        return editor.isFinishing();
    }

    @Test
    public void aBookReadToItsEndGetsAReportWrittenListedEditedAndMadePrivate() throws Exception {
        // B0003 (a plain two-page PDF on reader1's shelf), downloaded and opened from the library, read to its last page and left
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0003.pdf");
        Files.copy(Paths.get("stubs/server/files/books/B0003.pdf"), pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ReadBook row = new ReadBook();
        row.setBookcode("B0003");
        row.setTitle("생각의 지도");
        row.setFiletype("PDF");
        row.setDrm("N");
        row.setIsdownload("Y");
        row.setSavepath(pdf.getPath());
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(row));
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordCheckerActivity.start(shelf, "B0003");
        Robolectric.buildActivity(PasswordCheckerActivity.class, shadowOf(shelf).getNextStartedActivity()).setup();
        ActivityController<PDFActivity> viewer = Robolectric.buildActivity(PDFActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PDFLayoutView page = viewer.get().getViewModel().pdfLayoutView;
        long t = SystemClock.uptimeMillis();
        // a left-to-right PDF turns forward on a tap on the right third
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() * 0.9f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() * 0.9f, page.getHeight() / 2f, 0));
        waitFor(() -> page.PDFGetCurrPage() == 1);
        viewer.pause().stop().destroy();
        waitFor(() -> shelfRow("B0003").contains("\"finishread\":1"));

        // the library's report tab offers the finished book to write on
        Intent toLibrary = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityController<PurchaseActivity> library = Robolectric.buildActivity(PurchaseActivity.class, toLibrary).setup();
        ((TabLayout) library.get().findViewById(R.id.tab_purchase)).getTabAt(2).view.performClick();
        waitFor(() -> reportTab(library.get()) != null && reportTab(library.get()).getReports().size() == 1);
        laidOut(reportTab(library.get()).binding.secondRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        BookReportWriteActivityV2 editor = Robolectric.buildActivity(BookReportWriteActivityV2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        String body = "생각의 지도를 따라 걸으며 익숙한 길도 새로 보였다. ".repeat(8);

        // without a title the editor refuses and sends nothing; with one the report is saved
        assertFalse(save(editor, body));
        assertEquals(editor.getString(R.string.ml_alert_021), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(myReports("B0003").contains("생각의 지도를 따라"));
        editor.bookReportBinding.commentInput.setText("지도 밖의 길");
        assertTrue(save(editor, body));

        // back in the tab the book is listed with its report, which opens
        library.pause().resume();
        waitFor(() -> reportTab(library.get()).getBooks().size() == 1);
        // the list of the reader's reports shows its back/title bar, and its privacy sheet once a report's privacy item is chosen
        reportTab(library.get()).binding.coverImage.performClick();
        BookReportListDetailActivityV2 mine = Robolectric.buildActivity(BookReportListDetailActivityV2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> mine.binding.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(mine.binding.reportToolbar.getRoot().isShown());
        ((ReportItemBinding) DataBindingUtil.getBinding(laidOut(mine.binding.recyclerView).getChildAt(0))).iconFirst.performClick();
        PopupMenu sheetMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(sheetMenu).getOnMenuItemClickListener().onMenuItemClick(sheetMenu.getMenu().findItem(R.id.action_report_share));
        waitFor(() -> mine.binding.writeBar.getRoot().isShown());
        assertTrue(mine.binding.writeBar.getRoot().isShown());
        laidOut(reportTab(library.get()).binding.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        BookReportDetailActivityV2 detail = Robolectric.buildActivity(BookReportDetailActivityV2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> "지도 밖의 길".contentEquals(detail.binding.titleText.getText()));
        assertEquals("지도 밖의 길", detail.binding.titleText.getText().toString());

        // edited from its menu
        detail.binding.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_report_modify));
        BookReportWriteActivityV2 edit = Robolectric.buildActivity(BookReportWriteActivityV2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("지도 밖의 길", edit.bookReportBinding.commentInput.getText().toString());
        edit.bookReportBinding.commentInput.setText("다시 그린 지도");
        assertTrue(save(edit, body));
        assertTrue(myReports("B0003").contains("다시 그린 지도"));

        // and made private from its menu's privacy sheet
        detail.binding.menuButton.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_report_share));
        detail.binding.privateStatus.radioYes.performClick();
        waitFor(() -> "N".equals(detail.viewModel.isOpen.getValue()));
        detail.binding.privateStatus.imageView.performClick();
        waitFor(() -> "N".equals(detail.viewModel.reportItem.getValue().getIsopen()));
        assertTrue(myReports("B0003").contains("\"isopen\":\"N\""));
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
