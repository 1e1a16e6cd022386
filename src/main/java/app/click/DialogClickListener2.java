package app.click;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 passes TRUE to target. Every other kind invokes target, and only when target is
 * non-null. The dialog is dismissed in both cases.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
   public final Object target;
   public final int kind;

   public DialogClickListener2(kotlin.Function<?> target,int kind){
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;

      switch(kind){
         case 0:{
            Function1 doing = (Function1)this.target;
            doing.invoke(Boolean.TRUE);
            dialog.dismiss();
            return;
         }
         default:{
            Function0 action = (Function0)this.target;
            if (action != null) {
               action.invoke();
            }
            dialog.dismiss();
            return;
         }
      }
   }
}
