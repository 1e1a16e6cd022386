/*
 * RecyclerView adapter that shows books as text cards and reports a tapped book through the
 * function given to its constructor. Lists live in an AsyncListDiffer, which compares each
 * submitted list with DIFF_CALLBACK off the main thread and then notifies this adapter. The item
 * count and each bind read the differ's current list. Every bound row gets a type-0 ClickHandler
 * that calls onItemClick with that row's book.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResGetAppBook;

import app.databinding.CardTextBinding;
import app.db.CommonUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookListAdapter extends RecyclerView.Adapter {
    /**
     * Two books count as the same item when getNo() matches, but their contents are never treated
     * as equal. So every matched item is reported as changed, and its row is rebound whenever a
     * new list is submitted.
     */
    public static final DiffUtil.ItemCallback<ResGetAppBook.AppBook> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object o, Object o1) {
            ResGetAppBook.AppBook oldItem = (ResGetAppBook.AppBook) o;
            ResGetAppBook.AppBook newItem = (ResGetAppBook.AppBook) o1;
            CommonUtil.checkParameterNotNull(oldItem, "oldItem");
            CommonUtil.checkParameterNotNull(newItem, "newItem");
            return false;
        }

        @Override
        public boolean areItemsTheSame(Object o, Object o1) {
            ResGetAppBook.AppBook oldItem = (ResGetAppBook.AppBook) o;
            ResGetAppBook.AppBook newItem = (ResGetAppBook.AppBook) o1;
            CommonUtil.checkParameterNotNull(oldItem, "oldItem");
            CommonUtil.checkParameterNotNull(newItem, "newItem");
            return CommonUtil.equalsNullable(oldItem.getNo(), newItem.getNo());
        }
    };
    public final AsyncListDiffer<ResGetAppBook.AppBook> differ;
    public final Function1<ResGetAppBook.AppBook, Unit> onItemClick;

    public final class BookViewHolder extends RecyclerView.ViewHolder {
        public final CardTextBinding binding;

        public BookViewHolder(CardTextBinding cardTextBinding) {
            super(cardTextBinding.getRoot());
            this.binding = cardTextBinding;
        }
    }

    public BookListAdapter(Function1<? super ResGetAppBook.AppBook, Unit> onItemClick) {
        // The cast only narrows the declared parameter type. A function that accepts a supertype
        // of AppBook can still be invoked with an AppBook.
        this.onItemClick = (Function1<ResGetAppBook.AppBook, Unit>) onItemClick;
        this.differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        CommonUtil.checkParameterNotNull(bookViewHolder, "holder");
        Object obj = this.differ.getCurrentList().get(i);
        CommonUtil.checkNotNullWithMessage(obj, "asyncDiffer.currentList[position]");
        ResGetAppBook.AppBook appBook = (ResGetAppBook.AppBook) obj;
        bookViewHolder.binding.textView.setText(appBook.getUcmtitle());
        ViewGroup rootLayout = bookViewHolder.binding.rootLayout;
        // A new listener is set on every bind, so a recycled row reports the book it currently
        // shows, not the one it showed before.
        rootLayout.setOnClickListener(new ClickHandler(this, appBook, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CommonUtil.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int i2 = CardTextBinding.DEFAULT_ID;
        // attachToParent is false because the RecyclerView adds the row itself. The binding's root
        // becomes the holder's itemView.
        CardTextBinding cardTextBinding = (CardTextBinding) DataBindingUtil.inflate(from, R.layout.home_new_book_item, viewGroup, false, null);
        CommonUtil.checkNotNullWithMessage(cardTextBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BookViewHolder(cardTextBinding);
    }
}
