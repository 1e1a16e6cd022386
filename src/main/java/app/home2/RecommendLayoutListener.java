/*
 * Global layout listener that runs once the group row has been measured. It sizes book cells,
 * splits the group's books into rows and installs a grid adapter on the row's inner book list. It
 * unregisters itself only after setting that adapter, so a row without a bookList is handled again
 * on the next layout pass.
 */
package app.home2;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.util.ImageLoader;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

public final class RecommendLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    public RecommendLayoutListener(RecommendGroupAdapter adapter, RecommendGroupAdapter.RecommendGroupViewHolder holder, HomeAPI.Books books) {
        this.adapter = adapter;
        this.holder = holder;
        this.books = books;
    }

    @Override
    public void onGlobalLayout() {
        RecommendGroupAdapter adapter = this.adapter;
        Integer itemWidth = adapter.itemWidth;
        kotlin.Pair size;
        // item size fitted to the available height, or the default size from resources
        if (itemWidth != null && adapter.itemHeight != null) {
            // Example: itemWidth 2000, itemHeight 4, row height 100, total height 400 and cover
            // height 340 give 2000/4 - 100 - 60 = 340.
            int itemHeight = itemWidth.intValue() / this.adapter.itemHeight.intValue() - this.holder.itemView.getHeight() - (this.adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_total_height) - this.adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_cover_height));
            // Here 400 exceeds 340, so the size becomes (238, 340), with the width set to 70% of
            // the height and truncated; a total height not above it falls back to the resource
            // width and cover height.
            if (this.adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_total_height) > itemHeight) {
                size = new kotlin.Pair<>((int) (itemHeight * 0.7), itemHeight);
            } else {
                size = new kotlin.Pair<>(this.adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_width), this.adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_cover_height));
            }
        } else {
            size = new kotlin.Pair<>(adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_width), this.adapter.context.getResources().getDimensionPixelSize(R.dimen.recommend_item_cover_height));
        }


        int width = ((Number) size.getFirst()).intValue();
        int CoverHeight = ((Number) size.getSecond()).intValue();
        // Number of columns that fit in the row width, e.g. 1000 / 238 = 4; a width of zero would
        // throw on the division.
        int spanCount = this.holder.itemView.getWidth() / width;
        HomeAPI.Books books = this.books;

        List list = null;
        List<Book> bookItems;
        List chunks;
        if (books != null && (bookItems = books.getBook()) != null) {
            // chunked splits the books into lists of spanCount items and requires spanCount to be
            // at least 1, so the row must be at least one cell wide.
            chunks = kotlin.collections.CollectionsKt.chunked(bookItems, spanCount);
        } else {
            chunks = null;
        }

        if (this.holder.bookList == null) {
            return;
        } else {

            ImageRequestManager requests = ImageLoader.with(this.adapter.context);
            Context context = this.adapter.context;
            if (chunks != null) {
                list = kotlin.collections.CollectionsKt.toMutableList(chunks);
            }

            // A missing group or book list gives the adapter an empty list instead of null.
            List items = list == null ? new ArrayList<>() : list;

            // Taps on a book go to an OpenBookAction for this group.
            RecommendBookAdapter bookAdapter = new RecommendBookAdapter(requests, context, items, width, CoverHeight, new OpenBookAction(this.adapter, this.books));
            this.holder.bookList.setAdapter(bookAdapter);
            RecyclerView bookList = this.holder.bookList;
            Context gridContext = this.adapter.context;
            GridLayoutManager layoutManager = new GridLayoutManager(gridContext, spanCount);
            // Every adapter position takes one column of the spanCount-wide grid.
            layoutManager.setSpanSizeLookup(new SpanSizeLookup());
            bookList.setLayoutManager(layoutManager);
            // Removed so that later layout passes do not rebuild the adapter.
            this.holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public final RecommendGroupAdapter adapter;
    public final RecommendGroupAdapter.RecommendGroupViewHolder holder;
    public final HomeAPI.Books books;

}
