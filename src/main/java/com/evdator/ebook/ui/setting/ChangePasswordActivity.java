/*
 * Validates a three-field password form as the user types, and switches error highlights and
 * messages on and off. The activity registers itself as the text watcher on all three inputs in
 * onCreate, so every edit reruns afterTextChanged. That method rereads every field rather than
 * using only the changed text. The PwdChangeController view model is resolved lazily through
 * ViewModelLazy, backed by ViewModelStoreProvider and DefaultViewModelFactoryProvider, and is
 * first created when afterTextChanged reads its passwordPattern. binding must be set by onCreate
 * before any watcher fires, or the repeated null checks throw an uninitialized-property exception.
 */
package com.evdator.ebook.ui.setting;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.click.ActionClickListener;
import app.click.ViewClickListener;
import app.databinding.InputFormBinding;
import app.setting.PwdChangeController;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.EvdatorActivity;

import java.util.Objects;
import java.util.regex.Matcher;


public final class ChangePasswordActivity extends EvdatorActivity implements TextWatcher {
    public static final int DEFAULT_VALUE = 0;
    public InputFormBinding binding;
    /**
     * Built in the constructor but resolved only on the first getValue. After that, the same
     * PwdChangeController from this activity's ViewModelStore is returned.
     */
    public final Lazy viewModel;

    @Override
    public void afterTextChanged(Editable editable) {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        String name = inputFormBinding.nameInput.getText().toString();
        InputFormBinding inputFormBinding2 = this.binding;
        if (inputFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        String email = inputFormBinding2.emailInput.getText().toString();
        InputFormBinding inputFormBinding3 = this.binding;
        if (inputFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        String password = inputFormBinding3.passwordInput.getText().toString();
        // passwordInput is marked activated and errorText shown (0 is VISIBLE, 8 is GONE) only
        // when the password field is non-empty and differs from emailInput. For example, password
        // "ab" with email "ac" gives mismatch true, while an empty password never flags.
        boolean validPassword = password.length() > 0;
        boolean mismatch;
        if (validPassword && !Intrinsics.areEqual(password, email)) {
            mismatch = true;
        } else {
            mismatch = false;
        }

        InputFormBinding inputFormBinding4 = this.binding;
        if (inputFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding4.passwordInput.setActivated(mismatch);
        InputFormBinding inputFormBinding5 = this.binding;
        if (inputFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding5.errorText.setVisibility(mismatch ? 0 : 8);
        // exactName compares emailInput with nameInput; together with the pattern result below, it
        // decides whether the title warning appears and which text it shows.
        boolean exactName = Intrinsics.areEqual(email, name);
        PwdChangeController pwdChangeController = (PwdChangeController) this.viewModel.getValue();
        Objects.requireNonNull(pwdChangeController);
        Intrinsics.checkNotNullParameter(email, "text");
        // find looks for any match of the view model's pattern anywhere in the emailInput text,
        // not a match of the whole string.
        Matcher matcher = pwdChangeController.passwordPattern.matcher(email);
        boolean found = matcher.find();
        boolean isValid = false;
        if (email.length() > 0) {
            isValid = true;
        }

        // Flag an error when the new password equals the current one or does not match the pattern
        if (!isValid || !exactName && found) {
            isValid = false;
        }

        // titleText shows the same-as-current message if emailInput equals nameInput, else the
        // pattern message. When isValid is false, the old text is left in place and only hidden
        // below.
        if (isValid) {
            int patternText;
            if (exactName) {
                patternText = R.string.change_password_same_current;
            } else {
                patternText = R.string.change_password_pattern;
            }

            InputFormBinding inputFormBinding6 = this.binding;
            if (inputFormBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            inputFormBinding6.titleText.setText(this.getString(patternText));
        }

        InputFormBinding inputFormBinding7 = this.binding;
        if (inputFormBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // emailInput's activated state and titleText's visibility both follow isValid, so the
        // highlight and the message appear and disappear together.
        inputFormBinding7.emailInput.setActivated(isValid);
        InputFormBinding inputFormBinding8 = this.binding;
        if (inputFormBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        int visibility;
        if (isValid) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        inputFormBinding8.titleText.setVisibility(visibility);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout as the content view and returns its binding. It must
        // be stored before the watchers are attached, because afterTextChanged reads this.binding
        // on every edit.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l…activity_change_password)");
        this.binding = (InputFormBinding) viewDataBinding;
        this.binding.toolbar.titleText.setText(this.getString(R.string.change_password));
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding.toolbar.icon.setOnClickListener(new ActionClickListener(this, 14));
        inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding.nameInput.addTextChangedListener(this);
        inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding.emailInput.addTextChangedListener(this);
        inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding.passwordInput.addTextChangedListener(this);
        inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        inputFormBinding.submitButton.setOnClickListener(new ViewClickListener(this, 10));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only wires the lazy view model; neither the activity's ViewModelStore nor its default
     * factory is asked for until the lazy value is first read.
     */
    public ChangePasswordActivity() {
        DefaultViewModelFactoryProvider factoryProducer = new DefaultViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PwdChangeController.class), new ViewModelStoreProvider(this), factoryProducer);
    }
}
