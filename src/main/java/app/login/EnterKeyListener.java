/*
 * Shared, stateless key listener that reports key code 66 as handled, on both key down and key up,
 * and lets every other key pass through.
 */
package app.login;

import android.view.KeyEvent;
import android.view.View;

import com.evdator.ebook.ui.login.LoginActivity;

public final class EnterKeyListener implements View.OnKeyListener {
    public static final EnterKeyListener INSTANCE = new EnterKeyListener();

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = LoginActivity.DEFAULT_VALUE;
        return i == 66;
    }
}
