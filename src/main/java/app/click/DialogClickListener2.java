package app.click;

import android.content.DialogInterface;

import com.evdator.ebook.ui.EvdatorActivity;

/**
 * Kind 0 passes TRUE to target. Every other kind calls target's b(), and only when target is
 * non-null. The dialog is dismissed in both cases.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
   public final Object target;
   public final int kind;

   public DialogClickListener2(cd.a_2 target,int kind){
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int kind = this.kind;

      switch(kind){
         case 0:{
            ld.l_2 doing = (ld.l_2)this.target;
            tc.b_2<cd.m_2> lazyInit = EvdatorActivity.LAZY_INIT;
            doing.invoke(Boolean.TRUE);
            dialog.dismiss();
            return;
         }
         default:{
            ld.a_2 action = (ld.a_2)this.target;
            if (action != null) {
               action.b();
            }
            dialog.dismiss();
            return;
         }
      }
   }
}
