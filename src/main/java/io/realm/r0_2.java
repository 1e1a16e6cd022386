package io.realm;

import java.util.Date;

/**
 * The app's own date helper, which the shrinker moved into Realm's package: now, for a stamp in
 * the given pattern.
 */
public final class r0_2 {
    private r0_2() {
    }

    public static Date b(String pattern) {
        return new Date();
    }
}
