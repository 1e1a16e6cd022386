package com.evdator.ebook.ui.home;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static com.evdator.ebook.testing.SignIn.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.testing.SignIn;

import io.realm.Realm;


import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;




/** Book detail opened from the home list (OpenBookAction's extras): the toolbar back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class BookInfoBackTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        // reader1 signs in first: the detail screen's requests need a session
        SignIn.reader1();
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
