package com.evdator.ebook.ui.setting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.click.BaseViewModelActivity;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickHandler;
import app.click.FlInkClickListener;
import app.click.ScreenClickListener;
import app.click.ViewClickListener;
import callback.Ad;
import app.callback.ReactiveCallbackRouter;
import app.click2.ViewClickDispatcher;
import databinding.ActivitySettingBinding;
import app.viewer.ActionCallback;
import dispatch.ActionErrorCallback;
import event.LoginEventConsumer;
import app.image.LibrarySync;
import login.LoginViewModel;
import prefs.AppPreferences;
import app.setting.PushSwitchListener;
import app.setting.SavePathSettings;
import app.setting.SettingClickListener;
import app.setting.SettingLinkClickListener;
import app.setting.SettingSwitchListener;
import viewmodel.BaseViewModel;

import com.evdator.ebook.api.API;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Settings screen. binding and loginViewModel have no usable defaults: every read checks them for
 * null and ends in throw null, so both must be assigned in onCreate before any method below reads
 * them.
 */
public final class SettingActivity extends BaseViewModelActivity {
    public API api = new API();
    public ActivitySettingBinding binding;
    public CompositeDisposable disposables;
    public LoginViewModel loginViewModel;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Subscribes to loginViewModel.currentUser() and returns the observer, so the caller can keep
     * it and dispose of it later. Does not return if loginViewModel has not been set yet.
     */
    public final Disposable observeLoginState(DialogInterface loadingDialog) {
        LoginViewModel loginViewModel = this.loginViewModel;
        if (loginViewModel != null) {
            Single single = loginViewModel.currentUser();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            // These checks run before the wrapper is built, so a null unit or scheduler fails here
            // with the given message and not later inside the subscription.
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // 100L with TimeUnit.MILLISECONDS is 0.1 s.
            Single delayed = single.delay(100L, unit, scheduler).observeOn(AndroidSchedulers.mainThread());
            // Both outcomes get the same loadingDialog, so whichever callback runs can act on the
            // dialog the caller opened.
            ActionCallback onSuccess = new ActionCallback(this, loadingDialog, 6);
            ActionErrorCallback onError = new ActionErrorCallback(this, loadingDialog, 5);
            return delayed.subscribe(onSuccess, onError);
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
        throw null;
    }

    /**
     * Shows the bt_alert_057 message, then hands off to LibrarySync.finishApplication. Because of
     * the trailing throw, a caller never gets a normal return from this method.
     */
    public final void showLogoutAndRestart(DialogInterface dialogInterface) {
        // Duration 0 is Toast.LENGTH_SHORT. The toast is queued before finishApplication runs.
        Toast.makeText(this, getString(com.evdator.aladin.R.string.bt_alert_057), 0).show();
        LibrarySync.Companion.finishApplication(this);
        throw null;
    }

    /**
     * Each header accessor returns a view from binding.header. There is no fallback, so calling
     * one before onCreate assigns binding does not return a view.
     */
    @Override
    public ImageView getSecondaryImage() {
        ActivitySettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.header.secondaryImage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public ProgressBar getProgressBar() {
        ActivitySettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.header.progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public ImageButton getImageButton() {
        ActivitySettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.header.imageButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public TextView getTitleView() {
        ActivitySettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.header.titleView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View getClickableView() {
        ActivitySettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.header.d;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public ImageView getOverlayImage() {
        ActivitySettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.header.overlayImage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewModel viewModel;
        AppUpdateManager create;
        super.onCreate(savedInstanceState);
        // binding must be assigned first. Every step below, and every accessor above, reads it.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, com.evdator.aladin.R.layout.activity_setting);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.layout.activity_setting)");
        this.binding = (ActivitySettingBinding) dataBinding;
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = LoginViewModel.class.getCanonicalName();
        // canonicalName is null for local and anonymous classes. In that case the whole setup is
        // skipped and the exception at the end is thrown.
        if (canonicalName != null) {
            // Same lookup as ViewModelProvider.get(LoginViewModel.class)
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            viewModel = store.mMap.get(key);
            // If an instance of the right type is already stored under the key, it is reused, for
            // example after a configuration change. The factory is told about it through
            // onRequery.
            if (LoginViewModel.class.isInstance(viewModel)) {
                if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
                }
            } else {
                // A keyed factory also receives the key, so it can tell apart instances stored
                // under different keys.
                if (factory instanceof ViewModelProvider.KeyedFactory) {
                    viewModel = ((ViewModelProvider.KeyedFactory) factory).create(key, LoginViewModel.class);
                } else {
                    viewModel = factory.create(LoginViewModel.class);
                }
                // Storing under an existing key replaces the old entry. The displaced model has
                // onCleared called so its own cleanup still runs.
                ViewModel previous = store.mMap.put(key, viewModel);
                if (previous != null) {
                    previous.onCleared();
                }
            }
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this).get(LoginViewModel::class.java)");
            this.loginViewModel = (LoginViewModel) viewModel;
            // A new container is created on every onCreate, so it does not carry over anything
            // from an earlier instance.
            this.disposables = new CompositeDisposable();
            ActivitySettingBinding settingBinding = this.binding;
            if (settingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A TextView only runs marquee scrolling while it is selected, so the notice text has
            // to be selected here.
            settingBinding.noticeBar.noticeText.setSelected(true);
            BaseViewModel baseViewModel = this.loginViewModel;
            if (baseViewModel != null) {
                Observable events = baseViewModel.dataChangeSubject;
                LoginEventConsumer eventConsumer = new LoginEventConsumer(this, baseViewModel, 6);
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer<Object> onSubscribe = Functions.emptyConsumer();
                // This subscription is paired with the view model's own disposables, not this
                // activity's, so it follows the view model's lifetime.
                DisposableKt.addTo(events.subscribe(eventConsumer, onError, onComplete, onSubscribe), baseViewModel.disposables);
                SavePathSettings savePathSettings = SavePathSettings.INSTANCE;
                // The save-path subscription is paired with SavePathSettings.cacheStore. It is not
                // paired with either disposables container above.
                DisposableKt.addTo(SavePathSettings.savePathFlow.subscribe(new Ad(this, 22), onError, onComplete, onSubscribe), SavePathSettings.cacheStore);
                settingBinding = this.binding;
                if (settingBinding != null) {
                    settingBinding.toolbar.titleView.setText("설정");
                    settingBinding = this.binding;
                    if (settingBinding != null) {
                        // 8 is View.GONE: the view is hidden and takes no layout space.
                        settingBinding.toolbar.menuButton.setVisibility(8);
                        // Both arguments are constants, so this branch is fixed for a build. The
                        // back button is hidden only when the check holds.
                        if (Intrinsics.areEqual("standard", "eink")) {
                            settingBinding = this.binding;
                            if (settingBinding != null) {
                                settingBinding.toolbar.backButton.setVisibility(8);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        settingBinding = this.binding;
                        if (settingBinding != null) {
                            settingBinding.accountMenu.setOnClickListener(new ClickDispatcher2(this, 16));
                            settingBinding = this.binding;
                            if (settingBinding != null) {
                                settingBinding.deviceMenu.setOnClickListener(new ClickHandler(this, 15));
                                settingBinding = this.binding;
                                if (settingBinding != null) {
                                    settingBinding.screenMenu.setOnClickListener(new ScreenClickListener(this, 15));
                                    settingBinding = this.binding;
                                    if (settingBinding != null) {
                                        settingBinding.subtitleText.setOnClickListener(new ViewClickDispatcher(this, 19));
                                        settingBinding = this.binding;
                                        if (settingBinding != null) {
                                            CheckBox pushCheckBox = settingBinding.checkBoxOne;
                                            AppPreferences preferences = AppPreferences.INSTANCE;
                                            // The push setting defaults to true when unsaved. It
                                            // is applied before the listener is attached so that
                                            // restoring the state does not fire
                                            // PushSwitchListener.
                                            pushCheckBox.setChecked(preferences.getBoolean("KEY_PUSH_NOTI", true));
                                            settingBinding = this.binding;
                                            if (settingBinding != null) {
                                                settingBinding.checkBoxOne.setOnCheckedChangeListener(new PushSwitchListener(this));
                                                settingBinding = this.binding;
                                                if (settingBinding != null) {
                                                    settingBinding.pushMenu.setOnClickListener(new SettingClickListener(this, 1));
                                                    settingBinding = this.binding;
                                                    if (settingBinding != null) {
                                                        // Same order as the push box: the stored
                                                        // KEY_DATA_POPUP flag is restored first, then the
                                                        // listener is attached, so the restore does not
                                                        // count as a user change.
                                                        settingBinding.checkBoxTwo.setChecked(preferences.getFlag("KEY_DATA_POPUP"));
                                                        settingBinding = this.binding;
                                                        if (settingBinding != null) {
                                                            settingBinding.checkBoxTwo.setOnCheckedChangeListener(new SettingSwitchListener(this, 0));
                                                            settingBinding = this.binding;
                                                            if (settingBinding != null) {
                                                                settingBinding.dataMenu.setOnClickListener(new SettingLinkClickListener(this, 1));
                                                                settingBinding = this.binding;
                                                                if (settingBinding != null) {
                                                                    settingBinding.einkMenu.setOnClickListener(new FlInkClickListener(this, 14));
                                                                    settingBinding = this.binding;
                                                                    if (settingBinding != null) {
                                                                        settingBinding.noticeMenu.setOnClickListener(new SettingClickListener(this, 0));
                                                                        settingBinding = this.binding;
                                                                        if (settingBinding != null) {
                                                                            settingBinding.helpMenu.setOnClickListener(new ViewClickListener(this, 11));
                                                                            settingBinding = this.binding;
                                                                            if (settingBinding != null) {
                                                                                settingBinding.termsMenu.setOnClickListener(new SettingLinkClickListener(this, 0));
                                                                                settingBinding = this.binding;
                                                                                if (settingBinding != null) {
                                                                                    settingBinding.titleText.setText("1.0.17");
                                                                                    // The in-app update manager; its answer shows or hides the update row.
                                                                                    create = AppUpdateManagerFactory.create(this);
                                                                                    Intrinsics.checkNotNullExpressionValue(create, "create(this)");
                                                                                    create.getAppUpdateInfo().addOnSuccessListener(new ReactiveCallbackRouter(this, 17));
                                                                                    settingBinding = this.binding;
                                                                                    if (settingBinding != null) {
                                                                                        settingBinding.updateMenu.setOnClickListener(new ClickDispatcher(this, 19));
                                                                                        // Runs only after every listener above is attached
                                                                                        // and binding is set.
                                                                                        setupBaseViews();
                                                                                        return;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
            throw null;
        }
        // Reached only when LoginViewModel has no canonical name. The message matches the one
        // ViewModelProvider uses.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
