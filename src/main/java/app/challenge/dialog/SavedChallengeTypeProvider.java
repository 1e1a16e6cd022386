/*
 * Zero-argument function, shared through one static instance, that restores the last saved
 * challenge type from app preferences and falls back to None when nothing is stored.
 */
package app.challenge.dialog;

import app.challenge.ChallengeType;
import app.data.AppPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SavedChallengeTypeProvider extends Lambda implements Function0 {
    public static final SavedChallengeTypeProvider INSTANCE = new SavedChallengeTypeProvider();

    public SavedChallengeTypeProvider() {
        super(0);
    }


    @Override
    public Object invoke() {
        ChallengeType none = ChallengeType.None;
        // Stored as the enum ordinal; -1 when nothing has been saved
        int type = AppPreferences.preferences.getInt("KEY_CHALLENGE_TYPE", -1);
        // The stored ordinal indexes ChallengeType.values(), so it must be below its length; for
        // example, 2 maps to the third constant and -1 maps to None.
        return type >= 0 ? ChallengeType.values()[type] : none;
    }
}
