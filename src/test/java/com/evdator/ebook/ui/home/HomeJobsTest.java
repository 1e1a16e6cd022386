package com.evdator.ebook.ui.home;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evdator.aladin.R;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.ui.home.event.EventWebViewActivity;
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;


/** Home, catalogue, search and book detail, from HomeActivity as MainActivity starts it after the log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    @After
    public void logOut() {
        new app.login.LoginController().logout();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, lets MainActivity sync and open HomeActivity with the intent it builds. */
    static HomeActivity openHome() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView list = login.binding.searchResultList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        login.binding.idInput.setText("reader1");
        login.binding.passwordInput.setText("pass1234");
        login.binding.loginButton.performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup().get();
        waitFor(() -> !texts(home).isEmpty() && texts(home).contains("바람의 정원"));
        return home;
    }

    /** The next activity the app started, which must be of the given class. */
    static Intent next(Class<?> expected) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The visible texts of the activity's window. */
    static List<String> texts(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return texts(root, new ArrayList<>());
    }

    /** The visible texts of one fragment of the activity. */
    static List<String> texts(android.app.Activity activity, androidx.fragment.app.Fragment fragment) {
        layout(activity.getWindow().getDecorView());
        return texts(fragment.getView(), new ArrayList<>());
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Clicks the nearest clickable view holding the shown text, as a tap on it does. */
    static void click(View root, String text) throws InterruptedException {
        layout(root.getRootView());
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        waitFor(() -> false);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void homeShowsRecommendedNewAndPopularBooks() throws Exception {
        HomeActivity home = openHome();
        // the server's two home lists, each with its books
        List<String> shown = texts(home, home.recommendFragment);
        assertTrue(shown.containsAll(List.of("추천 도서", "바람의 정원", "최근 출시", "생각의 지도")));
        click(home.getWindow().getDecorView(), "인기");
        assertTrue(texts(home, home.popularFragment).containsAll(List.of("1", "바람의 정원", "4", "작은 우주 1")));
    }

    @Test
    public void categoryTabListsServerCategoriesAndTheirBooks() throws Exception {
        HomeActivity home = openHome();
        click(home.getWindow().getDecorView(), "분야");
        // no category chosen yet: the whole catalogue of stubs/server/data/books.json (B0001-B0007)
        assertTrue(texts(home, home.categoryFragment).containsAll(List.of("추천 도서", "최근 출시", "Evdator 전체 7권", "작은 우주 1")));
        click(home.categoryFragment.getView(), "최근 출시");
        List<String> shown = texts(home, home.categoryFragment);
        assertTrue(shown.toString(), shown.contains("생각의 지도") && !shown.contains("작은 우주 1"));
        // scrolled down the whole catalogue, the go-top button takes the list back to its top, on the same tab
        click(home.categoryFragment.getView(), "추천 도서");
        RecyclerView books = home.categoryFragment.getView().findViewById(R.id.recycler_view_list);
        books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 1080, 300);
        books.scrollBy(0, 400);
        assertTrue(books.computeVerticalScrollOffset() > 0);
        int tab = home.binding.viewPager.getCurrentItem();
        home.categoryFragment.getView().findViewById(R.id.iv_gotop).performClick();
        waitFor(() -> books.computeVerticalScrollOffset() == 0);
        assertEquals(0, books.computeVerticalScrollOffset());
        assertEquals(tab, home.binding.viewPager.getCurrentItem());
    }

    @Test
    public void bookOnHomeOpensItsDetailWithBorrowButtonAndLikeIsSent() throws Exception {
        HomeActivity home = openHome();
        click(home.recommendFragment.getView(), "바람의 정원");
        UpdateBookInfoActivity detail = Robolectric.buildActivity(UpdateBookInfoActivity.class, next(UpdateBookInfoActivity.class)).setup().get();
        waitFor(() -> texts(detail).contains("좋아요 3"));
        assertTrue(texts(detail).containsAll(List.of("바람의 정원", "김하늘 저", "좋아요 3")));
        // on reader1's shelf (stubs/server/data/users.json): the borrow button offers the return
        assertEquals(detail.getString(com.evdator.aladin.R.string.update_book_info_return), detail.getBinding().libraryButton.getText().toString());
        detail.getBinding().likeView.performClick();
        waitFor(() -> texts(detail).contains("좋아요 4"));
        assertTrue(texts(detail).contains("좋아요 4"));
        assertTrue(detail.getBinding().likeView.isSelected());
    }

    @Test
    public void searchFromHomeShowsServerResultsAndKeepsHistory() throws Exception {
        HomeActivity home = openHome();
        home.getBinding().optionButton.performClick();
        // the one-time mobile data warning, when it shows, accepted
        if (ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        PurchaseSearchActivity search = Robolectric.buildActivity(PurchaseSearchActivity.class, next(PurchaseSearchActivity.class)).setup().get();
        search.binding.etSearch.setText("우주");
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search).contains("작은 우주 1"));
        assertTrue(texts(search).containsAll(List.of("작은 우주 1", "작은 우주 2")));
        assertEquals("우주", Realm.getDefaultInstance().where(SearchHistory.class).findFirst().getTitle());
    }

    @Test
    public void eventBannerOpensTheEventPageWithTheUsersHeaders() throws Exception {
        HomeActivity home = openHome();
        home.recommendFragment.binding.rootLayout.performClick();
        EventWebViewActivity event = Robolectric.buildActivity(EventWebViewActivity.class, next(EventWebViewActivity.class)).setup().get();
        WebView web = event.binding.eventWebView;
        assertEquals("https://www.readingapp.example/front/home/eventList.do", shadowOf(web).getLastLoadedUrl());
        assertEquals(Map.of("umcode", "U0001", "uiscode", "EVD01"), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void backPressedTwiceAfterAnExpiredFirstPressLeavesTheApp() throws Exception {
        HomeActivity home = openHome();
        home.onBackPressed();
        Thread.sleep(2100);
        // the late press asks again, and the next one, within two seconds, leaves
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
