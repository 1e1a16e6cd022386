package app.click;

import android.content.DialogInterface;

import app.db.CommonUtil;
import app.event.EventLiveData;
import app.function.Function1;
import app.lang.Unit;
import com.evdator.ebook.ui.EvdatorActivity;

public final class DoingDialogListener implements DialogInterface.OnClickListener {
   public final Function1 doing;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Function1 doing = this.doing;
      EventLiveData<Unit> eventSubject = EvdatorActivity.eventSubject;
      CommonUtil.checkParameterNotNull(doing, "$doing");
      doing.invoke(Boolean.TRUE);
      dialog.dismiss();
   }

   public DoingDialogListener(Function1 doing) {
      this.doing = doing;
   }
}
