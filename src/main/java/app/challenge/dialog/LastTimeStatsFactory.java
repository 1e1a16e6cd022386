/*
 * Stateless factory, shared through INSTANCE, that builds a timed challenge state from the
 * "KEY_CHALLENGE_LAST_TIME" preference, defaulting to 5; ChallengeViewModel calls it once through
 * its lazy timeState.
 */
package app.challenge.dialog;

import app.challenge.ChallengeResult;
import app.data.AppPreferences;
import kotlin.jvm.functions.Function0;

public final class LastTimeStatsFactory extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final LastTimeStatsFactory INSTANCE = new LastTimeStatsFactory();

    public LastTimeStatsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ChallengeResult.ChallengeTimed(AppPreferences.instance.getInt("KEY_CHALLENGE_LAST_TIME", 5));
    }
}
