/*
 * RxJava consumer for the login flow on LoginActivity, with its behavior picked by variant.
 * Variant 0 receives a Throwable: it removes the progress overlay views from the content root and
 * then passes the error to handleLoginError. Any other variant receives a Boolean and offers the
 * restart dialog.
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

public final class LoginFailureCallback implements Consumer {
    public final int variant;
    public final LoginActivity activity;

    public LoginFailureCallback(LoginActivity loginActivity, int i) {
        this.variant = i;
        this.activity = loginActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (this.variant != 0) {
            LoginActivity loginActivity = this.activity;
            Boolean bool = (Boolean) obj;
            int i = LoginActivity.DEFAULT_VALUE;
            CommonUtil.checkParameterNotNull(loginActivity, "this$0");
            CommonUtil.checkParameterNotNull(bool, "t1");
            // The Boolean's value is not read, so every emission shows the dialog, with a
            // RestartDialogCallback as its result handler.
            loginActivity.showBooleanDialog("일시적인 오류가 발생했습니다 앱을 다시 시작합니다.", new RestartDialogCallback(loginActivity));
            return;
        }
        LoginActivity loginActivity2 = this.activity;
        Throwable th = (Throwable) obj;
        int i2 = LoginActivity.DEFAULT_VALUE;
        CommonUtil.checkParameterNotNull(loginActivity2, "this$0");
        CommonUtil.checkParameterNotNull(th, "error");
        ViewGroup viewGroup = (ViewGroup) loginActivity2.getWindow().getDecorView().findViewById(android.R.id.content);
        // Indexes run from the last child down to 0, so removing a child shifts only children
        // already visited. With three children the order is 2, 1, 0; an empty group produces no
        // indexes.
        Iterator it = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
        while (it.hasNext()) {
            View childAt = viewGroup.getChildAt(((IntIterator) it).nextInt());
            if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                viewGroup.removeView(childAt);
            }
        }
        loginActivity2.handleLoginError(th);
    }
}
