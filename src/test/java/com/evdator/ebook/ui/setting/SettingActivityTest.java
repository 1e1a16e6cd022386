package com.evdator.ebook.ui.setting;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPreferences;

import com.evdator.ebook.testing.ManifestProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The settings screen as the home screen's menu opens it: its toggles, and the notices behind it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
    }

    private static SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void togglesAreKeptInThePreferences() {
        SettingActivity activity = open();
        boolean dataPopup = activity.binding.checkBoxTwo.isChecked();
        activity.binding.checkBoxTwo.performClick();
        assertEquals(!dataPopup, AppPreferences.getBoolean("KEY_DATA_POPUP", dataPopup));
        assertTrue(activity.binding.checkBoxOne.isChecked());
        activity.binding.checkBoxOne.performClick();
        assertFalse(AppPreferences.getBoolean("KEY_PUSH_NOTI", true));
        assertFalse(open().binding.checkBoxOne.isChecked());
    }

    @Test
    public void tappingThePushRowTurnsPushOff() {
        open().binding.rowEight.performClick();
        assertFalse(AppPreferences.getBoolean("KEY_PUSH_NOTI", true));
    }

    @After
    public void tearDown() {
        AppPreferences.remove2("KEY_PUSH_NOTI");
        AppPreferences.remove2("KEY_DATA_POPUP");
    }

    @Test
    public void noticesListThenOneNoticesContent() throws Exception {
        open().binding.rowFive.performClick();
        NoticeListActivity list = next(NoticeListActivity.class);
        RecyclerView rows = list.binding.recyclerView;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        String title = ((NoticeListActivity.NoticeAdapter.NoticeViewHolder) first).getBinding().titleText.getText().toString();
        first.itemView.performClick();
        NoticeContentActivity content = next(NoticeContentActivity.class);
        assertEquals(title, content.binding.toolbar.titleText.getText().toString());
        assertTrue(shadowOf(content.binding.noticeWebView).getLastLoadDataWithBaseURL().data.length() > 0);
    }

    /** A notice key with no stored row, as after the notice left the device, opens an empty page. */
    @Test
    public void aNoticeNoLongerStoredOpensAnEmptyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeContentActivity.class).putExtra("KEY_NOTICE_PK", "no-such-notice");
        NoticeContentActivity content = Robolectric.buildActivity(NoticeContentActivity.class, intent).setup().get();
        assertNull(shadowOf(content.binding.noticeWebView).getLastLoadDataWithBaseURL());
    }
}
