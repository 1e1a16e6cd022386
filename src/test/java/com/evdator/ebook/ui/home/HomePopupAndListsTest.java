package com.evdator.ebook.ui.home;

import static com.evdator.ebook.ui.home.HomeJobsTest.click;
import static com.evdator.ebook.ui.home.HomeJobsTest.next;
import static com.evdator.ebook.ui.home.HomeJobsTest.openHome;
import static com.evdator.ebook.ui.home.HomeJobsTest.texts;
import static com.evdator.ebook.ui.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evdator.aladin.R;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.NoticeDialogFragment;
import stubserver.StoreServer;

/** Home pop-ups, a recommendation's full list and the detail's series and preview, from HomeActivity as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupAndListsTest {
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

    /** The dialog fragment of the given class the home screen shows, or null. */
    static <T extends Fragment> T popup(HomeActivity home, Class<T> type) throws InterruptedException {
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void noticeShowsOnFirstOpenAndStaysHiddenForTheWeekAskedFor() throws Exception {
        // a device where the app's permissions are granted: no permission explanation first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.POST_NOTIFICATIONS");
        HomeActivity home = openHome();
        NoticeDialogFragment notice = popup(home, NoticeDialogFragment.class);
        assertTrue(texts(notice.getView(), new ArrayList<>()).containsAll(List.of("환영합니다", "전자도서관을 이용해 주셔서 감사합니다.")));
        notice.getView().findViewById(R.id.tv_close_week).performClick();
        waitFor(() -> false);
        // the next open: the notice stays hidden for the week; the new-book pop-up is not for
        // institutions with the return flag (EVD01 has it), so no pop-up shows
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        assertNull(popup(again, DialogFragment.class));
    }

    @Test
    public void moreOnARecommendationOpensItsFullList() throws Exception {
        HomeActivity home = openHome();
        click(home.recommendFragment.getView(), "더보기");
        Intent intent = next(RecommendDetailActivity.class);
        assertEquals("추천 도서", intent.getStringExtra("title"));
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail).contains("바람의 정원"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("추천 도서", "바람의 정원")));
    }

    @Test
    public void seriesBookDetailListsItsSeriesAndPreviewOpensTheStoreViewer() throws Exception {
        HomeActivity home = openHome();
        click(home.getWindow().getDecorView(), "인기");
        click(home.popularFragment.getView(), "작은 우주 1");
        UpdateBookInfoActivity detail = Robolectric.buildActivity(UpdateBookInfoActivity.class, next(UpdateBookInfoActivity.class)).setup().get();
        waitFor(() -> detail.getBinding().seriesRecyclerView.getAdapter().getItemCount() == 2);
        detail.getBinding().seriesRecyclerView.scrollToPosition(1);
        assertTrue(texts(detail).toString(), texts(detail).contains("작은 우주 2"));
        detail.getBinding().previewLayout.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.ebookstore.example/front/preview/viewer.do?ucm_code=B0004", view.getDataString());
    }
}
