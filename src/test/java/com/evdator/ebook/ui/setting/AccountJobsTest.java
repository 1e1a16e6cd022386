package com.evdator.ebook.ui.setting;

import static com.evdator.ebook.testing.SignIn.waitFor;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.MainActivity;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.CSActivity;
import com.evdator.ebook.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Change password and customer-service mail from the settings screen; the device manager the login opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /** A fresh store for each test: the jobs here change passwords and devices. */
    @Rule
    public final StandInServer standIn = new StandInServer();

    @Before
    public void setUp() throws Exception {
        ManifestProviders.install();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
    }

    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void changePasswordIsSentAndTheServersAnswerShown() throws Exception {
        SignIn.reader1();
        settings().binding.rowTwo.performClick();
        ChangePasswordActivity activity = next(ChangePasswordActivity.class);
        activity.binding.nameInput.setText("pass1234");
        activity.binding.emailInput.setText("newpass99");
        activity.binding.passwordInput.setText("newpass99");
        activity.binding.submitButton.performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals("\uc131\uacf5", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        SignIn.forget();
    }

    @Test
    public void changePasswordHoldsBackAMismatchAndShowsTheServersRefusal() throws Exception {
        SignIn.reader1();
        settings().binding.rowTwo.performClick();
        ChangePasswordActivity activity = next(ChangePasswordActivity.class);
        activity.binding.nameInput.setText("wrong123");
        activity.binding.emailInput.setText("newpass99");
        activity.binding.passwordInput.setText("newpass98");
        assertEquals(View.VISIBLE, activity.binding.errorText.getVisibility());
        activity.binding.submitButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(dialogMessage());
        activity.binding.passwordInput.setText("newpass99");
        activity.binding.submitButton.performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals("현재 비밀번호가 일치하지 않습니다.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        SignIn.forget();
    }

    @Test
    public void customerServiceMailIsHandedToAMailApp() throws Exception {
        settings().binding.rowThree.performClick();
        next(CSActivity.class).binding.rightColumn.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"helpdesk@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(RuntimeEnvironment.getApplication().getString(R.string.app_name) + " (1.0.17)"));
    }

    @Test
    public void removingAnOldDeviceLetsTheLoginThrough() throws Exception {
        SignIn.forget();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.cpInput.setText("에브데이터 도서관");
        RecyclerView companies = login.binding.searchResultList;
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getItemCount() > 0);
        companies.measure(0, 0);
        companies.layout(0, 0, 1000, 2000);
        companies.findViewHolderForAdapterPosition(0).itemView.performClick();
        login.binding.idInput.setText("reader2");
        login.binding.passwordInput.setText("pass5678");
        login.binding.loginButton.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class, opened.intent).setup().get();
        RecyclerView devices = manager.findViewById(R.id.rv_device_list);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 3);
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 2000);
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2대".contentEquals(((TextView) manager.findViewById(R.id.tv_device_count)).getText()));
        assertEquals("2대", ((TextView) manager.findViewById(R.id.tv_device_count)).getText().toString());
        assertEquals("기기 연결이 해제 되었습니다.", ShadowToast.getTextOfLatestToast());
        manager.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(manager.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        SignIn.forget();
    }
}
