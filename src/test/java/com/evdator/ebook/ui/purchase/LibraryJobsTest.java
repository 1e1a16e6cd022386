package com.evdator.ebook.ui.purchase;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.DialogInterface;

import app.data.AppPreferences;
import app.image.LibrarySync;
import app.login.LoginController;
import app.model.AppSingletons;
import app.realm.sync.EventBusHolder;
import com.evdator.ebook.db.data.ReadBook;
import com.google.android.material.tabs.TabLayout;
import com.evdator.aladin.R;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.google.gson.internal.ReaderStoragePaths;
import util.DeviceUtil;
import com.evdator.ebook.testing.ManifestProviders;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** My library: the shelf the server keeps for reader1 (B0001, B0002, B0003), opened from the bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /** A fresh server each test, so each starts from reader1's listed shelf. */
    @Rule
    public final StandInServer standIn = new StandInServer();

    @After
    public void logOut() {
        // The stored user outlives the test in the Realm stand-in: log out as the settings screen does.
        new LoginController().logout();
    }

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
        // The session as the login screen leaves it: LoginController's own login against the stand-in.
        boolean[] done = {false};
        new LoginController().login("reader1", "pass1234", "EVD01", "Android", DeviceUtil.deviceName, DeviceUtil.getDeviceId())
                .subscribe(ok -> done[0] = ok, e -> { throw new AssertionError(e); });
        waitFor(() -> done[0]);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The server and the download chain run on real threads: wait in real time (up to 30 s).
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The library with the intent the bottom menu's fl_bottom_library builds (the first test clicks it). */
    private static PurchaseActivity openLibrary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void homesBottomMenuOpensTheLibraryListingTheShelfFromTheServer() throws Exception {
        // home as MainActivity's moveHome starts it after the sync
        Intent toHome = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        home.findViewById(R.id.fl_bottom_library).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        PurchaseActivity library = Robolectric.buildActivity(PurchaseActivity.class, next).setup().get();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3);
        List<String> shown = texts(laidOut(library.readBookFragment.getBinding().recyclerView), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("바람의 정원") && shown.contains("별을 세는 밤") && shown.contains("생각의 지도"));
    }

    @Test
    public void theGoTopIconTakesTheReadingListBackToItsTopAndHides() throws Exception {
        PurchaseActivity library = openLibrary();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3);
        RecyclerView list = library.readBookFragment.getBinding().recyclerView;
        View icon = library.readBookFragment.getBinding().goTopIcon;
        // a list one cover wide and 100px high, so its three rows scroll
        Runnable layOut = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 300, 100);
        };
        layOut.run();
        list.scrollBy(0, 600);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        layOut.run();
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(View.GONE, icon.getVisibility());
    }

    /** The shelf's titles in the order the reading list shows them. */
    private static List<String> titles(PurchaseActivity library) {
        List<String> shown = texts(laidOut(library.readBookFragment.getBinding().recyclerView), new ArrayList<>());
        shown.retainAll(List.of("바람의 정원", "별을 세는 밤", "생각의 지도"));
        return shown;
    }

    @Test
    public void filterSheetSortsByAuthorAndKeepsOnlyPdfs() throws Exception {
        PurchaseActivity library = openLibrary();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3);
        library.readBookFragment.getBinding().getRoot().findViewById(R.id.btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = library.getSupportFragmentManager().findFragmentById(R.id.sort_frameLayout).requireView();
        sheet.findViewById(R.id.cb_author).performClick();
        // the sheet applies its choices when its close icon closes it
        sheet.findViewById(R.id.iv_filter_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, library.findViewById(R.id.sort_frameLayout).getVisibility());
        assertFalse(library.isFinishing());
        // writers 김하늘 (바람의 정원), 박도윤 (생각의 지도), 이서윤 (별을 세는 밤)
        waitFor(() -> titles(library).equals(List.of("바람의 정원", "생각의 지도", "별을 세는 밤")));
        assertEquals(List.of("바람의 정원", "생각의 지도", "별을 세는 밤"), titles(library));
        library.readBookFragment.getBinding().getRoot().findViewById(R.id.btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = library.getSupportFragmentManager().findFragmentById(R.id.sort_frameLayout).requireView();
        sheet.findViewById(R.id.cb_pdf).performClick();
        sheet.findViewById(R.id.iv_filter_close).performClick();
        waitFor(() -> library.readBookFragment.getAdapter().getItemCount() == 1);
        assertEquals(List.of("생각의 지도"), titles(library));
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError(title + " not shown in " + texts(list, new ArrayList<>()));
    }

    @Test
    public void borrowingAProtectedBookEndsInTheLicenceRefusal() throws Exception {
        PurchaseActivity library = openLibrary();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3
                && texts(laidOut(library.readBookFragment.getBinding().recyclerView), new ArrayList<>()).contains("별을 세는 밤"));
        // The user asked to be warned before a download over mobile data (Robolectric's network is mobile).
        AppPreferences.putBoolean2("KEY_DATA_POPUP", true);
        // The download bar replays the last download's end (an earlier test's) when it opens: only new toasts count.
        ShadowToast.reset();
        row(laidOut(library.readBookFragment.getBinding().recyclerView), "별을 세는 밤").performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String refusal = library.getString(R.string.bdb_error_license_unauth);
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // The order reached the server; the licence step made no key, so no book file was kept.
        assertFalse(standIn.server.shelfOrders("U0001").get("B0002").isEmpty());
        String[] kept = new File(ReaderStoragePaths.booksPath).list((dir, name) -> !name.equals("cache"));
        assertEquals(0, kept == null ? 0 : kept.length);
    }

    @Test
    public void editingTheLibraryDeletesTheChosenBooks() throws Exception {
        PurchaseActivity library = openLibrary();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3);
        library.readBookFragment.getBinding().getRoot().findViewById(R.id.btn_edit_list).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookEditActivity editor = Robolectric.buildActivity(BookEditActivity.class, edit).setup().get();
        // two books chosen: the app sends their codes joined ("B0002,B0003")
        row(laidOut(editor.binding.rvList), "별을 세는 밤").findViewById(R.id.fl_edit_area).performClick();
        row(laidOut(editor.binding.rvList), "생각의 지도").findViewById(R.id.fl_edit_area).performClick();
        editor.binding.btnDelete.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "도서가 삭제 되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("도서가 삭제 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("B0001"), new ArrayList<>(standIn.server.shelfOrders("U0001").keySet()));
        List<String> shown = texts(laidOut(editor.binding.rvList), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("바람의 정원") && !shown.contains("별을 세는 밤") && !shown.contains("생각의 지도"));
    }

    @Test
    public void deletingOfflineAsksToCheckTheNetwork() throws Exception {
        PurchaseActivity library = openLibrary();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3);
        library.readBookFragment.getBinding().getRoot().findViewById(R.id.btn_edit_list).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookEditActivity editor = Robolectric.buildActivity(BookEditActivity.class, edit).setup().get();
        // no network: the mobile and wifi connections Robolectric starts with are gone
        for (int type : new int[] {android.net.ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.TYPE_WIFI}) {
            shadowOf(editor.getSystemService(android.net.ConnectivityManager.class)).setNetworkInfo(type, null);
        }
        editor.binding.toolbarMain.bookmarksLayout.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(editor.getString(R.string.ml_del_check_network), message.getText().toString());
    }

    @Test
    public void seriesRowOpensItsVolumesLastFirstOnRequest() throws Exception {
        // the reader borrowed both volumes of 작은 우주 earlier (the order the detail screen sends)
        lend("B0004");
        lend("B0005");
        PurchaseActivity library = openLibrary();
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 4);
        row(laidOut(library.readBookFragment.getBinding().recyclerView), "작은 우주").findViewById(R.id.ll_serise_book_count_area).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookEditActivity series = Robolectric.buildActivity(BookEditActivity.class, edit).setup().get();
        assertEquals("작은 우주", series.binding.tvCount.getText().toString());
        assertEquals("2", series.binding.tvDate.getText().toString());
        // the options bar: last volume first, applied when the bar closes
        series.binding.btnMenu.performClick();
        series.binding.bottomBar.groupThree.findViewById(R.id.cb_serise_last).performClick();
        series.binding.bottomBar.iconImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(laidOut(series.binding.rvList), new ArrayList<>());
        shown.retainAll(List.of("작은 우주 1", "작은 우주 2"));
        assertEquals(List.of("작은 우주 2", "작은 우주 1"), shown);
    }

    /** The book as a finished download leaves it (the licence step lets none finish here): its file in the books
     *  folder, its ReadBook row marked downloaded with that save path; then the downloads tab showing it. */
    private static File downloaded(PurchaseActivity library, String code, String name) throws Exception {
        waitFor(() -> library.readBookFragment != null && library.readBookFragment.getAdapter().getItemCount() == 3);
        File file = new File(ReaderStoragePaths.booksPath, name);
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/books/" + name).toPath(), file.toPath());
        EventBusHolder.getRealmOrNull().executeTransaction(r -> {
            ReadBook rb = AppSingletons.userHelper.findReadBook(code);
            rb.setIsdownload("Y");
            rb.setSavepath(file.getPath());
        });
        ((TabLayout) library.findViewById(R.id.tab_purchase)).getTabAt(1).view.performClick();
        waitFor(() -> library.downloadBookFragment != null && library.downloadBookFragment.getBinding().recyclerView.getAdapter() != null
                && library.downloadBookFragment.getBinding().recyclerView.getAdapter().getItemCount() == 1);
        return file;
    }

    /** A loan of the book for reader1, as the detail screen's 대출 orders it. */
    private void lend(String code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(standIn.server.baseUrl() + "v2/Api/OrderService").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", LibrarySync.getUserToken());
        c.getOutputStream().write(("{\"bookcode\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
    }

    /** The downloads tab's filter sheet: picks a view mode button and closes, as the user does. */
    private static RecyclerView viewMode(PurchaseActivity library, int button) {
        library.downloadBookFragment.getBinding().filterButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = library.getSupportFragmentManager().findFragmentById(R.id.sort_frameLayout).requireView();
        sheet.findViewById(button).performClick();
        sheet.findViewById(R.id.iv_filter_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return library.downloadBookFragment.getBinding().recyclerView;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void downloadsTabsFilterSwitchesBetweenListAndGridAndTheLibraryKeepsIt() throws Exception {
        // reader1 borrowed 생각의 지도 (the order the detail screen's 대출 sends): the stand-in lends it for 14 days
        lend("B0003");
        // the app's start after the sign-in keeps the catalogue's categories, which the list rows name
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        PurchaseActivity library = openLibrary();
        downloaded(library, "B0003", "B0003.pdf");
        // 목록형: one full-width row with the book's texts
        RecyclerView list = viewMode(library, R.id.cb_list);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).getWidth() == list.getWidth());
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(list.getWidth(), row(list, "생각의 지도").getWidth());
        List<String> shown = texts(row(list, "생각의 지도"), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("박도윤", "eBook > 인문", "13일 남음", "0%")));
        // back to the image grid: three columns, the book a third of the width
        viewMode(library, R.id.cb_img);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).getWidth() < list.getWidth());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(list.getWidth() / 3, row(list, "생각의 지도").getWidth(), 2);
        assertTrue(texts(row(list, "생각의 지도"), new ArrayList<>()).contains(library.getString(R.string.end_date_label, 13)));
        // the list chosen again, the library opened again shows the book in its downloads tab as a row
        viewMode(library, R.id.cb_list);
        PurchaseActivity again = openLibrary();
        waitFor(() -> again.readBookFragment != null && again.readBookFragment.getAdapter().getItemCount() == 3);
        ((TabLayout) again.findViewById(R.id.tab_purchase)).getTabAt(1).view.performClick();
        waitFor(() -> again.downloadBookFragment != null && again.downloadBookFragment.pAdapter != null && again.downloadBookFragment.pAdapter.getItemCount() == 1);
        RecyclerView kept = laidOut(again.downloadBookFragment.getBinding().recyclerView);
        assertFalse(kept.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(kept.getWidth(), row(kept, "생각의 지도").getWidth());
    }

    @Test
    public void anEndedLoanShowsExpiredAndItsNewDownloadMeetsTheLicenceRefusal() throws Exception {
        PurchaseActivity library = openLibrary();
        // reader1's loan of B0001 ended on 2025-11-30 (stubs/server/data/users.json)
        File file = downloaded(library, "B0001", "B0001.epub");
        View row = row(laidOut(library.downloadBookFragment.getBinding().recyclerView), "바람의 정원");
        assertTrue(texts(row, new ArrayList<>()).contains(library.getString(R.string.date_over)));
        ShadowToast.reset();
        row.performClick();
        String refusal = library.getString(R.string.bdb_error_license_unauth);
        // the ended copy is deleted on a worker thread
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()) && !file.exists());
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // the ended copy is gone and a new order was placed; the licence step made no key
        assertFalse(file.exists());
        assertFalse(standIn.server.shelfOrders("U0001").get("B0001").isEmpty());
    }

    @Test
    public void openingADownloadedPdfPicksThePdfViewer() throws Exception {
        PurchaseActivity library = openLibrary();
        downloaded(library, "B0003", "B0003.pdf");
        row(laidOut(library.downloadBookFragment.getBinding().recyclerView), "생각의 지도").performClick();
        Intent checker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PasswordCheckerActivity.class.getName(), checker.getComponent().getClassName());
        Robolectric.buildActivity(PasswordCheckerActivity.class, checker).setup();
        assertEquals(PDFActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningADownloadedBookDeletesItsFile() throws Exception {
        PurchaseActivity library = openLibrary();
        File file = downloaded(library, "B0001", "B0001.epub");
        row(laidOut(library.downloadBookFragment.getBinding().recyclerView), "바람의 정원").findViewById(R.id.btn_more_view).performClick();
        library.downloadBookFragment.getBinding().bookMoreBottom.bookmarksLayout.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !file.exists());
        assertFalse(file.exists());
        assertEquals("N", AppSingletons.userHelper.findReadBook("B0001").getIsdownload());
    }
}
