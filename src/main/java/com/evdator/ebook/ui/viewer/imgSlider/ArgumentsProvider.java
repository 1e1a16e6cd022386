/*
 * Returns the held fragment's arguments Bundle, which CollectImageSliderFragment parses into
 * PageArgs. If the fragment was created without arguments, invoke throws IllegalStateException
 * naming that fragment, so the slider must be opened with arguments set.
 */
package com.evdator.ebook.ui.viewer.imgSlider;

import android.os.Bundle;
import android.support.v4.media.BuilderAndFactoryOutlines;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(BuilderAndFactoryOutlines.stringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
