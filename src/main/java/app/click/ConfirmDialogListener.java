package app.click;

import android.content.DialogInterface;

import app.data.ActionHandler;
import app.data.CategoryAndProgressAction;
import app.db.CommonUtil;
import app.disposable.DisposeBag;
import app.disposable.Meta;
import app.event.EventLiveData;
import app.function.Function1;
import app.image.LibrarySync;
import app.lang.Unit;
import app.rxfunction.RxActions;
import app.rxutil.RxExtensions;
import io.reactivex.schedulers.Schedulers;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public final int caseId;
   public final Object target;

   public ConfirmDialogListener(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Case 0 is the confirming counterpart that reports true before dismissing. The other case
      // starts a logout request for the settings screen.
      switch(this.caseId) {
      case 0:
         Function1 doing = (Function1)this.target;
         EventLiveData<Unit> eventSubject = EvdatorActivity.eventSubject;
         CommonUtil.checkParameterNotNull(doing, "$doing");
         doing.invoke(Boolean.TRUE);
         dialog.dismiss();
         break;
      default:
         SettingActivity activity = (SettingActivity)this.target;
         int defaultValue = SettingActivity.DEFAULT_VALUE;
         CommonUtil.checkParameterNotNull(activity, "this$0");
         // The request runs on the secondary service. Both result handlers receive the dialog, so
         // whatever happens to it after logout is handled there, not here.
         Meta subscription = activity.api.LogOut(LibrarySync.Companion.getRequestParams()).subscribeOn(Schedulers.io()).subscribe(new ActionHandler(activity, dialog, 3), new CategoryAndProgressAction(activity, dialog, 4), RxActions.EMPTY_ACTION, RxActions.EMPTY_CONSUMER);
         DisposeBag disposables = activity.disposables;
         if (disposables == null) {
            CommonUtil.throwLateinitError("disposeBag");
            throw null;
         }

         // The subscription goes into the activity's dispose bag, so its lifetime follows that
         // bag. The bag must be set before this button can be used.
         RxExtensions.addTo(subscription, disposables);
      }

   }
}
