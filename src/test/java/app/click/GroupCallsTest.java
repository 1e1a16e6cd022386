package app.click;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2Test;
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

import com.evdator.aladin.R;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.evdator.ebook.db.data.ReadBook;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.challenge.dialog.ChallengeNoticeDialog;
import app.model.AppSingletons;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Screens whose listener is one of the shared lambda-group classes, used as the user uses them. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
    }

    @After
    public void tearDown() {
        System.setProperty("evdator.api.url", standIn.server.baseUrl());
        SignIn.forget();
    }

    /** The network goes away: nothing answers at the store's address. */
    private static void offline() {
        System.setProperty("evdator.api.url", "http://127.0.0.1:1/");
    }

    private static <T extends android.app.Activity> T next(Class<T> expected) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static HomeActivity home() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("바람의 정원"));
        return home;
    }

    private static List<String> texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return collect(view, new ArrayList<>());
    }

    private static List<String> collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Taps the nearest clickable view around the shown text. */
    private static void click(View root, String text) throws InterruptedException {
        texts(root.getRootView());
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        waitFor(() -> false);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void searchButtonSearchesTheTypedText() throws Exception {
        PurchaseSearchActivity search = Robolectric.buildActivity(PurchaseSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseSearchActivity.class)).setup().get();
        search.binding.etSearch.setText("우주");
        search.binding.ib_search_x.performClick();
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("작은 우주 1"));
        assertTrue(texts(search.getWindow().getDecorView()).containsAll(List.of("작은 우주 1", "작은 우주 2")));
    }

    @Test
    public void categoryPageThatCannotLoadTakesItsLoadingViewDown() throws Exception {
        HomeActivity home = home();
        click(home.getWindow().getDecorView(), "분야");
        List<Boolean> loading = new ArrayList<>();
        home.categoryFragment.getCategoryViewModel().loading.observeForever(loading::add);
        offline();
        click(home.categoryFragment.getView(), "최근 출시");
        waitFor(() -> loading.lastIndexOf(Boolean.FALSE) > loading.indexOf(Boolean.TRUE) && loading.contains(Boolean.TRUE));
        assertEquals(View.INVISIBLE, home.categoryFragment.getBinding().loadingInclude.getRoot().getVisibility());
    }

    @Test
    public void readStatusButtonTakesTheBookOffTheList() throws Exception {
        HomeActivity home = home();
        click(home.recommendFragment.getView(), "바람의 정원");
        UpdateBookInfoActivity detail = next(UpdateBookInfoActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("좋아요 3"));
        assertNotNull(AppSingletons.userHelper.findReadBook("B0001"));
        detail.getBinding().purchaseButton.performClick();
        waitFor(() -> AppSingletons.userHelper.findReadBook("B0001") == null);
        assertNull(AppSingletons.userHelper.findReadBook("B0001"));
        String label = detail.getBinding().libraryButton.getText().toString();
        assertTrue(label, label.equals(detail.getString(R.string.update_book_info_add)) || label.equals(detail.getString(R.string.update_book_info_rent)));
    }

    @Test
    public void reportThatCannotBeSentKeepsTheWriterOpenAndSaysWhy() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReportWriteActivityV2.class)
                .putExtra("bookcode", "B0001").putExtra("imageUrl", "B0001.png").putExtra("title", "어린 왕자")
                .putExtra("writer", "생텍쥐페리").putExtra("isEdit", false).putExtra("content", "");
        BookReportWriteActivityV2 writer = Robolectric.buildActivity(BookReportWriteActivityV2.class, intent).setup().get();
        writer.bookReportBinding.commentInput.setText("별을 보는 마음");
        Thread page = BookReportWriteActivityV2Test.editorPage(writer.bookReportBinding.reportWebView, "어린 왕자는 작은 별에서 장미 한 송이를 돌보며 살았다. ".repeat(8));
        offline();
        try {
            writer.bookReportBinding.titleText.performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            page.interrupt();
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(writer.isFinishing());
    }

    @Test
    public void challengeNoticeOfAShortBookClosesWithItsCloseButton() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B0003.pdf");
        Files.copy(Paths.get("stubs/server/files/books/B0003.pdf"), pdf.toPath());
        ReadBook book = new ReadBook();
        book.setBookcode("B0003");
        book.setFiletype("PDF");
        book.setDrm("N");
        book.setSavepath(pdf.getPath());
        book.setTitle("B0003");
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(book));
        // the library's tap on the downloaded book: the password check, then the viewer it starts
        PasswordCheckerActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "B0003");
        next(PasswordCheckerActivity.class);
        PDFActivity viewer = next(PDFActivity.class);
        // two pages: too short for a page challenge, so the notice shows
        viewer.findViewById(R.id.btnChallenge).performClick();
        waitFor(() -> false);
        ChallengeNoticeDialog notice = (ChallengeNoticeDialog) viewer.getSupportFragmentManager().getFragments().stream().filter(ChallengeNoticeDialog.class::isInstance).findFirst().orElse(null);
        assertNotNull(notice);
        notice.binding.closeButton.performClick();
        waitFor(() -> !notice.isAdded());
        assertFalse(notice.isAdded());
    }
}
