/*
 * Dialog click handler that reports a negative answer by calling doing with false and then
 * dismissing the dialog. Unlike ConfirmClickListener, the kind changes only null handling: kind 0
 * passes doing to CommonUtil.checkParameterNotNull first, while any other kind skips the call when
 * doing is null.
 */
package app.click;

import android.content.DialogInterface;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Function1 doing;

    @Override
    public final void onClick(DialogInterface dialogInterface, int count) {
        switch (this.kind) {
            case 0: {
                Function1 doing = this.doing;
                CommonUtil.checkParameterNotNull(doing, "$doing");
                Boolean valueOf = false;
                doing.invoke(valueOf);
                dialogInterface.dismiss();
                break;
            }
            default: {
                Function1 doing = this.doing;
                // A null doing is allowed here, and the dialog is still dismissed.
                if (doing != null) {
                    Boolean valueOf = false;
                    doing.invoke(valueOf);
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }

    public CancelClickListener(Function1 doing, int kind) {
        this.kind = kind;
        this.doing = doing;
    }
}
