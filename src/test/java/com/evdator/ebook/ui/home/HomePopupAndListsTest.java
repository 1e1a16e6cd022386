package com.evdator.ebook.ui.home;

import static com.evdator.ebook.ui.home.HomeJobsTest.click;
import com.evdator.ebook.testing.StandInServer;
import static com.evdator.ebook.ui.home.HomeJobsTest.next;
import static com.evdator.ebook.ui.home.HomeJobsTest.texts;
import static com.evdator.ebook.ui.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;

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

import app.home.InfoDialogFragment;
import app.home.NewBookDialogFragment;
import app.home.NoticeDialogFragment;

/** Home pop-ups, a recommendation's full list and the detail's series and preview, from HomeActivity as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupAndListsTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
        forgetPopups();
    }

    @After
    public void logOut() {
        new app.login.LoginController().logout();
        forgetPopups();
    }

    /** The app's preferences are held in a static field that outlives each test's app: the pop-up state is cleared. */
    static void forgetPopups() {
        for (String key : List.of("KEY_FIRST_PERMISSION_ACTION", "KEY_HOME_NOTICE_DATE_STRING", "KEY_HOME_NEW_BOOK_DATE_STRING", "KEY_HOME_INFO_DATE_STRING")) app.data.AppPreferences.remove2(key);
    }

    /** The dialog fragment of the given class the home screen shows, or null. */
    static <T extends Fragment> T popup(HomeActivity home, Class<T> type) throws InterruptedException {
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** As HomeJobsTest.openHome, for another institution's member, on a device where the app's permissions are granted. */
    static HomeActivity openHome(String institution, String id, String password) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.POST_NOTIFICATIONS");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.cpInput.setText(institution);
        RecyclerView list = login.binding.searchResultList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        HomeJobsTest.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        login.binding.idInput.setText(id);
        login.binding.passwordInput.setText(password);
        login.binding.loginButton.performClick();
        Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        return Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup().get();
    }

    /** Closes the notice pop-up with its "not for a week" button and opens the home screen again. */
    static HomeActivity closeNoticeForAWeekAndReopen(HomeActivity home) throws InterruptedException {
        popup(home, NoticeDialogFragment.class).getView().findViewById(R.id.tv_close_week).performClick();
        waitFor(() -> false);
        return Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
    }

    @Test
    public void noticeShowsOnFirstOpenThenForAWeekTheNewBooksShowInstead() throws Exception {
        HomeActivity home = openHome("에브데이터 대학교", "student1", "campus01");
        NoticeDialogFragment notice = popup(home, NoticeDialogFragment.class);
        assertTrue(texts(notice.getView(), new ArrayList<>()).containsAll(List.of("환영합니다", "전자도서관을 이용해 주셔서 감사합니다.")));
        NewBookDialogFragment newBooks = popup(closeNoticeForAWeekAndReopen(home), NewBookDialogFragment.class);
        assertTrue(texts(newBooks.getView(), new ArrayList<>()).containsAll(List.of("새로 들어온 책", "생각의 지도", "박도윤")));
    }

    @Test
    public void theNoticeShowsAgainOnceItsHiddenWeekEndedEarlierToday() throws Exception {
        // "Not for a week", pressed a week ago at midnight: that moment has passed, so the notice is back
        app.data.AppPreferences.putString2("KEY_HOME_NOTICE_DATE_STRING", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 00:00:00");
        assertTrue(popup(openHome("에브데이터 대학교", "student1", "campus01"), NoticeDialogFragment.class) != null);
    }

    @Test
    public void institutionsWithTheReturnFlagGetNoNewBookPopup() throws Exception {
        // reader1's EVD01 has the return flag: with the notice hidden no pop-up is left to show
        HomeActivity home = openHome("에브데이터 도서관", "reader1", "pass1234");
        assertNull(popup(closeNoticeForAWeekAndReopen(home), DialogFragment.class));
    }

    @Test
    public void theInfoPopupShowsForTheInstitutionTheCodeNames() throws Exception {
        // 함께읽기 도서관 is UIS0000000231, the code HomeViewModel names; with the notice hidden the info pop-up shows
        HomeActivity home = openHome("함께읽기 도서관", "reader5", "pass1234");
        InfoDialogFragment info = popup(closeNoticeForAWeekAndReopen(home), InfoDialogFragment.class);
        assertTrue(texts(info.getView(), new ArrayList<>()).contains("지금 이 책을 함께 읽는 사람을 확인해 보세요."));
    }

    @Test
    public void theInfoPopupShowsInAnInstitutionsRedTheme() throws Exception {
        HomeActivity home = openHome("함께읽기 도서관", "reader5", "pass1234");
        // The red theme gives main_color as a plain colour value, not a colour resource
        app.data.AppPreferences.putString2("KEY_SAVE_MAIN_COLOR", "#F23E4F");
        InfoDialogFragment info = popup(closeNoticeForAWeekAndReopen(home), InfoDialogFragment.class);
        assertTrue(texts(info.getView(), new ArrayList<>()).contains("지금 이 책을 함께 읽는 사람을 확인해 보세요."));
    }

    @Test
    public void theInfoPopupsMonthButtonKeepsItHiddenAtTheNextStart() throws Exception {
        HomeActivity home = closeNoticeForAWeekAndReopen(openHome("함께읽기 도서관", "reader5", "pass1234"));
        InfoDialogFragment info = popup(home, InfoDialogFragment.class);
        info.getView().findViewById(R.id.tv_close_month).performClick();
        waitFor(() -> !info.isAdded());
        assertNull(popup(Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get(), DialogFragment.class));
    }

    @Test
    public void moreOnARecommendationOpensItsFullList() throws Exception {
        HomeActivity home = HomeJobsTest.openHome();
        click(home.recommendFragment.getView(), "더보기");
        Intent intent = next(RecommendDetailActivity.class);
        assertEquals("추천 도서", intent.getStringExtra("title"));
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail).contains("바람의 정원"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("추천 도서", "바람의 정원")));
    }

    /** A full list's category strip tells its rows apart by category code, and a row's selection turning on is a change to that row. */
    @Test
    public void theCategoryStripKnowsARowByItsCodeAndItsSelectionAsItsContent() {
        Category novels = new Category(), humanities = new Category(), novelsPicked = new Category();
        novels.setCode("UCTE000000101");
        humanities.setCode("UCTE000000102");
        novelsPicked.setCode("UCTE000000101");
        novelsPicked.setSelect(true);
        assertFalse(category2.CategoryDiffCallback.INSTANCE.areItemsTheSame(novels, humanities));
        assertTrue(category2.CategoryDiffCallback.INSTANCE.areItemsTheSame(novels, novelsPicked));
        assertFalse(category2.CategoryDiffCallback.INSTANCE.areContentsTheSame(novels, novelsPicked));
    }

    @Test
    public void aFullListSwitchesFromCoversToRows() throws Exception {
        HomeActivity home = HomeJobsTest.openHome();
        click(home.recommendFragment.getView(), "더보기");
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, next(RecommendDetailActivity.class)).setup().get();
        waitFor(() -> texts(detail).contains("바람의 정원"));
        // covers show the titles; rows show the writers too
        assertFalse(texts(detail).contains("김하늘"));
        click(detail.getWindow().getDecorView(), detail.getString(R.string.list_mode_list));
        waitFor(() -> texts(detail).contains("김하늘"));
        assertTrue(texts(detail).toString(), texts(detail).contains("김하늘"));
        app.data.AppPreferences.remove2("KEY_RECOMMEND_VIEW_TYPE");
    }

    @Test
    public void aFullListsRowsShowThePublisher() throws Exception {
        HomeActivity home = HomeJobsTest.openHome();
        click(home.recommendFragment.getView(), "더보기");
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, next(RecommendDetailActivity.class)).setup().get();
        waitFor(() -> texts(detail).contains("바람의 정원"));
        click(detail.getWindow().getDecorView(), detail.getString(R.string.list_mode_list));
        waitFor(() -> texts(detail).contains("김하늘"));
        app.data.AppPreferences.remove2("KEY_RECOMMEND_VIEW_TYPE");
        // 바람의 정원's publisher (stubs/server/data/books.json)
        assertTrue(texts(detail).toString(), texts(detail).contains("에브출판"));
    }

    @Test
    public void seriesBookDetailListsItsSeriesOpensTheSeriesListAndPreviewOpensTheStoreViewer() throws Exception {
        HomeActivity home = HomeJobsTest.openHome();
        click(home.getWindow().getDecorView(), "인기");
        click(home.popularFragment.getView(), "작은 우주 1");
        UpdateBookInfoActivity detail = Robolectric.buildActivity(UpdateBookInfoActivity.class, next(UpdateBookInfoActivity.class)).setup().get();
        waitFor(() -> detail.getBinding().seriesRecyclerView.getAdapter() != null
                && detail.getBinding().seriesRecyclerView.getAdapter().getItemCount() == 2);
        detail.getBinding().seriesRecyclerView.scrollToPosition(1);
        assertTrue(texts(detail).toString(), texts(detail).contains("작은 우주 2"));
        // the series link opens the series list with both volumes
        detail.getBinding().seriesTitle.performClick();
        SeriesBookListActivity series = Robolectric.buildActivity(SeriesBookListActivity.class, next(SeriesBookListActivity.class)).setup().get();
        series.binding.itemList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        series.binding.itemList.layout(0, 0, 1080, 4000);
        assertTrue(texts(series).toString(), texts(series).containsAll(List.of("2", "작은 우주 1", "작은 우주 2")));
        detail.getBinding().previewLayout.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.ebookstore.example/front/preview/viewer.do?ucm_code=B0004", view.getDataString());
    }
}
