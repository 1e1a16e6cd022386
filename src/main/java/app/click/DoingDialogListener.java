/*
 * Reports true to its Function1 callback and then dismisses the dialog.
 */
package app.click;

import android.content.DialogInterface;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;

public final class DoingDialogListener implements DialogInterface.OnClickListener {
   public final Function1 doing;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The button index is ignored, so every button this listener is set on gives the same
      // result.
      Function1 doing = this.doing;
      CommonUtil.checkParameterNotNull(doing, "$doing");
      doing.invoke(Boolean.TRUE);
      dialog.dismiss();
   }

   public DoingDialogListener(Function1 doing) {
      this.doing = doing;
   }
}
