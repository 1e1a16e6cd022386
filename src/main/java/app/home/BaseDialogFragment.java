/*
 * Base for dialog fragments that take their host context as a result listener and shape the dialog
 * window once the view exists. The subclass decides through isCanceledOnTouchOutside whether a
 * touch outside the dialog cancels it, and the window gets a transparent background.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.click.ResultListener;
import app.db.CommonUtil;

public abstract class BaseDialogFragment extends DialogFragment {
    public ResultListener listener;

    @Override
    public void onAttach(Context context) {
        CommonUtil.checkParameterNotNull(context, "context");
        super.onAttach(context);
        // A context that does not implement ResultListener throws ClassCastException here. That
        // exception is swallowed, so listener keeps its earlier value, null at first, and
        // subclasses must allow for that.
        try {
            this.listener = (ResultListener) context;
        } catch (Exception unused) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CommonUtil.checkParameterNotNull(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    public abstract boolean isCanceledOnTouchOutside();
}
