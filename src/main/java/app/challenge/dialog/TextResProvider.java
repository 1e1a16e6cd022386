/*
 * Reads the int under KEY_TEXT_RES from the dialog's arguments; requireArguments throws when none
 * were set, and a missing key yields 0.
 */
package app.challenge.dialog;

public final class TextResProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

    public final ChallengeNoticeDialog dialog;

    public TextResProvider(ChallengeNoticeDialog challengeEndDialog2)
    {
        super(0);
        this.dialog = challengeEndDialog2;
    }

    @Override
    public Object invoke()
    {
        return this.dialog.requireArguments().getInt("KEY_TEXT_RES");
    }
}
