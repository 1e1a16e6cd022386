package com.evdator.aladin;

/**
 * What the Android build generates for the app module. This build is the standard flavour (the code
 * tells it apart from the "eink" flavour for e-ink readers).
 */
public final class BuildConfig {
    public static final String FLAVOR = "standard";

    private BuildConfig() {
    }
}
