/*
 * Keeps a running total of the fragment RecyclerView's vertical scroll and shows the binding's
 * coverImage only while that total is above 100, hiding it otherwise.
 */
package app.declaration.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractBookListBinding;
import app.db.CommonUtil;

public final class BackToTopScrollListener extends RecyclerView.OnScrollListener {
    public int scrollOffset; public final BookDiscussionSearchFragment host; public BackToTopScrollListener(BookDiscussionSearchFragment bookDiscussionSearchFragment) { this.host = bookDiscussionSearchFragment; }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CommonUtil.checkParameterNotNull(recyclerView, "recyclerView");
        // dy is added on every call, so scrollOffset is the sum since this listener was attached;
        // for example, three scrolls of 40 give 120 and the image becomes visible, because 0 is
        // View.VISIBLE.
        int offset = this.scrollOffset + dy;
        this.scrollOffset = offset;
        AbstractBookListBinding binding = this.host.binding;
        if (binding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        binding.coverImage.setVisibility(offset > 100 ? 0 : View.GONE);
    }

}
