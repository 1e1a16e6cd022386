package app.bookshelf.cell;

import app.epub.viewer.ReaderUiRefresher;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.click.ResultListener;

import kotlin.Unit;

import app.db.CommonUtil;

import app.deeplink.DeviceUtils;
import app.deeplink.ResourceUtils;
import app.deeplink.ThemeHelper;

import app.databinding.BookTotalBaseBinding;

import kotlin.jvm.functions.Function1;
import app.function.NullaryFunction;

import app.reader.SortTypes;

import app.util.ViewUtils;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;

import ui.shelf.RadioModeListener;
import ui.shelf.ShelfItemHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * View types are 1 for a list cell, 2 for a grid cell and 8 for the total-count header.
 * onCreateViewHolder treats any other type as grid.
 */
public final class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<Integer, Unit> buttonChangeCallback;
    public final int displayMode;
    /**
     * Starts as 2 (grid). It is both the view type for items with a book code and the radio button
     * checked in the header.
     */
    public int layoutType = 2;
    public final ResultListener actionHandler;
    public final AsyncListDiffer<Book> asyncDiffer;
    public final ImageRequestManager glide;
    public final NullaryFunction<Unit> submitListCallback;

    /**
     * submitListCallback must be non-null. imageRequestManager goes to every cell holder, and
     * BookGridViewHolder rejects null.
     */
    public BookListAdapter(int displayMode, ImageRequestManager imageRequestManager, ResultListener actionHandler, NullaryFunction<Unit> submitListCallback, Function1<? super Integer, Unit> buttonChangeCallback) {
        CommonUtil.checkParameterNotNull(submitListCallback, "submitListCallback");
        this.displayMode = displayMode;
        this.glide = imageRequestManager;
        this.actionHandler = actionHandler;
        this.submitListCallback = submitListCallback;
        this.buttonChangeCallback = (Function1<Integer, Unit>) buttonChangeCallback;
        DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {

            @Override
            public boolean a(Object oldObject, Object newObject) {
                Book book = (Book) oldObject;
                Book book2 = (Book) newObject;
                CommonUtil.checkParameterNotNull(book, "oldItem");
                CommonUtil.checkParameterNotNull(book2, "newItem");
                return CommonUtil.equalsNullable(book, book2);
            }

            @Override
            public boolean b(Object oldObject, Object newObject) {
                Book book = (Book) oldObject;
                Book book2 = (Book) newObject;
                CommonUtil.checkParameterNotNull(book, "oldItem");
                CommonUtil.checkParameterNotNull(book2, "newItem");
                // When displayMode is 2, this returns false for every pair. Otherwise both the
                // book code and the total count must match, so a header whose count changes fails
                // this check.
                return BookListAdapter.this.displayMode != 2
                        && CommonUtil.equalsNullable(book.getBookcode(), book2.getBookcode())
                        && CommonUtil.equalsNullable(book.getTotalCount(), book2.getTotalCount());
            }
        };
        this.asyncDiffer = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public int getItemCount() {
        return this.asyncDiffer.f.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position must lie within the current list.
        CharSequence bookcode = this.asyncDiffer.f.get(position).getBookcode();
        // Items without a book code are the total-count header
        return (bookcode == null || bookcode.length() == 0) ? 8 : this.layoutType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonUtil.checkParameterNotNull(holder, "holder");
        if (holder instanceof BookCellViewHolder) {
            BookCellViewHolder bookCellViewHolder = (BookCellViewHolder) holder;
            Book book = this.asyncDiffer.f.get(position);
            CommonUtil.checkNotNullWithMessage(book, "asyncDiffer.currentList[position]");
            BookCellViewHolder.bindBook$default(bookCellViewHolder, book, this.actionHandler, this.displayMode, null, 8);
            return;
        }
        if (holder instanceof BookGridViewHolder) {
            BookGridViewHolder bookGridViewHolder = (BookGridViewHolder) holder;
            Book book2 = this.asyncDiffer.f.get(position);
            CommonUtil.checkNotNullWithMessage(book2, "asyncDiffer.currentList[position]");
            bookGridViewHolder.bindBook(book2, this.actionHandler, this.displayMode, null, null, null);
            return;
        }
        if (holder instanceof ShelfItemHolder) {
            ShelfItemHolder shelfItemHolder = (ShelfItemHolder) holder;
            Book book3 = this.asyncDiffer.f.get(position);
            CommonUtil.checkNotNullWithMessage(book3, "asyncDiffer.currentList[position]");
            Book book4 = book3;
            int currentLayoutType = this.layoutType;
            int currentDisplayMode = this.displayMode;
            Function1<Integer, Unit> buttonChangeCallback = this.buttonChangeCallback;
            CommonUtil.checkParameterNotNull(buttonChangeCallback, "buttonChangeCallback");
            // Only display mode 3 shows the total-count line. Other modes hide the header's root
            // layout (8 = GONE) but still bind the grid/list toggle.
            if (currentDisplayMode == 3) {
                shelfItemHolder.binding.rootLayout.setVisibility(0);
                Context context = shelfItemHolder.binding.d.getContext();
                DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
                CommonUtil.checkNotNullWithMessage(context, "context");
                int formatRes = DeviceUtils.isTablet(context) ? R.string.total_book_count_for_tablet : R.string.total_book_count_for_mobile;
                // Grouped per the default locale, e.g. 12345 → "12,345". The same string is later
                // colored inside the formatted text, so it must be exactly what the format
                // inserts.
                String count = new DecimalFormat("#,###").format(book4.getTotalCount());
                String string = ResourceUtils.getString(shelfItemHolder, R.string.app_name);
                String string2 = context.getString(formatRes);
                CommonUtil.checkNotNullWithMessage(string2, "context.getString(resId)");
                // App name and count are the two format arguments, in that order. The tablet or
                // mobile resource decides the sentence around them.
                String format = SortTypes.format(new Object[]{string, count}, 2, string2, "java.lang.String.format(format, *args)");
                int parseColor = Color.parseColor(ThemeHelper.getMainColorHex());
                shelfItemHolder.binding.bookTotalText.setText(format, TextView.BufferType.SPANNABLE);
                TextView textView = shelfItemHolder.binding.bookTotalText;
                CommonUtil.checkNotNullWithMessage(textView, "binding.tvBookTotal");
                CommonUtil.checkNotNullWithMessage(count, "count");
                ViewUtils.setKeywordColor(textView, count, parseColor);
            } else {
                shelfItemHolder.binding.rootLayout.setVisibility(8);
            }
            // The check happens before the new listener is attached, so on a recycled holder it
            // can reach the listener from an earlier bind.
            shelfItemHolder.binding.listModeGroup.check(currentLayoutType == 2 ? R.id.rb_grid : R.id.rb_list);
            shelfItemHolder.binding.listModeGroup.setOnCheckedChangeListener(new RadioModeListener(buttonChangeCallback));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonUtil.checkParameterNotNull(parent, "parent");
        // Type 1 builds a list cell and 8 builds the header. Type 2 and any other value build a
        // grid cell.
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 8) {
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_grid_item, parent, false);
                    CommonUtil.checkNotNullWithMessage(inflate, "view");
                    return new BookGridViewHolder(inflate, this.glide);
                }
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int bindingVersion = BookTotalBaseBinding.BINDING_VERSION;
                androidx.databinding.d_2 component = androidx.databinding.f_2.a;
                BookTotalBaseBinding bookTotalBaseBinding = (BookTotalBaseBinding) ViewDataBinding.inflateInternal(from, R.layout.home_book_total_count_item, parent, false, null);
                CommonUtil.checkNotNullWithMessage(bookTotalBaseBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                return new ShelfItemHolder(bookTotalBaseBinding);
            }
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_grid_item, parent, false);
            CommonUtil.checkNotNullWithMessage(inflate2, "view");
            return new BookGridViewHolder(inflate2, this.glide);
        }
        View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_view_item, parent, false);
        CommonUtil.checkNotNullWithMessage(inflate3, "view");
        return new BookCellViewHolder(inflate3, this.glide);
    }

    public final void submitList(List<? extends Book> list) {
        CommonUtil.checkParameterNotNull(list, "list");
        // A null list is rejected before it reaches the differ.
        this.asyncDiffer.b((List<Book>) list, new ReaderUiRefresher(this, 1));
    }
}
