/*
 * Binds each recommended group from the books list into one row that shows the group name, wires
 * title, more-button and row click listeners, and fills a nested horizontal list with that group's
 * books. onCreateViewHolder inflates the row layout, and the holder looks up its child views once.
 * onBindViewHolder then fetches the group at the position and hands it, with the adapter's context
 * and view model, to the holder's bind. On the list path, bind builds a RecommendBookAdapter and a
 * horizontal LinearLayoutManager for the nested list each time the row is bound.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.bookinfo.HomeViewModel;
import app.click.ActionClickListener;
import app.click.ImageRequestManager;
import app.util.ImageLoader;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 추천 도서 adapter
 */
public final class RecommendGroupAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Integer itemWidth;
    public final Integer itemHeight;
    /**
     * getItemCount reads this list directly, so it must not be null, and replacing it does not by
     * itself tell RecyclerView to redraw.
     */
    public List<HomeAPI.Books> books;
    public HomeViewModel viewModel;

    /**
     * Only viewModel is null-checked here; context and books are stored as given.
     */
    public RecommendGroupAdapter(Context context, ImageRequestManager requestManager, List<HomeAPI.Books> books, HomeViewModel viewModel, Integer itemWidth, Integer itemHeight) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = context;
        this.books = books;
        this.viewModel = viewModel;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only RecommendGroupViewHolder instances;
        // the null check on the holder runs after the cast.
        RecommendGroupViewHolder viewHolder = (RecommendGroupViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        HomeAPI.Books item = books.get(position);
        viewHolder.bind(context, item, viewModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_group_list_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.…list_item, parent, false)");
        return new RecommendGroupViewHolder(view);
    }

    /**
     * 추천 도서 뷰홀더
     */
    public final class RecommendGroupViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final View moreButton;
        public final TextView titleView;
        public final RecyclerView bookList;

        /**
         * findViewById returns null when the layout lacks an id, which is why bind checks each of
         * these views except rootView before use.
         */
        public RecommendGroupViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            moreButton = itemView.findViewById(R.id.btn_recommend_group_more);
            titleView = itemView.findViewById(R.id.tv_recommend_group_title);
            bookList = itemView.findViewById(R.id.rv_recommend_group);
        }

        private void bind(Context context, HomeAPI.Books item, HomeViewModel viewModel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");

            boolean isEInk = kotlin.jvm.internal.Intrinsics.areEqual("standard", "eink");
            // A null group yields null books and title; the list path below swaps in an empty list
            // so the nested adapter never gets null.
            List<Book> books = item == null ? null : item.getBook();
            String title = item == null ? null : item.getName();

            // title
            if (titleView != null) titleView.setText(item == null ? null : item.getName());
            // New listeners are made on each bind, so a recycled row acts on the group it now
            // shows, not the one from its earlier position.
            if (titleView != null) titleView.setOnClickListener(new OnClickDispatcher(viewModel, item, context, this, 0));
            if (moreButton != null) moreButton.setOnClickListener(new RecommendDetailClickListener(viewModel, item, context, this));
            itemView.setOnClickListener(new ActionClickListener(RecommendGroupAdapter.this, 6));

            // list
            if (isEInk) {
                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new RecommendLayoutListener(RecommendGroupAdapter.this, this, item));
            }
            else if (bookList != null) {
                ImageRequestManager glide = ImageLoader.with(RecommendGroupAdapter.this.context);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(glide, "with(context)");
                List<Book> bindBooks = books == null ? new ArrayList<>() : books;
                OpenBookWithTitleAction keyHandler = new OpenBookWithTitleAction(RecommendGroupAdapter.this, title);
                // The nested adapter and layout manager are replaced on every bind, so a recycled
                // row starts its nested list again from the first book.
                RecommendBookAdapter adapter = new RecommendBookAdapter(glide, context, bindBooks, null, null, keyHandler);
                bookList.setAdapter(adapter);
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // With reverse layout and stack-from-end both off, the first book sits at the
                // start edge and items follow in list order.
                manager.setReverseLayout(false);
                manager.setStackFromEnd(false);
                bookList.setLayoutManager(manager);
                // Fixed size tells RecyclerView that adapter changes do not resize the nested
                // list, so it can skip re-measuring it.
                bookList.setHasFixedSize(true);
            }
        }
    }
}
