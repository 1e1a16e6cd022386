/*
 * A function for the book-info screen that sends a read-book edit request, or removes only the
 * progress views when no user token is available. The request's results come back on the main
 * thread and are handled by objects built on the same activity.
 */
package app.home.bookinfo;

import android.view.View;
import android.view.ViewGroup;

import app.callback.ActionHandler;
import app.callback.CallbackDispatcher3;
import kotlin.collections.IntIterator;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import app.image.LibrarySync;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class ReadBookEditAction extends Lambda implements Function0 {
    public final UpdateBookInfoActivity2 activity;

    public ReadBookEditAction(UpdateBookInfoActivity2 activity2) {
        super(0);
        this.activity = activity2;
    }

    @Override
    public Object invoke() {
        boolean blank;
        LibrarySync.Companion companion = LibrarySync.Companion;
        String userToken = companion.getUserToken();
        // A null token and a blank token are treated alike, as signed out.
        if (userToken == null || kotlin.text.StringsKt.isBlank(userToken)) {
            blank = true;
        } else {
            blank = false;
        }
        if (blank) {
            ViewGroup viewGroup = (ViewGroup) this.activity.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
            // Walks child indices from last to first, so removing one child does not shift those
            // still to be visited.
            Iterator iterator = ViewUtilsKt.childIterator(viewGroup, 0);
            while (iterator.hasNext()) {
                View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                    viewGroup.removeView(childAt);
                }
            }
        } else {
            UpdateBookInfoActivity2 activity2 = this.activity;
            // The token is read again here. The subscription joins the activity's disposables, so
            // onDestroy cancels it if the screen closes first.
            activity2.disposables.add(this.activity.api.GetReadBookEdit(companion.getUserToken(), this.activity.bookCode, "A", 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionHandler(activity2, 11), new CallbackDispatcher3(activity2, 7)));
        }
        return Unit.INSTANCE;
    }
}
