package app.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResGetAppBook;

import app.databinding.CardTextBinding;
import app.db.CommonUtil;
import app.function.UnaryFunction;
import app.lang.Done;

/**
 * Shows AppBook titles as cards. The list lives in differ, and each click goes to onItemClick with
 * the tapped book.
 */
public final class BookListAdapter extends RecyclerView.g {
    /**
     * b matches items by getNo; a reports no pair as equal.
     */
    public static final androidx.recyclerview.widget.n.e_2<ResGetAppBook.AppBook> DIFF_CALLBACK = new androidx.recyclerview.widget.n.e_2() {
        @Override
        public boolean a(Object o, Object o1) {
            ResGetAppBook.AppBook oldItem = (ResGetAppBook.AppBook) o;
            ResGetAppBook.AppBook newItem = (ResGetAppBook.AppBook) o1;
            CommonUtil.checkParameterNotNull(oldItem, "oldItem");
            CommonUtil.checkParameterNotNull(newItem, "newItem");
            // Always false for any pair of items.
            return false;
        }

        @Override
        public boolean b(Object o, Object o1) {
            ResGetAppBook.AppBook oldItem = (ResGetAppBook.AppBook) o;
            ResGetAppBook.AppBook newItem = (ResGetAppBook.AppBook) o1;
            CommonUtil.checkParameterNotNull(oldItem, "oldItem");
            CommonUtil.checkParameterNotNull(newItem, "newItem");
            // Two items match when their getNo values are equal.
            return CommonUtil.equalsNullable(oldItem.getNo(), newItem.getNo());
        }
    };
    public final androidx.recyclerview.widget.d_2<ResGetAppBook.AppBook> differ;
    public final UnaryFunction<ResGetAppBook.AppBook, Done> onItemClick;

    public final class BookViewHolder extends RecyclerView.d0_2 {
        public final CardTextBinding binding;

        public BookViewHolder(CardTextBinding cardTextBinding) {
            super(cardTextBinding.d);
            this.binding = cardTextBinding;
        }
    }

    public BookListAdapter(UnaryFunction<? super ResGetAppBook.AppBook, Done> function1) {
        this.onItemClick = (UnaryFunction<ResGetAppBook.AppBook, Done>) function1;
        // The differ gets this adapter and DIFF_CALLBACK. Count and binding both read the differ's
        // current list, so positions agree.
        this.differ = new androidx.recyclerview.widget.d_2<>(this, DIFF_CALLBACK);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public int getItemCount() {
        return this.differ.f.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public void onBindViewHolder(RecyclerView.d0_2 viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        CommonUtil.checkParameterNotNull(bookViewHolder, "holder");
        Object obj = this.differ.f.get(i);
        CommonUtil.checkNotNullExpressionValue(obj, "asyncDiffer.currentList[position]");
        ResGetAppBook.AppBook appBook = (ResGetAppBook.AppBook) obj;
        bookViewHolder.binding.textView.setText(appBook.getUcmtitle());
        ViewGroup rootLayout = bookViewHolder.binding.rootLayout;
        // A fresh handler is made on each bind, so a recycled holder always reports the book it
        // now shows.
        rootLayout.setOnClickListener(new ClickHandler(this, appBook, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public RecyclerView.d0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        CommonUtil.checkParameterNotNull(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int i2 = CardTextBinding.DEFAULT_ID;
        androidx.databinding.d_2 component = androidx.databinding.f_2.a;
        // Inflated with attachToParent false, since RecyclerView attaches item views itself.
        CardTextBinding cardTextBinding = (CardTextBinding) ViewDataBinding.h(from, R.layout.home_new_book_item, viewGroup, false, null);
        CommonUtil.checkNotNullExpressionValue(cardTextBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BookViewHolder(cardTextBinding);
    }
}
