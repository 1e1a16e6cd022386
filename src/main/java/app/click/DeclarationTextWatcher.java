/*
 * Shows the delete-text icon in the host dialog's view only while the watched text is non-empty.
 * The icon is looked up again on every text change. The before and after callbacks only check
 * their argument for null.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.evdator.aladin.R;

public final class DeclarationTextWatcher implements TextWatcher {
    public final RenameDialog host;

    public DeclarationTextWatcher(RenameDialog renameDialog) {
        this.host = renameDialog ;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int p, int p2, int p3) {
        Intrinsics.checkNotNullParameter(charSequence, "c");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int p, int p2, int p3) {
        Intrinsics.checkNotNullParameter(charSequence, "c");
        ImageView imageView = (ImageView) this.host.getView().findViewById(R.id.iv_del_device_text);
        boolean hasText = charSequence.toString().length() > 0;
        // Visibility 0 is VISIBLE and 8 is GONE, so empty text also frees the icon's space.
        imageView.setVisibility(hasText ? 0 : 8);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "c");
    }

}
