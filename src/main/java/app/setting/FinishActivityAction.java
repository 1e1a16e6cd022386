/*
 * Zero-argument Kotlin function that finishes the given ChangePasswordActivity;
 * ChangePasswordEventHandler passes it as the alert action for a Message result.
 */
package app.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final ChangePasswordActivity activity;

    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(ChangePasswordActivity activity) {
        super(0);
        this.activity = activity;
    }
}
