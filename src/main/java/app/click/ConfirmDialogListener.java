/*
 * Handles a dialog button in one of two ways chosen by caseId. Case 0 reports true to a Function1
 * callback and dismisses the dialog. Any other id treats target as a SettingActivity and starts a
 * logout request, whose result and error handlers are given both the activity and the dialog.
 */
package app.click;

import android.content.DialogInterface;

import app.data.ActionHandler;
import app.data.CategoryAndProgressAction;
import app.db.CommonUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function1;
import app.image.LibrarySync;
import kotlin.Unit;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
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
      switch(this.caseId) {
      case 0:
         Function1 doing = (Function1)this.target;
         PublishSubject<Unit> eventSubject = EvdatorActivity.Companion.getEventSubject();
         CommonUtil.checkParameterNotNull(doing, "$doing");
         // The callback receives Boolean.TRUE, while DialogClickListener3 case 0 has the same
         // shape but passes FALSE.
         doing.invoke(Boolean.TRUE);
         dialog.dismiss();
         break;
      default:
         SettingActivity activity = (SettingActivity)this.target;
         int defaultValue = SettingActivity.DEFAULT_VALUE;
         CommonUtil.checkParameterNotNull(activity, "this$0");
         // The logout call uses the current user token and is subscribed on the io scheduler, so
         // the network work runs off the main thread; completion and subscription get empty
         // handlers.
         Disposable subscription = activity.api.LogOut(LibrarySync.Companion.getUserToken()).subscribeOn(Schedulers.io()).subscribe(new ActionHandler(activity, dialog, 3), new CategoryAndProgressAction(activity, dialog, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
         CompositeDisposable disposables = activity.disposables;
         // The activity's disposeBag must be initialised before this click, or the lateinit error
         // is raised here.
         if (disposables == null) {
            CommonUtil.throwLateinitError("disposeBag");
            throw null;
         }

         // Adding the subscription to the bag lets the activity dispose of it together with its
         // other work.
         DisposableKt.addTo(subscription, disposables);
      }

   }
}
