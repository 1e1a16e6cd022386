/*
 * Lazy source of the date text for ChallengeFinishFragment, preferring the "KEY_DATE" string
 * argument over a newly formatted current time.
 */
package app.challenge.dialog;

import android.text.TextUtils;

import java.util.Date;

import app.callback.DisplayUtils;
import kotlin.jvm.functions.Function0;
import app.listeners.BaseViewerViewModel;

public final class DateTextProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final ChallengeFinishFragment<BaseViewerViewModel> dialog;

    public DateTextProvider(ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        super(0);
        this.dialog = challengeFinishFragment;
    }

    // Falls back to the current date when no date was passed in.
    @Override
    public Object invoke() {
        String string = this.dialog.requireArguments().getString("KEY_DATE");
        if (string != null) {
            return string;
        }
        Date date = new Date();
        // The checked pattern literal is not empty, so this expression evaluates to "yyyy.MM.dd
        // HH:mm".
        String pattern = TextUtils.isEmpty("yyyy.MM.dd HH:mm") ? "yyyy-MM-dd HH:mm:ss" : "yyyy.MM.dd HH:mm";
        return DisplayUtils.formatDate(pattern, date, "sdf.format(date)");
    }
}
