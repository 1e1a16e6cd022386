package com.evdator.ebook.ui.setting;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.AppPreferences;
import app.listeners.PageTurnController;
import app.realm.sync.EventBusHolder;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.PageTouchActivity;
import com.evdator.ebook.ui.viewer.web_viewer.WebViewerActivity;
import com.google.gson.internal.ReaderStoragePaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The settings screen's other rows (policies, licences, save path, logout) and the small screens around it. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Rule
    public final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    @After
    public void tearDown() {
        AppPreferences.remove2("key_touch_area");
        AppPreferences.remove2("key_save_path");
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void termsPrivacyAndOpenLicencesAreShown() throws Exception {
        settings().binding.rowNine.performClick();
        OpenLicenseActivity terms = next(OpenLicenseActivity.class);
        waitFor(() -> shadowOf(terms.binding.contentWebView).getLastLoadDataWithBaseURL() != null);
        assertEquals("이용약관", terms.binding.toolbarBinding.titleText.getText().toString());
        assertTrue(shadowOf(terms.binding.contentWebView).getLastLoadDataWithBaseURL().data.contains("전자책 대출"));
        assertNull(terms.getWindow().getDecorView().findViewWithTag("progress_2312731"));
        settings().binding.rowSeven.performClick();
        OpenLicenseActivity privacy = next(OpenLicenseActivity.class);
        waitFor(() -> shadowOf(privacy.binding.contentWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacy.binding.contentWebView).getLastLoadDataWithBaseURL().data.contains("최소한의 정보"));
        settings().binding.rowSix.performClick();
        OpenLicenseActivity licences = next(OpenLicenseActivity.class);
        assertEquals("오픈소스 라이선스", licences.binding.toolbarBinding.titleText.getText().toString());
        assertTrue(licences.binding.titleText.getText().length() > 0);
        assertEquals(View.GONE, licences.binding.contentWebView.getVisibility());
    }

    /** Robolectric reports one storage volume, as a device without an SD card does. */
    @Test
    public void externalSavePathWithoutACardIsRefusedAndInternalKept() throws Exception {
        settings().binding.subtitleText.performClick();
        ChangeSavePathActivity path = next(ChangeSavePathActivity.class);
        path.findViewById(R.id.tv_save_path_external).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("외부 저장장치가 없습니다. SD카드를 삽입 후 선택 가능합니다.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, AppPreferences.preferences.getInt("key_save_path", -1));
        assertTrue(path.findViewById(R.id.tv_save_path_internal).isSelected());
        assertFalse(path.findViewById(R.id.tv_save_path_external).isSelected());
    }

    /** The touch-area screen as the EPUB settings open it (extra KEY_TOUCH_PAGE = key_touch_area). */
    @Test
    public void touchAreaChoiceIsStoredAndShownAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageTouchActivity.class).putExtra("KEY_TOUCH_PAGE", "key_touch_area");
        PageTouchActivity touch = Robolectric.buildActivity(PageTouchActivity.class, intent).setup().get();
        PageTurnController.ReadingDirection[] sent = new PageTurnController.ReadingDirection[1];
        PageTouchActivity.keyTouchAreaSubject.subscribe(d -> sent[0] = d);
        touch.findViewById(R.id.rb_rtol).performClick();
        assertEquals(PageTurnController.ReadingDirection.RTOL.code, AppPreferences.preferences.getInt("key_touch_area", -1));
        assertEquals(PageTurnController.ReadingDirection.RTOL, sent[0]);
        PageTouchActivity again = Robolectric.buildActivity(PageTouchActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_rtol)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rb_ltor)).isChecked());
    }

    @Test
    public void logoutClearsTheUserAndTheDownloadedBooks() throws Exception {
        SignIn.reader1();
        File book = new File(ReaderStoragePaths.booksPath, "B0001.epub");
        book.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/books/B0001.epub").toPath(), book.toPath());
        EventBusHolder.getRealmOrNull().executeTransaction(r -> r.createObject(ReadBook.class, "B0001").setSavepath(book.getPath()));
        SettingActivity settings = settings();
        waitFor(() -> "로그아웃".contentEquals(settings.binding.countText.getText()));
        settings.binding.countText.performClick();
        assertEquals("로그아웃 하시겠습니까?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "로그인".contentEquals(settings.binding.countText.getText()) && !book.exists());
        assertEquals("로그인이 필요합니다.", settings.binding.footerText.getText().toString());
        assertEquals(0, EventBusHolder.getRealmOrNull().where(User.class).findAll().size());
        assertFalse(book.exists());
    }

    @Test
    public void webViewerLoadsThePublishersPage() {
        WebViewerActivity viewer = Robolectric.buildActivity(WebViewerActivity.class).setup().get();
        assertTrue(shadowOf(viewer.binding.webView).getLastLoadedUrl().startsWith("http://webviewer.publisher.example/GunMobile/"));
        assertTrue(viewer.binding.webView.getSettings().getJavaScriptEnabled());
    }
}
