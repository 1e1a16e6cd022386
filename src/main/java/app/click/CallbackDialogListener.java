/*
 * Runs a stored callback when a dialog button is clicked, and caseId decides whether the dialog is
 * also dismissed.
 */
package app.click;

import android.content.DialogInterface;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;

public final class CallbackDialogListener implements DialogInterface.OnClickListener {
   public final int caseId;
   public final Function0 doing;

   public CallbackDialogListener(Function0 doing, int caseId) {
      this.caseId = caseId;
      this.doing = doing;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Function0 doing;
      // Case 0 runs the callback and then dismisses the dialog. Any other id runs it only if it is
      // non-null and never calls dismiss.
      switch(this.caseId) {
      case 0:
         doing = this.doing;
         CommonUtil.checkParameterNotNull(doing, "$doing");
         doing.invoke();
         dialog.dismiss();
         break;
      default:
         doing = this.doing;
         if (doing != null) {
            doing.invoke();
         }
      }

   }
}
