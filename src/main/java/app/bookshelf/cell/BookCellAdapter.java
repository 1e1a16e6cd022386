package app.bookshelf.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ImageRequestManager;
import app.click.ResultListener;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.Book;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The grid of a series' books. The screen hands over the books in files (items holds the same
 * list); filter 999 means files is sorted by BookComparator and excludedBookcode left out.
 */
public final class BookCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Orders books by their number in the series; a book without one comes first.
     */
    public static final Comparator<Book> BookComparator = Comparator.comparingInt(book -> book.getSeriesno() == null ? 0 : book.getSeriesno());

    public final ImageRequestManager glide;
    public final ResultListener listener;
    public int mode = 2;
    public int filter;
    public String excludedBookcode;
    public List<Object> items = new ArrayList<>();
    public ArrayList<Book> files = new ArrayList<>();

    public BookCellAdapter(ImageRequestManager glide, ResultListener listener) {
        this.glide = glide;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_grid_item, parent, false);
        return new BookGridViewHolder(view, this.glide);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BookGridViewHolder) holder).bindBook(this.files.get(position), this.listener, this.mode, null, null, null);
    }
}
