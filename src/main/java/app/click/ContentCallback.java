/*
 * Bridges the RenameDialog callback to a Kotlin function that receives the dialog's input text.
 */
package app.click;

import kotlin.Unit;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function1;

public final class ContentCallback implements RenameDialog.Callback {
    public final Function1<String, Unit> callback;

    public final RenameDialog dialog;

    @Override
    public void accept(String content) {
        CommonUtil.checkParameterNotNull(content, "content");
        // The value forwarded is read from dialog.getInputText(), not from the content argument,
        // which only goes to the null check.
        this.callback.invoke(this.dialog.getInputText());
    }

    public ContentCallback(Function1<? super String, Unit> callback, RenameDialog dialog) {
        this.callback = (Function1<String, Unit>) callback;
        this.dialog = dialog;
    }
}
