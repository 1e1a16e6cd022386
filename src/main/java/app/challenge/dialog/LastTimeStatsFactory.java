package app.challenge.dialog;

import app.challenge.ChallengeResult;
import data.AppPreferences;
import app.function.NullaryFunction;

/**
 * Stateless, so one shared INSTANCE serves every holder. It reads the stored time with default 5
 * and no cap.
 */
public final class LastTimeStatsFactory extends md.j_2 implements NullaryFunction {
    public static final LastTimeStatsFactory INSTANCE = new LastTimeStatsFactory();

    public LastTimeStatsFactory() {
        super(0);
    }

    @Override
    public Object onCallActive() {
        return new ChallengeResult.ChallengeTimed(AppPreferences.instance.getInt("KEY_CHALLENGE_LAST_TIME", 5));
    }
}
