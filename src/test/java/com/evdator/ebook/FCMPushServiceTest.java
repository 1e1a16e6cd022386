package com.evdator.ebook;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import app.data.AppPreferences;

import app.push.PushFragment;

import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.push.PushActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A push reaches FCMPushService as the platform hands it over: an intent with MESSAGING_EVENT. */
@RunWith(RobolectricTestRunner.class)
public class FCMPushServiceTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
    }

    @After
    public void tearDown() {
        SignIn.forget();
    }

    private static Notification deliver(String title, String body) {
        // The app is open (in the foreground), so the library hands the message to the app's service.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(app));
        FCMPushService service = Robolectric.buildService(FCMPushService.class).create().get();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-" + System.nanoTime())
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", title)
                .putExtra("gcm.notification.body", body);
        // what the service's worker runs for the intent the receiver queued for it
        service.handleIntent(push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(9999);
    }

    @Test
    public void pushShowsANotificationThatOpensTheInbox() throws Exception {
        SignIn.reader1();
        Notification n = deliver("새 책", "새 책이 들어왔습니다");
        assertNotNull(n);
        assertEquals("Evdator", n.getChannelId());
        assertEquals("새 책", shadowOf(n).getContentTitle());
        assertEquals("새 책이 들어왔습니다", shadowOf(n).getContentText());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), opens.getComponent().getClassName());
        // tapped: the inbox lists the reader's notifications
        PushActivity inbox = Robolectric.buildActivity(PushActivity.class, opens).setup().get();
        PushFragment first = (PushFragment) inbox.getSupportFragmentManager().getFragments().get(0);
        SignIn.waitFor(() -> first.adapter.getItemCount() > 0);
        assertTrue(first.adapter.getItemCount() > 0);
    }

    @Test
    public void pushIsDroppedWhenTurnedOffInSettings() throws Exception {
        AppPreferences.putBoolean2("KEY_PUSH_NOTI", false);
        try {
            assertNull(deliver("새 책", "본문"));
        } finally {
            AppPreferences.remove2("KEY_PUSH_NOTI");
        }
    }
}
