/*
 * Text watcher that copies the search box text of a ReadReportFragment into its query field and
 * reloads the data on every change. Only onTextChanged does work; the before and after callbacks
 * only check their argument.
 */
package app.declaration.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.SearchDiscussionBinding;

public final class ReportSearchTextWatcher implements TextWatcher {
    public final ReadReportFragment owner;

    public ReportSearchTextWatcher(ReadReportFragment readReportFragment) {
        this.owner = readReportFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "c");
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "c");
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "c");
        // query is overwritten before loadData, so the fragment's stored query always matches the
        // one passed in.
        this.owner.query = charSequence.toString();
        int length = this.owner.query.length();
        // A non-empty query such as "a" shows the clear button (0, VISIBLE), and an empty one
        // hides it (8, GONE).
        if ((length > 0 ? 1 : 0) != 0) {
            SearchDiscussionBinding binding = this.owner.binding;
            if (binding != null) {
                binding.searchBarBinding.clearButton.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SearchDiscussionBinding binding2 = this.owner.binding;
            if (binding2 != null) {
                binding2.searchBarBinding.clearButton.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // loadData runs on every change with no delay, including when the text becomes empty.
        this.owner.loadData(this.owner.query);
    }
}
