package app.click;

import android.content.DialogInterface;

import app.core.ActionHolder;
import app.core.Unit;
import app.db.CommonUtil;
import app.event.EventLiveData;
import app.function.Function1;
import app.function.NullaryFunction;
import com.evdator.ebook.ui.EvdatorActivity;

public final class CallbackClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int count) {
        // Kind 0 requires a non-null callback; other kinds skip a null one but still dismiss.
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.callback;
                // Only read so that the activity class is initialized
                EventLiveData<Unit> subject = EvdatorActivity.eventSubject;
                CommonUtil.checkParameterNotNull(callback, "$doing");
                Boolean valueOf = false;
                callback.invoke(valueOf);
                dialogInterface.dismiss();
                break;
            }
            default: {
                NullaryFunction callback = (NullaryFunction) this.callback;
                if (callback != null) {
                    callback.onCallActive();
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }

    /**
     * Stored as Object: kind 0 casts it to Function1, any other kind to NullaryFunction, so the
     * holder must implement the one its kind uses.
     */
    public CallbackClickListener(ActionHolder callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
