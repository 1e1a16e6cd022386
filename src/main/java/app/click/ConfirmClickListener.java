/*
 * Dialog click handler for a positive answer: it passes doing to CommonUtil.checkParameterNotNull,
 * calls it with true, then dismisses the dialog.
 */
package app.click;

import android.content.DialogInterface;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Function1 doing;

    @Override
    public final void onClick(DialogInterface dialogInterface, int count) {
        Function1 doing = this.doing;
        CommonUtil.checkParameterNotNull(doing, "$doing");
        Boolean valueOf = true;
        doing.invoke(valueOf);
        // Dismiss runs only after doing returns normally.
        dialogInterface.dismiss();
    }

    public ConfirmClickListener(Function1 doing) {
        this.doing = doing;
    }
}
