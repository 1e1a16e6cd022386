package app.bookedit.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.databinding.BaseMainBinding;
import app.db.CommonUtil;

/**
 * Shows ivThumb once the list's vertical offset exceeds 100 px and hides it otherwise. For example,
 * +60 then +50 gives 110 and shows it, and -20 back to 90 hides it again.
 */
public final class BookEditScrollListener extends RecyclerView.OnScrollListener {
    public final BookEditActivity activity;

    public int scrollOffset;

    public BookEditScrollListener(BookEditActivity bookEditActivity) {
        this.activity = bookEditActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CommonUtil.checkParameterNotNull(recyclerView, "recyclerView");
        if (CommonUtil.equalsNullable("standard", "eink")) {
            return;
        }
        int offset = recyclerView.computeVerticalScrollOffset();
        this.scrollOffset = offset;
        BaseMainBinding baseMainBinding = this.activity.binding;
        if (baseMainBinding != null) {
            baseMainBinding.ivThumb.setVisibility(offset <= 100 ? 8 : 0);
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }
}
