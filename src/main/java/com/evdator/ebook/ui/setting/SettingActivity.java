/*
 * Runs the settings screen: onCreate inflates the layout, gets the LoginController view model and
 * wires rows, checkboxes and header views to their listeners. It then starts an in-app update
 * query and calls bindObservers. The view model's data changes and the save-path stream are
 * subscribed into screenDisposables, which onDestroy clears. Checkbox states are read from
 * AppPreferences before their change listeners are attached. observeLoginState logs out and then
 * reloads the current user, and the overridden getters hand the base activity views from the
 * included offline-mode layout.
 */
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
import app.databinding.FilterOptionsBinding;
import app.viewer.ActionCallback;
import app.dispatch.ResultHandler;
import app.image.LibrarySync;
import app.login.LoginController;
import app.data.AppPreferences;
import app.setting.PushSwitchListener;
import app.setting.SavePathSettings;
import app.setting.SettingClickListener;
import app.setting.SettingLinkClickListener;
import app.setting.SettingSwitchListener;
import app.notes.AnnotationViewModelBase;

import com.evdator.ebook.api.API;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseViewModelActivity and supplies it with views through the getter overrides below, all
 * read from binding. binding and loginViewModel stay null until onCreate assigns them.
 */
public final class SettingActivity extends BaseViewModelActivity {
    public API api = new API();
    public FilterOptionsBinding binding;
    /**
     * Assigned a new CompositeDisposable in onCreate. It is public, so other code such as
     * DeviceNameSetter's counterparts can add to it. It is distinct from screenDisposables.
     */
    public CompositeDisposable disposables;
    /**
     * Null until onCreate. Any use before then goes through the
     * throwUninitializedPropertyAccessException branches.
     */
    public LoginController loginViewModel;
    /**
     * Made once per activity instance. After onDestroy disposes it, RxJava disposes anything added
     * later at once.
     */
    private final CompositeDisposable screenDisposables = new CompositeDisposable();
    public static final int DEFAULT_VALUE = 0;

    /**
     * Builds and subscribes a chain that runs logout, then fetches the current user, waits 100 ms
     * on the computation scheduler and delivers the result on the main thread.
     * Completable.fromAction is lazy, so logout runs only on subscribe, not when this method
     * builds the chain. The returned Disposable is not added to any composite here, so the caller
     * owns it. It throws UninitializedPropertyAccessException if called before onCreate.
     */
    public final Disposable observeLoginState(DialogInterface loadingDialog) {
        LoginController loginViewModel = this.loginViewModel;
        if (loginViewModel != null) {
            // The local session goes first (user row, saved codes, book files), then the stored users are read.
            Single single = Completable.fromAction(loginViewModel::logout).andThen(loginViewModel.currentUser());
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            // These checks repeat RxJava's own argument checks; with the constants above they
            // always pass.
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            Single delayed = single.delay(100L, unit, scheduler).observeOn(AndroidSchedulers.mainThread());
            // Success redraws the login row from the view model; an error gets the dialog the caller opened.
            ActionCallback onSuccess = new ActionCallback(this, loginViewModel, 6);
            ResultHandler onError = new ResultHandler(this, loadingDialog, 5);
            // Disposing the returned handle before the 100 ms pass drops the pending result, so
            // neither callback runs.
            return delayed.subscribe(onSuccess, onError);
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
        throw null;
    }

    /**
     * Shows a short toast, since duration 0 is Toast.LENGTH_SHORT, and then asks LibrarySync to
     * restart the app. The DialogInterface argument is not used.
     */
    public final void showLogoutAndRestart(DialogInterface dialogInterface) {
        Toast.makeText(this, getString(com.evdator.aladin.R.string.bt_alert_057), 0).show();
        LibrarySync.Companion.restartApp(this);
        throw null;
    }

    /**
     * Each getter below returns one view from offlineModeInclude for the base class. All of them
     * throw UninitializedPropertyAccessException when called before onCreate has set binding.
     */
    @Override
    public ImageView getSecondaryImage() {
        FilterOptionsBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.offlineModeInclude.epubIcon;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The include's progress bar, by the same binding check.
     */
    @Override
    public ProgressBar getProgressBar() {
        FilterOptionsBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.offlineModeInclude.progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The include's cancel button.
     */
    @Override
    public ImageButton getImageButton() {
        FilterOptionsBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.offlineModeInclude.ibCancel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The include's message text, the same view onCreate marks selected.
     */
    @Override
    public TextView getTitleText() {
        FilterOptionsBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.offlineModeInclude.tvProgressMessage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The clickable container of the include.
     */
    @Override
    public View getClickableView() {
        FilterOptionsBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.offlineModeInclude.clResponse;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The include's cover image.
     */
    @Override
    public ImageView getOverlayImage() {
        FilterOptionsBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding.offlineModeInclude.coverImg;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The setup order matters. binding comes first because every later step reads it. The view
     * model comes before the subscriptions that use it. Checkbox values are set before their
     * listeners, and bindObservers runs last. Each re-read of binding is guarded by a null check
     * that throws. binding is assigned at the start, so those checks pass unless something clears
     * the field in between.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewModel viewModel;
        AppUpdateManager create;
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout, sets it as the content view and returns its
        // generated binding. The cast below fails with ClassCastException if that binding is not a
        // FilterOptionsBinding.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, com.evdator.aladin.R.layout.activity_setting);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.layout.activity_setting)");
        this.binding = (FilterOptionsBinding) dataBinding;
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // A null canonical name skips all setup and falls through to the IllegalArgumentException
        // at the end.
        String canonicalName = LoginController.class.getCanonicalName();
        if (canonicalName != null) {
            // ViewModelProvider.get reuses an instance kept in the store (e.g. after a
            // configuration change) and otherwise has the factory make one.
            viewModel = new ViewModelProvider(store, factory).get(LoginController.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "of(this).get(LoginController::class.java)");
            this.loginViewModel = (LoginController) viewModel;
            // A new composite on each onCreate, so a recreated activity never inherits
            // subscriptions from an earlier instance.
            this.disposables = new CompositeDisposable();
            FilterOptionsBinding settingBinding = this.binding;
            if (settingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // TextView scrolls marquee-ellipsized text only while selected, so this lets a long
            // progress message move if the layout asks for marquee.
            settingBinding.offlineModeInclude.tvProgressMessage.setSelected(true);
            // The LoginController is used through its AnnotationViewModelBase type, which declares
            // dataChangeSubject.
            AnnotationViewModelBase baseViewModel = this.loginViewModel;
            if (baseViewModel != null) {
                Observable events = baseViewModel.dataChangeSubject;
                // A data change of the login view model redraws the login row (ActionCallback's settings branch).
                ActionCallback eventConsumer = new ActionCallback(this, baseViewModel, 6);
                // Functions.ON_ERROR_MISSING sends any error on these two streams to
                // RxJavaPlugins.onError rather than to a screen handler.
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer<Object> onSubscribe = Functions.emptyConsumer();
                // This subscription and the save-path one below are disposed in onDestroy, so they
                // follow the activity's lifetime, not the view model's or SavePathSettings'.
                DisposableKt.addTo(events.subscribe(eventConsumer, onError, onComplete, onSubscribe), this.screenDisposables);
                SavePathSettings savePathSettings = SavePathSettings.instance;
                // savePathFlow is static and outlives this screen. Only the disposal in onDestroy
                // detaches this activity's handler from it.
                DisposableKt.addTo(SavePathSettings.savePathFlow.subscribe(new Ad(this, 22), onError, onComplete, onSubscribe), this.screenDisposables);
                settingBinding = this.binding;
                if (settingBinding != null) {
                    // The header title is a fixed literal, not a string resource.
                    settingBinding.sectionHeader.titleText.setText("설정");
                    settingBinding = this.binding;
                    if (settingBinding != null) {
                        // GONE removes the menu icon from layout, so it takes no space, unlike
                        // INVISIBLE.
                        settingBinding.sectionHeader.menuIcon.setVisibility(View.GONE);
                        if (Intrinsics.areEqual("standard", "eink")) {
                            settingBinding = this.binding;
                            if (settingBinding != null) {
                                settingBinding.sectionHeader.backIcon.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        settingBinding = this.binding;
                        if (settingBinding != null) {
                            // From here each clickable row gets a listener object holding this
                            // activity and an integer. The same listener class appears with
                            // different integers for different rows, for example
                            // SettingClickListener with 1 for rowEight and 0 for rowNine.
                            settingBinding.countText.setOnClickListener(new ClickDispatcher2(this, 16));
                            settingBinding = this.binding;
                            if (settingBinding != null) {
                                settingBinding.rowTwo.setOnClickListener(new ClickHandler(this, 15));
                                settingBinding = this.binding;
                                if (settingBinding != null) {
                                    settingBinding.rowFour.setOnClickListener(new ScreenClickListener(this, 15));
                                    settingBinding = this.binding;
                                    if (settingBinding != null) {
                                        settingBinding.subtitleText.setOnClickListener(new ViewClickDispatcher(this, 19));
                                        settingBinding = this.binding;
                                        if (settingBinding != null) {
                                            CheckBox pushCheckBox = settingBinding.checkBoxOne;
                                            AppPreferences preferences = AppPreferences.instance;
                                            // The push checkbox defaults to checked when
                                            // KEY_PUSH_NOTI has never been saved.
                                            pushCheckBox.setChecked(preferences.getBoolean("KEY_PUSH_NOTI", true));
                                            settingBinding = this.binding;
                                            if (settingBinding != null) {
                                                // The listener is attached only after setChecked, so
                                                // restoring the stored value does not fire
                                                // PushSwitchListener.
                                                settingBinding.checkBoxOne.setOnCheckedChangeListener(new PushSwitchListener(this));
                                                settingBinding = this.binding;
                                                if (settingBinding != null) {
                                                    settingBinding.rowEight.setOnClickListener(new SettingClickListener(this, 1));
                                                    settingBinding = this.binding;
                                                    if (settingBinding != null) {
                                                        // Unlike the push box, the data-popup box is read
                                                        // with no explicit default value.
                                                        settingBinding.checkBoxTwo.setChecked(preferences.getBooleanOrFalse("KEY_DATA_POPUP"));
                                                        settingBinding = this.binding;
                                                        if (settingBinding != null) {
                                                            // This listener is also attached after the stored
                                                            // state is applied, for the same reason as the push
                                                            // box.
                                                            settingBinding.checkBoxTwo.setOnCheckedChangeListener(new SettingSwitchListener(this, 0));
                                                            settingBinding = this.binding;
                                                            if (settingBinding != null) {
                                                                settingBinding.rowThree.setOnClickListener(new SettingLinkClickListener(this, 1));
                                                                settingBinding = this.binding;
                                                                if (settingBinding != null) {
                                                                    settingBinding.rowFive.setOnClickListener(new FlInkClickListener(this, 14));
                                                                    settingBinding = this.binding;
                                                                    if (settingBinding != null) {
                                                                        settingBinding.rowNine.setOnClickListener(new SettingClickListener(this, 0));
                                                                        settingBinding = this.binding;
                                                                        if (settingBinding != null) {
                                                                            settingBinding.rowSeven.setOnClickListener(new ViewClickListener(this, 11));
                                                                            settingBinding = this.binding;
                                                                            if (settingBinding != null) {
                                                                                settingBinding.rowSix.setOnClickListener(new SettingLinkClickListener(this, 0));
                                                                                settingBinding = this.binding;
                                                                                if (settingBinding != null) {
                                                                                    // The version label is a fixed literal in code.
                                                                                    settingBinding.titleText.setText("1.0.17");
                                                                                    // The in-app update manager; its answer shows or hides the update row.
                                                                                    create = AppUpdateManagerFactory.create(this);
                                                                                    Intrinsics.checkNotNullExpressionValue(create, "create(this)");
                                                                                    // Only success has a listener, so a failed update
                                                                                    // query leaves the update row as the layout defines
                                                                                    // it.
                                                                                    create.getAppUpdateInfo().addOnSuccessListener(new ReactiveCallbackRouter(this, 17));
                                                                                    settingBinding = this.binding;
                                                                                    if (settingBinding != null) {
                                                                                        settingBinding.rowOne.setOnClickListener(new ClickDispatcher(this, 19));
                                                                                        // Runs only after every view above has been bound,
                                                                                        // so observers can safely touch them.
                                                                                        bindObservers();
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
        // Reached only when LoginController has no canonical name. The message matches the one
        // ViewModelProvider uses.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy cuts the two screen subscriptions while the views still
        // exist, so no late emission reaches a destroyed screen.
        this.screenDisposables.dispose();
        super.onDestroy();
    }
}
