/*
 * Handles a click on a search result row by opening a screen for the row's book, chosen by a fixed
 * kind. Kinds 1 and 2 open UpdateBookInfoActivity with the checked book code and isHome true. Kind
 * 3 opens the report detail screen and returns, and any other kind is ignored. Apart from the
 * report screen and its extras, it follows BookReportListClickListener step for step.
 */
package app.search.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;

import app.db.CommonUtil;

public final class BookResultClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultAdapter.ItemViewHolder holder;
    public final SeachItem item;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SearchResultAdapter.ItemViewHolder holder = this.holder;
        SeachItem item = this.item;
        CommonUtil.checkParameterNotNull(holder, "this$0");
        CommonUtil.checkParameterNotNull(item, "$seachItem");
        Context context;
        Intent intent;
        if (kind == 1) {
            context = holder.rootView.getContext();
            intent = new Intent(holder.rootView.getContext(), UpdateBookInfoActivity.class);
        } else if (kind != 2) {
            if (kind != 3) {
                return;
            }
            context = holder.rootView.getContext();
            intent = new Intent(holder.rootView.getContext(), BookReportDetailActivityV2.class);
            // The report detail screen gets only the code and hasreportdata false, and the code
            // skips checkNotNull here.
            intent.putExtra("bookcode", item.getCode());
            intent.putExtra("hasreportdata", false);
            context.startActivity(intent);
            return;
        } else {
            context = holder.rootView.getContext();
            intent = new Intent(holder.rootView.getContext(), UpdateBookInfoActivity.class);
        }
        // Shared tail for kinds 1 and 2: the code is checked before being put as bookcode.
        String code = item.getCode();
        CommonUtil.checkNotNull(code);
        intent.putExtra("bookcode", code);
        intent.putExtra("isHome", true);
        context.startActivity(intent);
    }

    public BookResultClickListener(int kind, SearchResultAdapter.ItemViewHolder holder, SeachItem item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }
}
