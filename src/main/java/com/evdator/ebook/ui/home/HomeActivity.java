/*
 * Fills the home screen content on top of HomeActivity2 by loading the saved logo into the logo
 * view and wiring the two header buttons to click listeners.
 */
package com.evdator.ebook.ui.home;

import android.graphics.drawable.Drawable;

import com.evdator.aladin.R;

import app.util.ImageLoader;

import app.click.ViewClickListener;
import app.click.TypedRequestBuilder;
import app.click.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.home.bookinfo.HomeActivity2;

import app.data.AppPreferences;

import app.image.LibrarySync;

public final class HomeActivity extends HomeActivity2 {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void setupContent() {
        // The logo path comes from a saved preference that may be null. It is combined with the
        // image base URL when present.
        String logoPath = AppPreferences.getStringOrNull("KEY_SAVE_LOGO_URL");
        String logoUrl = logoPath == null ? null : Intrinsics.stringPlus(LibrarySync.imageBaseUrl, logoPath);
        TypedRequestBuilder<Drawable> request = (TypedRequestBuilder<Drawable>) ImageLoader.with(this).load(logoUrl);
        // The bundled logo is set as the placeholder before the request targets the binding's logo
        // view.
        request.placeholder(R.drawable.evdator_logo_s);
        request.into(getBinding().logoImage);

        // Each listener gets this activity plus an integer code, 2 for the action button and 1 for
        // the option button; the listener classes decide what each code does.
        getBinding().actionButton.setOnClickListener(new ActionClickListener(this, 2));
        getBinding().optionButton.setOnClickListener(new ViewClickListener(this, 1));
    }
}
