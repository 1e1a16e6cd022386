/*
 * Click listener for a recommendation group row. It stores the group's books in the view model's
 * settings and opens RecommendDetailActivity titled with the row's title text. It matches case 0
 * of OnClickDispatcher, except that the title extra is skipped when the holder has no title view.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.home.recommend.RecommendDetailActivity;

import app.home.bookinfo.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

public final class RecommendDetailClickListener implements View.OnClickListener {

    public final HomeViewModel viewModel;
    public final HomeAPI.Books books;
    public final Context context;
    public final RecommendGroupAdapter.RecommendGroupViewHolder holder;

    public RecommendDetailClickListener(HomeViewModel viewModel, HomeAPI.Books books, Context context, RecommendGroupAdapter.RecommendGroupViewHolder holder) {
        this.viewModel = viewModel;
        this.books = books;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HomeViewModel viewModel = this.viewModel;
        HomeAPI.Books books = this.books;
        Context context = this.context;
        RecommendGroupAdapter.RecommendGroupViewHolder holder = this.holder;

        List<Book> list;
        if (books == null) {
            list = null;
        } else {
            list = books.getBook();
        }

        // Throws if books or its list is null, before any activity is started.
        kotlin.jvm.internal.Intrinsics.checkNotNull(list);
        // The cast requires the group's list to be an ArrayList.
        viewModel.settings.books = (ArrayList) list;
        Intent intent = new Intent(context, RecommendDetailActivity.class);
        TextView titleView = holder.titleView;
        // Without a title view, the activity starts with no title extra.
        if (titleView != null) {
            intent.putExtra("title", titleView.getText().toString());
        }

        context.startActivity(intent.setFlags(603979776));
    }
}
