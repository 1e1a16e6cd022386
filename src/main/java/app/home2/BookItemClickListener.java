/*
 * Handles a tap on one recommended book row. It asks the adapter to redraw every row, then hands
 * the row's book to the holder's click callback. Each bind creates a new listener holding the
 * adapter, the holder and that row's book.
 */
package app.home2;

import android.view.View;

import com.evdator.ebook.db.data.Book;

public final class BookItemClickListener implements View.OnClickListener {

    public final RecommendBookAdapter adapter;
    public final RecommendBookAdapter.RecommendBookViewHolder viewHolder;
    public final Book book;

    @Override
    public final void onClick(View view) {
        RecommendBookAdapter adapter = this.adapter;
        RecommendBookAdapter.RecommendBookViewHolder viewHolder = this.viewHolder;
        Book book = this.book;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        adapter.notifyDataSetChanged();
        // The book is the one captured at bind time and is passed on without a null check.
        viewHolder.itemClick.invoke(book);
    }

    public BookItemClickListener(RecommendBookAdapter adapter, RecommendBookAdapter.RecommendBookViewHolder viewHolder, Book book) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.book = book;
    }
}
