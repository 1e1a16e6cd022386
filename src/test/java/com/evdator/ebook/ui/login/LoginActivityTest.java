package com.evdator.ebook.ui.login;

import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.testing.ManifestProviders;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Log in: the institution picked from the server's list, then id and password, as the user types them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        // A device has its ANDROID_ID from the start; Robolectric's is unset.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity typeLogin(String id, String password) throws InterruptedException {
        LoginActivity activity = fill(id, password);
        activity.binding.loginButton.performClick();
        return activity;
    }

    private static LoginActivity fill(String id, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView list = activity.binding.searchResultList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.binding.idInput.setText(id);
        activity.binding.passwordInput.setText(password);
        return activity;
    }

    @Test
    public void rightPasswordMovesToTheSplash() throws Exception {
        typeLogin("reader1", "pass1234");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = typeLogin("reader1", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void doneWithAnEmptyPasswordIsRefusedWithTheCodesMessage() throws Exception {
        LoginActivity activity = fill("reader1", "");
        activity.binding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.st_alert_003), message.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void fullDevicesOpenTheDeviceManagerWithTheTemporaryToken() throws Exception {
        LoginActivity activity = typeLogin("reader2", "pass5678");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceManagerActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(4004, next.requestCode);
        assertEquals(-102, next.intent.getIntExtra("login_result", 0));
        assertFalse(next.intent.getStringExtra("TEMP_AUTH_TOKEN").isEmpty());
        assertEquals(activity.getString(R.string.st_alert_005), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePasswordStartsHiddenAndTheToggleShowsAndHidesIt() throws Exception {
        LoginActivity activity = fill("reader1", "pass1234");
        TextView password = activity.binding.passwordInput;
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.binding.passwordToggle.performClick();
        assertEquals("pass1234", password.getLayout().getText().toString());
        activity.binding.passwordToggle.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
