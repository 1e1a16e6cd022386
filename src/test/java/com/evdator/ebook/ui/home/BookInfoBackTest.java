package com.evdator.ebook.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.testing.ManifestProviders;

import io.realm.Realm;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StoreServer;

/** Book detail opened from the home list (OpenBookAction's extras): the toolbar back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoBackTest {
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
        // reader1 signs in first: the detail screen's requests need a session
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView list = login.binding.searchResultList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        login.binding.idInput.setText("reader1");
        login.binding.passwordInput.setText("pass1234");
        login.binding.loginButton.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backArrowFinishesTheDetailScreen() throws Exception {
        // The home list keeps the books it shows in Realm; the detail screen reads the tapped one from there.
        Book book = new Book();
        book.setBookcode("B0001");
        book.setTitle("바람의 정원");
        book.setWriter("김하늘");
        book.setCoverurl("covers/B0001.png");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(book));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateBookInfoActivity.class)
                .putExtra("group_title", "추천").putExtra("bookcode", "B0001").putExtra("isHome", true);
        UpdateBookInfoActivity activity = Robolectric.buildActivity(UpdateBookInfoActivity.class, intent).setup().get();
        waitFor(() -> false);
        assertEquals("바람의 정원", activity.getBinding().titleText.getText().toString());

        activity.getBinding().backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
