/*
 * Text watcher on LoginActivity that keeps the password toggle visible while the text is non-empty
 * and invisible while it is empty. The before and after callbacks only check their argument.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.LoginBinding;
import app.db.CommonUtil;

import com.evdator.ebook.ui.login.LoginActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public SearchTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CommonUtil.checkParameterNotNull(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CommonUtil.checkParameterNotNull(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CommonUtil.checkParameterNotNull(charSequence, "s");
        // Runs on every edit. Typing one character shows the toggle, and deleting back to empty
        // hides it again; visibility 4 keeps the toggle's layout space.
        if (charSequence.length() > 0) {
            LoginBinding binding = this.activity.binding;
            if (binding != null) {
                binding.passwordToggle.setVisibility(0);
                return;
            } else {
                // A binding that is still null takes the lateinit error path; the throw null marks
                // this path as one that never returns.
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
        } else {
            LoginBinding binding2 = this.activity.binding;
            if (binding2 != null) {
                binding2.passwordToggle.setVisibility(4);
                return;
            }
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }
}
