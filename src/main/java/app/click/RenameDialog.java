package app.click;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evdator.aladin.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A small edit dialog (R.layout.dialog_rename): a title, one text field with a clear icon and a
 * confirm button. DeviceManagerActivity renames a device with it: the caller fills the title and
 * the field, sets callback, builds the dialog from builderDelegate and keeps it in dialog.
 */
public final class RenameDialog {

    /** Receives the text when the user confirms. */
    public interface Callback {
        void accept(String content);
    }

    public final Context context;
    public final int themeResId;
    public Callback callback;
    public AlertDialog dialog;
    /** Set on the confirm button: the dialog closes just after the button is released. */
    public final View.OnTouchListener touchListener = new ShowPopupOnTouchListener(this, 0);
    private View view;

    /** The builder shows this dialog's view; the confirm button hands the text to callback. */
    public final Lazy<AlertDialog.Builder> builderDelegate;

    public RenameDialog(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        this.builderDelegate = LazyKt.lazy(() -> {
            getView().findViewById(R.id.tv_edit_confirm).setOnClickListener(new ViewClickListener(this, 0));
            return new AlertDialog.Builder(this.context, this.themeResId).setView(getView());
        });
    }

    /** Inflated on first use; the clear icon empties the field and shows only while it has text. */
    public View getView() {
        if (this.view == null) {
            this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_rename, null);
            this.view.findViewById(R.id.iv_del_device_text).setOnClickListener(new FlInkClickListener(this, 0));
            ((EditText) this.view.findViewById(R.id.et_device_name)).addTextChangedListener(new DeclarationTextWatcher(this));
        }
        return this.view;
    }

    public String getInputText() {
        return ((EditText) getView().findViewById(R.id.et_device_name)).getText().toString();
    }
}
