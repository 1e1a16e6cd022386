/*
 * A dialog dismiss listener: whenever a dialog it is attached to closes, it asks the owning
 * HomeActivity2 to show its home popup.
 */
package app.home.bookinfo;

import android.content.DialogInterface;

import app.db.CommonUtil;

public final class OnDismissCallback implements DialogInterface.OnDismissListener {
    public final HomeActivity2 owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        HomeActivity2 activity = this.owner;
        CommonUtil.checkParameterNotNull(activity, "this$0");
        activity.showHomePopup();
    }

    public OnDismissCallback(HomeActivity2 owner) {
        this.owner = owner;
    }
}
