/*
 * Drives a live search in the fragment. On each text change it stores the text as host.query,
 * shows the header clear button when the text is non-empty and hides it when empty, then calls
 * searchDiscussions with the query. beforeTextChanged and afterTextChanged only check their
 * argument for null.
 */
package app.declaration.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.databinding.AbstractBookListBinding;
import app.db.CommonUtil;

public final class SearchTextWatcher implements TextWatcher {
    public final BookDiscussionSearchFragment host; public SearchTextWatcher(BookDiscussionSearchFragment bookDiscussionSearchFragment) { this.host = bookDiscussionSearchFragment; }

    @Override
    public void afterTextChanged(Editable editable) {
        CommonUtil.checkParameterNotNull(editable, "c");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        CommonUtil.checkParameterNotNull(charSequence, "c");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CommonUtil.checkParameterNotNull(charSequence, "c");
        ImageView imageView;
        int visibility;
        // query is updated before the visibility check and the search, so both use the field's
        // current text.
        this.host.query = charSequence.toString();
        if (this.host.query.length() > 0) {
            AbstractBookListBinding binding = this.host.binding;
            // If the fragment's binding is not yet set, a lateinit error for "binding" is raised
            // before any search runs.
            if (binding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            imageView = binding.headerContent.clearButton;
            visibility = View.VISIBLE;
        } else {
            AbstractBookListBinding binding = this.host.binding;
            if (binding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            imageView = binding.headerContent.clearButton;
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);
        // A search runs on every keystroke, including the empty case; for example, deleting the
        // last character calls searchDiscussions with "".
        this.host.searchDiscussions(this.host.query);
    }
}
