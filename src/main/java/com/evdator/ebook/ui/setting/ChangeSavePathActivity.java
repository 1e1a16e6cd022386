/*
 * Lets the user choose between internal and external storage for book downloads, and colours the
 * two options to mark the current one. onCreate counts the app's external files directories,
 * styles both options once from the layout's selection state, and subscribes to
 * SavePathSettings.savePathFlow so later path changes reach this activity through
 * CallbackDispatcher4. updateTextColors reads hasMultipleExternalStorages, so onCreate sets that
 * field before its first call. The subscription lives in screenDisposables and is disposed in
 * onDestroy.
 */
package com.evdator.ebook.ui.setting;

import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.click2.ViewClickDispatcher;
import app.callback.CallbackDispatcher4;
import app.click.ClickDispatcher2;
import app.search.click.PathSettingClickListener;
import app.setting.SavePathSettings;
import app.deeplink.ThemeHelper;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.EvdatorActivity;

import java.io.File;

public final class ChangeSavePathActivity extends EvdatorActivity {

    /**
     * True when getExternalFilesDirs returned more than one entry. When false, the external option
     * is dimmed while internal is selected.
     */
    public boolean hasMultipleExternalStorages;
    private final CompositeDisposable screenDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_save_path);

        // Toolbar back button
        ((ImageView) this.findViewById(R.id.iv_toolbar_back))
                .setOnClickListener(new ClickDispatcher2(this, 14));

        // Toolbar title string
        ((TextView) this.findViewById(R.id.tv_toolbar_title)).setText("책 다운로드 위치 설정");

        Log.d("evdator", Intrinsics.stringPlus("android os version = ", Integer.valueOf(Build.VERSION.SDK_INT)));

        // getExternalFilesDirs(null) returns one entry per storage volume, and an entry can be
        // null for an unavailable volume. The logging loop skips nulls, but the count below still
        // includes them.
        File[] files = this.getExternalFilesDirs(null);
        Log.d("evdator", "getExternalFilesDirs");
        Intrinsics.checkNotNullExpressionValue(files, "files");

        for (File file : files) {
            if (file != null) {
                Log.d("evdator", Intrinsics.stringPlus("file.getAbsolutePath = ", file.getAbsolutePath()));
            }
        }

        this.hasMultipleExternalStorages = files.length > 1;
        this.updateTextColors(((TextView) this.findViewById(R.id.tv_save_path_internal)).isSelected());
        // With ON_ERROR_MISSING, an error from the flow is not handled here and goes to RxJava's
        // global error handler. Adding the subscription to screenDisposables ties it to this
        // screen's lifetime.
        DisposableKt.addTo(SavePathSettings.savePathFlow.subscribe(new CallbackDispatcher4(this, 19), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()),
                this.screenDisposables);

        // Internal storage selection
        ((TextView) this.findViewById(R.id.tv_save_path_internal))
                .setOnClickListener(PathSettingClickListener.CHANGE_PATH);

        // External storage selection
        ((TextView) this.findViewById(R.id.tv_save_path_external))
                .setOnClickListener(new ViewClickDispatcher(this, 17));
    }

    /**
     * The selected option always gets the theme's main colour, and the other gets plain white or
     * black depending on night mode. The one exception is internal selected with a single storage:
     * the external option then gets the white_apha30 or black_apha30 colour instead.
     */
    public final void updateTextColors(boolean internalStorageSelected) {
        Context context;
        TextView textView;
        int color;
        if (internalStorageSelected) {
            ((TextView) this.findViewById(R.id.tv_save_path_internal))
                    .setTextColor(ThemeHelper.getMainColorInt());
            if (!hasMultipleExternalStorages) {
                textView = (TextView) this.findViewById(R.id.tv_save_path_external);
                context = this.getBaseContext();
                color = ThemeHelper.isNightModeEnabled() ?
                        R.color.white_apha30 : R.color.black_apha30;
                color = ContextCompat.getColor(context, color);
            } else {
                if (ThemeHelper.isNightModeEnabled()) {
                    textView = (TextView) this.findViewById(R.id.tv_save_path_external);
                    context = this.getBaseContext();
                    color = R.color.white;
                    color = ContextCompat.getColor(context, color);
                } else {
                    textView = (TextView) this.findViewById(R.id.tv_save_path_external);
                    context = this.getBaseContext();
                    color = R.color.black;
                    color = ContextCompat.getColor(context, color);
                }
            }

            textView.setTextColor(color);
        } else {
            ((TextView) this.findViewById(R.id.tv_save_path_external))
                    .setTextColor(ThemeHelper.getMainColorInt());
            if (ThemeHelper.isNightModeEnabled()) {
                textView = (TextView) this.findViewById(R.id.tv_save_path_internal);
                context = this.getBaseContext();
                color = R.color.white;
                color = ContextCompat.getColor(context, color);
            } else {
                textView = (TextView) this.findViewById(R.id.tv_save_path_internal);
                context = this.getBaseContext();
                color = R.color.black;
                color = ContextCompat.getColor(context, color);
            }

            textView.setTextColor(color);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops savePathFlow from calling back into an activity
        // that is being torn down.
        this.screenDisposables.dispose();
        super.onDestroy();
    }

    public static final int DEFAULT_VALUE = 0;
}
