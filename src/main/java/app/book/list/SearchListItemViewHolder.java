/*
 * Row holder for search results that looks up the cover, title, author and publish date views
 * once, when the holder is created, so binding code can set them without repeated findViewById
 * calls.
 */
package app.book.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public final class SearchListItemViewHolder extends RecyclerView.ViewHolder {
   /**
    * The inflated row view itself, kept alongside the child views.
    */
   public final View root;
   public final ImageView cover;
   public final TextView title;
   public final TextView author;
   public final TextView publishDate;

   public SearchListItemViewHolder(View view) {
      super(view);
      this.root = view;
      this.cover = (ImageView)view.findViewById(R.id.iv_cover);
      this.title = (TextView)view.findViewById(R.id.tv_title);
      this.author = (TextView)view.findViewById(R.id.tv_author);
      this.publishDate = (TextView)view.findViewById(R.id.tv_publishDate);
      TextView bookReportCount = (TextView)view.findViewById(R.id.tv_book_report_count);
   }
}
