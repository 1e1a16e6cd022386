/*
 * Dispatches a row click to one of two handlers picked by type, casting the two untyped payload
 * slots to match. Type 0 reads them as a book and a result listener, and reports the book as
 * selected unless it is series metadata. Every other type reads them as a search history adapter
 * and its row holder, and forwards the clicked list item to the adapter's onItemClick callback
 * with click kind 1.
 */
package app.book.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ResultListener;
import app.click.UiAction;
import app.db.CommonUtil;
import app.search.adapter.SearchHistoryAdapter;

import com.evdator.ebook.db.data.MyBook;

public final class BookClickListener implements View.OnClickListener {
   // selects which of the two click handlers this instance runs
   public final int type;
   /**
    * Holds the book for type 0 or the adapter otherwise, while second holds the listener or the
    * view holder; a pairing that does not match type fails with ClassCastException in onClick.
    */
   public final Object first;
   public final Object second;

   public BookClickListener(Object first, Object second, int type) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0: {
            MyBook book = (MyBook)this.first;
            ResultListener listener = (ResultListener)this.second;
            CommonUtil.checkParameterNotNull(book, "$book");
            CommonUtil.checkParameterNotNull(listener, "$listener");
            // Series metadata rows emit nothing on click.
            if(!book.isSeriseMeta()) {
               listener.onResult(new UiAction.MyBookSelected(book));
            }
            return;
         }
         default: {
            SearchHistoryAdapter adapter = (SearchHistoryAdapter)this.first;
            RecyclerView.ViewHolder holder = (SearchHistoryAdapter.SearchHistoryViewHolder)this.second;
            CommonUtil.checkParameterNotNull(adapter, "this$0");
            CommonUtil.checkParameterNotNull(holder, "this$1");
            kotlin.jvm.functions.Function2 onItemClick = adapter.onItemClick;
            Integer clickType = 1;
            int position = holder.getBindingAdapterPosition();
            // An unbound holder, or one waiting on a pending update, has no adapter position, so
            // the click is dropped instead of indexing the current list with -1.
            if(position == RecyclerView.NO_POSITION) {
               return;
            }
            Object item = adapter.getCurrentList().get(position);
            CommonUtil.checkNotNullWithMessage(item, "currentList[bindingAdapterPosition]");
            onItemClick.invoke(clickType, item);
            return;
         }
      }
   }
}
