/*
 * Opens BookEditActivity in series mode for the clicked book, using the holder's root view as the
 * launching context.
 */
package app.book.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.db.CommonUtil;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

public final class OpenBookEditClickListener implements View.OnClickListener {
   public final BookViewHolder holder;
   public final MyBook book;
   public final boolean isEdit;

   public OpenBookEditClickListener(BookViewHolder holder, MyBook book, boolean isEdit) {
      this.holder = holder;
      this.book = book;
      this.isEdit = isEdit;
   }

   @Override
   public final void onClick(View view) {
      BookViewHolder holder = this.holder;
      MyBook book = this.book;
      boolean isEdit = this.isEdit;
      CommonUtil.checkParameterNotNull(holder, "this$0");
      CommonUtil.checkParameterNotNull(book, "$book");
      Context context = holder.root.getContext();
      Intent intent = new Intent(holder.root.getContext(), BookEditActivity.class);
      // The book code is sent both as bookcode and as seriseCode, and the title as seriseName;
      // isDown is fixed to false and viewMode to 1, matching the series branch of the download and
      // read button listeners.
      intent.putExtra("bookcode", book.getBookcode());
      intent.putExtra("isDown", false);
      intent.putExtra("isSerise", true);
      intent.putExtra("isEdit", isEdit);
      intent.putExtra("viewMode", 1);
      intent.putExtra("seriseName", book.getTitle());
      intent.putExtra("seriseCode", book.getBookcode());
      context.startActivity(intent.setFlags(603979776));
   }
}
