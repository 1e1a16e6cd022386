/*
 * Kotlin one-argument function that handles a PasswordChangeResult for ChangePasswordActivity. It
 * shows an accept alert with the result's message, then removes the progress overlay views from
 * the activity's content view, and returns Unit.
 */
package app.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.view.ViewGroup;

import app.home.bookinfo.ViewUtilsKt;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

import java.util.Iterator;
import java.util.Objects;

public final class ChangePasswordEventHandler extends Lambda implements Function1 {
    public final ChangePasswordActivity activity;

    @Override
    public Object invoke(Object o) {
        PasswordChangeResult result = (PasswordChangeResult) o;

        ChangePasswordActivity activity = this.activity;
        // Throws NullPointerException before any UI work if the handler was built without an
        // activity.
        Objects.requireNonNull(activity);

        // A Message alert (the change went through) gets FinishActivityAction and an Error alert gets NoOpAction. Any other
        // result shows no alert.
        if (!(result instanceof PasswordChangeResult.Error)) {
            if (result instanceof PasswordChangeResult.Message) {
                activity.showAcceptAlert(((PasswordChangeResult.Message) result).message, false, new FinishActivityAction(activity));
            }
        } else {
            activity.showAcceptAlert(((PasswordChangeResult.Error) result).message,
                    false, NoOpAction.instance);
        }

        // android.R.id.content is the frame that holds the activity's layout, and only its direct
        // children are checked.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // Remove the progress overlay views from the content view.
        Iterator it = ViewUtilsKt.childIterator(parent, 0);
        while (it.hasNext()) {
            View child = parent.getChildAt(((kotlin.collections.IntIterator) it).nextInt());
            // areEqual is null-safe, so children without a tag are kept.
            if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                parent.removeView(child);
            }
        }

        return Unit.INSTANCE;
    }

    public ChangePasswordEventHandler(ChangePasswordActivity activity) {
        super(1);
        this.activity = activity;
    }
}
