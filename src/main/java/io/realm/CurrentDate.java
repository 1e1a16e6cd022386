package io.realm;

import java.util.Date;

/**
 * The app's own date helper, which the shrinker moved into Realm's package: now, for a stamp in
 * the given pattern.
 */
public final class CurrentDate {
    private CurrentDate() {
    }

    public static Date now(String pattern) {
        return new Date();
    }
}
