package com.evdator.ebook.ui.readinglounge;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReportItemBinding;

import com.evdator.aladin.R;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The reading lounge from the bottom menu: others' reports listed, then a book's discussion opened (its text shown) and liked (the API's comment). */
@RunWith(RobolectricTestRunner.class)
public class ReadingLoungeActivityTest {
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

    private static View firstRow(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void clickFirstRow(RecyclerView list) throws InterruptedException {
        firstRow(list).performClick();
    }

    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void othersReportsListedThenADiscussionLiked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingLoungeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ReadingLoungeActivity lounge = Robolectric.buildActivity(ReadingLoungeActivity.class, intent).setup().get();
        RecyclerView reports = lounge.mLoungeBookReportFragment.binding.discussionList;
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() > 0);
        assertEquals(2, reports.getAdapter().getItemCount());

        lounge.binding.tabLayout.getTabAt(1).view.performClick();
        clickFirstRow(lounge.mLoungeDiscusstionFragment.binding.listRecycler);
        LoungeBookDiscussionListActivity discussions = next(LoungeBookDiscussionListActivity.class);
        View row = firstRow(discussions.findViewById(R.id.rv_discussion_list));
        String text = ((TextView) row.findViewById(R.id.tv_discussion_content)).getText().toString();
        row.performClick();
        LoungeDiscussionDetailActivity detail = next(LoungeDiscussionDetailActivity.class);
        assertFalse(text.isEmpty());
        assertEquals(text, ((TextView) detail.findViewById(R.id.tv_bookreport_title)).getText().toString());
        TextView likes = detail.findViewById(R.id.tv_favorite_cnt);
        String before = likes.getText().toString();
        detail.findViewById(R.id.ll_favorite_area).performClick();
        waitFor(() -> !likes.getText().toString().equals(before));
        assertNotEquals(before, likes.getText().toString());
    }
    private static ReadingLoungeActivity openLounge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingLoungeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(ReadingLoungeActivity.class, intent).setup().get();
    }

    @Test
    public void aDiscussionWrittenOnABookIsListed() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        lounge.binding.tabLayout.getTabAt(1).view.performClick();
        clickFirstRow(lounge.mLoungeDiscusstionFragment.binding.listRecycler);
        LoungeBookDiscussionListActivity discussions = next(LoungeBookDiscussionListActivity.class);
        RecyclerView list = discussions.findViewById(R.id.rv_discussion_list);
        int before = firstRow(list) == null ? 0 : list.getAdapter().getItemCount();
        discussions.findViewById(R.id.tv_discussion_add).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView refused = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("한글자 이상 입력하세요.", refused.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) discussions.findViewById(R.id.et_discussion_text)).setText("정원의 끝이 궁금해요.");
        discussions.findViewById(R.id.tv_discussion_add).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void aPasteOverSixHundredCharactersIsUndoneAndCounted() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        lounge.binding.tabLayout.getTabAt(1).view.performClick();
        clickFirstRow(lounge.mLoungeDiscusstionFragment.binding.listRecycler);
        LoungeBookDiscussionListActivity discussions = next(LoungeBookDiscussionListActivity.class);
        EditText text = discussions.findViewById(R.id.et_discussion_text);
        String draft = "가".repeat(590);
        text.setText(draft);
        text.setText(draft + "나".repeat(15));
        assertEquals(draft, text.getText().toString());
        assertEquals("590", ((TextView) discussions.findViewById(R.id.tv_discussion_text_cnt)).getText().toString());
    }

    @Test
    public void anotherReadersDiscussionReported() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        lounge.binding.tabLayout.getTabAt(1).view.performClick();
        clickFirstRow(lounge.mLoungeDiscusstionFragment.binding.listRecycler);
        LoungeBookDiscussionListActivity discussions = next(LoungeBookDiscussionListActivity.class);
        firstRow(discussions.findViewById(R.id.rv_discussion_list)).findViewById(R.id.tv_bookreport_declaration).performClick();
        LoungeBookDiscussionDeclarationActivity declaration = next(LoungeBookDiscussionDeclarationActivity.class);
        declaration.findViewById(R.id.tv_send).performClick();
        waitFor(declaration::isFinishing);
        assertEquals("신고가 접수 되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReportsTabSearchesByTitle() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        RecyclerView reports = lounge.mLoungeBookReportFragment.binding.discussionList;
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 2);
        lounge.mLoungeBookReportFragment.binding.searchBarBinding.inputField.setText("생각의");
        lounge.mLoungeBookReportFragment.binding.searchBarBinding.searchButton.performClick();
        waitFor(() -> reports.getAdapter().getItemCount() == 1);
        assertEquals(1, reports.getAdapter().getItemCount());
    }

    @Test
    public void theDiscussionsTabSearchesByTitle() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        lounge.binding.tabLayout.getTabAt(1).view.performClick();
        RecyclerView books = lounge.mLoungeDiscusstionFragment.binding.listRecycler;
        waitFor(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 2);
        lounge.mLoungeDiscusstionFragment.binding.headerContent.inputField.setText("별을");
        lounge.mLoungeDiscusstionFragment.binding.headerContent.searchButton.performClick();
        waitFor(() -> books.getAdapter().getItemCount() == 1);
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals("1", lounge.mLoungeDiscusstionFragment.binding.titleText.getText().toString());
        // a word no title holds: the count says 0 and the earlier row is no longer on screen
        lounge.mLoungeDiscusstionFragment.binding.headerContent.inputField.setText("없는 제목");
        lounge.mLoungeDiscusstionFragment.binding.headerContent.searchButton.performClick();
        waitFor(() -> "0".contentEquals(lounge.mLoungeDiscusstionFragment.binding.titleText.getText()));
        assertEquals("0", lounge.mLoungeDiscusstionFragment.binding.titleText.getText().toString());
        assertEquals(0, rowsShown(books));
    }

    @Test
    public void theDiscussionsSearchFieldTakesTheDeleteKey() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        lounge.binding.tabLayout.getTabAt(1).view.performClick();
        EditText field = lounge.mLoungeDiscusstionFragment.binding.headerContent.inputField;
        field.setText("별을");
        field.setSelection(2);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("별", field.getText().toString());
    }

    private static int rowsShown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) shown += list.getChildAt(i).isShown() ? 1 : 0;
        return shown;
    }

    @Test
    public void aReportsDetailTakesTheReadersComment() throws Exception {
        ReadingLoungeActivity lounge = openLounge();
        clickFirstRow(lounge.mLoungeBookReportFragment.binding.discussionList);
        BookReportListDetailActivityV2 list = next(BookReportListDetailActivityV2.class);
        View row = firstRow(list.binding.recyclerView);
        // the list has settled: no rebind left queued after the looper idled
        assertFalse(list.binding.hasPendingBindings());
        // its back/title bar shows, its privacy sheet does not
        assertTrue(list.binding.reportToolbar.getRoot().isShown());
        assertFalse(list.binding.writeBar.getRoot().isShown());
        ((ReportItemBinding) DataBindingUtil.getBinding(row)).infoPanel.performClick();
        BookReportDetailActivityV2 detail = next(BookReportDetailActivityV2.class);
        TextView likes = detail.binding.likeCountText;
        // R0001 holds one like (the API's comment) from another reader
        assertEquals("좋아요 1", likes.getText().toString());
        detail.binding.likeLayout.performClick();
        waitFor(() -> "좋아요 2".contentEquals(likes.getText()));
        assertEquals("좋아요 2", likes.getText().toString());
    }
}
