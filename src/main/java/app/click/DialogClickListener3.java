/*
 * Handles a dialog button by caseId. Case 0 reports false to a Function1 callback and dismisses
 * the dialog. Any other id treats target as a LoungeBookReportDetailActivity and asks it to run a
 * ReadReportUpdateTask behind its network check.
 */
package app.click;

import android.content.DialogInterface;

import app.db.CommonUtil;
import app.declaration.ui.ReadReportUpdateTask;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
   public final int caseId;
   public final Object target;

   public DialogClickListener3(Object target, int caseId) {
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
         doing.invoke(Boolean.FALSE);
         dialog.dismiss();
         break;
      default:
         LoungeBookReportDetailActivity activity = (LoungeBookReportDetailActivity)this.target;
         int defaultValue = LoungeBookReportDetailActivity.defaultIndex;
         CommonUtil.checkParameterNotNull(activity, "this$0");
         // The task is handed to checkNetworkThen rather than run here, so the activity decides
         // whether and when it runs.
         activity.checkNetworkThen(new ReadReportUpdateTask(activity));
      }

   }
}
