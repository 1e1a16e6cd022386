package com.evdator.ebook.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import app.realm.sync.EventBusHolder;

import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.login.LoginActivity;

import io.realm.Realm;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs reader1 in through the login screen, as a user does before any screen that needs a session. */
public final class SignIn {
    private SignIn() {
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh install: no user kept from an earlier test's session (tests share the stand-in Realm). */
    public static void forget() {
        Realm realm = EventBusHolder.getRealmOrNull();
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
    }

    public static void reader1() throws Exception {
        ManifestProviders.install();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
        forget();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView list = activity.binding.searchResultList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.binding.idInput.setText("reader1");
        activity.binding.passwordInput.setText("pass1234");
        activity.binding.loginButton.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
