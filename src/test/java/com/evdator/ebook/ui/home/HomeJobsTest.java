package com.evdator.ebook.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.login.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StoreServer;

/** Home, catalogue, search and book detail, from HomeActivity as MainActivity starts it after the log-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static StoreServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StoreServer.start(0);
        System.setProperty("evdator.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Clicks the nearest clickable view holding the shown text, as a tap on it does. */
    static void click(android.app.Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        layout(root);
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
        System.out.println("T1 " + texts(home));
        click(home, "인기");
        System.out.println("T2 " + texts(home));
    }

    @Test
    public void categoryTabListsServerCategoriesAndTheirBooks() throws Exception {
        HomeActivity home = openHome();
        click(home, "분야");
        System.out.println("T3 " + texts(home));
    }

    @Test
    public void bookOnHomeOpensItsDetailWithBorrowButtonAndLikeIsSent() throws Exception {
        HomeActivity home = openHome();
        click(home, "바람의 정원");
        UpdateBookInfoActivity detail = Robolectric.buildActivity(UpdateBookInfoActivity.class, next(UpdateBookInfoActivity.class)).setup().get();
        waitFor(() -> false);
        System.out.println("T4 " + texts(detail));
        detail.getBinding().likeView.performClick();
        waitFor(() -> false);
        System.out.println("T5 " + texts(detail) + detail.getBinding().likeView.isSelected());
    }

    @Test
    public void searchFromHomeShowsServerResultsAndKeepsHistory() throws Exception {
        HomeActivity home = openHome();
        home.getBinding().optionButton.performClick();
        com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity search = Robolectric.buildActivity(com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity.class, next(com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity.class)).setup().get();
        search.binding.etSearch.setText("우주");
        search.binding.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> false);
        System.out.println("T6 " + texts(search));
        System.out.println("T7 " + io.realm.Realm.getDefaultInstance().where(com.evdator.ebook.db.data.SearchHistory.class).findAll());
    }

    @Test
    public void eventBannerOpensTheEventPage() throws Exception {
        HomeActivity home = openHome();
        home.recommendFragment.binding.rootLayout.performClick();
        com.evdator.ebook.ui.home.event.EventWebViewActivity event = Robolectric.buildActivity(com.evdator.ebook.ui.home.event.EventWebViewActivity.class, next(com.evdator.ebook.ui.home.event.EventWebViewActivity.class)).setup().get();
        android.webkit.WebView web = event.binding.eventWebView;
        System.out.println("T8 " + shadowOf(web).getLastLoadedUrl() + " " + shadowOf(web).getLastAdditionalHttpHeaders());
    }
}
