package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.image.LibrarySync;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.home.HomeActivity;
import com.evdator.ebook.ui.login.LoginActivity;
import com.evdator.ebook.ui.purchase.PurchaseActivity;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


/** The start: the Application from the manifest, then its launcher (MainActivity) against the stand-in store server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        LibrarySync.userToken = "";
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(User.class));
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    /** The launcher as Android starts it: the manifest's MAIN/LAUNCHER intent. */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Evdator);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A VIEW intent as a browser sends it: Android hands it to the activity whose filter takes it. */
    private static Activity open(Intent link) {
        Application app = RuntimeEnvironment.getApplication();
        String target = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), target);
        link.setClassName(app, target);
        return Robolectric.buildActivity(MainActivity.class, link).setup().get();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Runs the screen's work (main looper, background calls, coroutine delays) until it starts a screen or finishes. */
    private static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A signed-in user as a finished login leaves it: the User row holding the token. */
    private static void signIn(String token) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.createObject(User.class, "reader1").setToken(token));
    }

    private static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static AlertDialog alert(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void withoutTokenSplashMovesToLogin() throws Exception {
        Intent next = next(launch());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signed in through the login screen against the stand-in server; the login starts the splash. */
    @Test
    public void signedInSplashMovesToHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView list = login.binding.searchResultList;
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        login.binding.idInput.setText("reader1");
        login.binding.passwordInput.setText("pass1234");
        login.binding.loginButton.performClick();
        Intent splash = next(login);
        assertEquals(MainActivity.class.getName(), splash.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, splash).setup().get();
        assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void noNetworkSignedInOffersLibraryOffline() throws Exception {
        signIn("T-OFFLINE");
        networkOff();
        Activity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        alert(activity.getString(R.string.ml_alert_009_2)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PurchaseActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void linkIsReadThenTheStartGoesOn() throws Exception {
        Activity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("evdator://book")));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(logged("deep link evdator book"));
    }

    @Test
    public void ssoLinkReportsItsSsoIdAndSiteId() throws Exception {
        String sso = Base64.encodeToString("{\"SSOID\":\"reader1\",\"SITEID\":\"EVD01\"}".getBytes("UTF-8"), Base64.NO_WRAP);
        Uri link = new Uri.Builder().scheme("evdator").authority("login").appendQueryParameter("SSO", sso).build();
        Activity activity = open(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(logged("deep link reader1 EVD01"));
    }

    /** A VIEW intent with no link is sent to the launcher: the code's message, then the start as usual. */
    @Test
    public void linkWithoutDataShowsItsMessageThenStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW).setClass(app, MainActivity.class)).setup().get();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        alert(app.getString(R.string.deep_link_error_scheme)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

}
