/*
 * RxJava consumer for LoginActivity whose variant meaning is the reverse of
 * LoginFailureCallback's: here 0 handles success and any other value handles an error. Both
 * branches remove the progress views tagged with the shared tag string from the content root. On
 * success it then calls moveSplash. On error it first calls dismissGnLoginFragment and afterwards
 * hands the Throwable to handleLoginError.
 */
package app.login;

import android.view.View;
import android.view.ViewGroup;

import app.db.CommonUtil;
import kotlin.ranges.RangesKt;
import kotlin.collections.IntIterator;

import io.reactivex.functions.Consumer;

import com.evdator.ebook.ui.login.LoginActivity;

import java.util.Iterator;

public final class LoginOutcomeCallback implements Consumer {
    public final int variant;
    public final LoginActivity activity;

    public LoginOutcomeCallback(LoginActivity loginActivity, int i) {
        this.variant = i;
        this.activity = loginActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (this.variant != 0) {
            LoginActivity loginActivity = this.activity;
            Throwable th = (Throwable) obj;
            int i = LoginActivity.DEFAULT_VALUE;
            CommonUtil.checkParameterNotNull(loginActivity, "this$0");
            CommonUtil.checkParameterNotNull(th, "error");
            loginActivity.dismissGnLoginFragment();
            ViewGroup viewGroup = (ViewGroup) loginActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Removes children tagged progress_2312731, from the last child down.
            Iterator it = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
            // Walking downward keeps the remaining indexes valid while removing: deleting child 2
            // of three leaves children 0 and 1 where they were.
            while (it.hasNext()) {
                View childAt = viewGroup.getChildAt(((IntIterator) it).nextInt());
                if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                    viewGroup.removeView(childAt);
                }
            }
            loginActivity.handleLoginError(th);
            return;
        }
        LoginActivity loginActivity2 = this.activity;
        // The Boolean's value is not read, so false leads to moveSplash just as true does.
        Boolean bool = (Boolean) obj;
        int i2 = LoginActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(loginActivity2, "this$0");
        CommonUtil.checkParameterNotNull(bool, "it");
        ViewGroup viewGroup2 = (ViewGroup) loginActivity2.getWindow().getDecorView().findViewById(android.R.id.content);
        Iterator it2 = RangesKt.downTo(viewGroup2.getChildCount() - 1, 0).iterator();
        while (it2.hasNext()) {
            View childAt2 = viewGroup2.getChildAt(((IntIterator) it2).nextInt());
            if (childAt2 != null && CommonUtil.equalsNullable("progress_2312731", childAt2.getTag())) {
                viewGroup2.removeView(childAt2);
            }
        }
        // Called only after every tagged progress view has been removed.
        loginActivity2.moveSplash();
    }
}
