package app.click;

import android.content.DialogInterface;

import app.db.CommonUtil;
import app.event.EventLiveData;
import app.function.NullaryFunction;
import app.lang.Unit;
import com.evdator.ebook.ui.EvdatorActivity;

public final class CallbackDialogListener implements DialogInterface.OnClickListener {
   public final int caseId;
   public final NullaryFunction doing;

   public CallbackDialogListener(NullaryFunction doing, int caseId) {
      this.caseId = caseId;
      this.doing = doing;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      NullaryFunction doing;
      // Case 0 requires a callback and dismisses the dialog after running it. The other case
      // allows a null callback, which does nothing, and never dismisses.
      switch(this.caseId) {
      case 0:
         doing = this.doing;
         EventLiveData<Unit> eventSubject = EvdatorActivity.eventSubject;
         CommonUtil.checkParameterNotNull(doing, "$doing");
         doing.onCallActive();
         dialog.dismiss();
         break;
      default:
         doing = this.doing;
         if (doing != null) {
            doing.onCallActive();
         }
      }

   }
}
