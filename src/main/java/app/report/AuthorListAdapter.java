/*
 * Shows at most the first five authors of a list in a RecyclerView. onCreateViewHolder inflates a
 * row layout and wraps it in an AuthorViewHolder, which looks up three text views once.
 * onBindViewHolder fills those views with the 1-based rank, the author's name and the book count.
 * The list is stored by reference and read by position on each bind, so changes to it show only
 * after the adapter is notified. Every bound row gets the shared NoOpClickListener.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.api.Author;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Author> authors;
    public final Function1<Author, Unit> itemClick;

    /**
     * Holds the row's views and the click function handed over by the adapter. An id missing from
     * the layout leaves its field null, and onBindViewHolder checks for that before each use.
     */
    public final class AuthorViewHolder extends RecyclerView.ViewHolder {
        public static final int INIT_MARKER;
        public final TextView countView;
        public final Function1<Author, Unit> itemClick;
        public final TextView nameView;
        public final TextView numberView;

        static {
            INIT_MARKER = 0;
        }

        public AuthorViewHolder(View itemView, Function1<? super Author, Unit> itemClick) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            Intrinsics.checkNotNull(itemView);
            this.itemClick = (Function1<Author, Unit>) itemClick;
            this.numberView = (TextView) itemView.findViewById(R.id.tv_Report_Author_List_Num);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_Report_Author_List_Name);
            this.countView = (TextView) itemView.findViewById(R.id.tv_Report_Author_List_BookCount);
        }
    }

    public AuthorListAdapter(Context context, List<Author> readInfoList, Function1<? super Author, Unit> mitemClick) {
        this.context = context;
        this.authors = readInfoList;
        this.itemClick = (Function1<Author, Unit>) mitemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AuthorViewHolder holder = (AuthorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Author author = this.authors.get(position);
        if (holder.numberView != null) {
            // The rank is the adapter position plus one, so position 0 shows 1 and position 4, the
            // last row the cap allows, shows 5.
            holder.numberView.setText(String.valueOf(position + 1));
        }
        if (holder.nameView != null) {
            holder.nameView.setText(author.getName());
        }
        if (holder.countView != null) {
            // The count is followed by a fixed one-character suffix.
            holder.countView.setText(author.getCount() + "\uad8c");
        }
        holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.report_author_list_item, parent, false);
        return new AuthorViewHolder(view, this.itemClick);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Caps the row count at five: a list of 8 authors yields 5 rows, a list of 3 yields 3, and
        // an empty list yields none.
        return this.authors.size() <= 5 ? this.authors.size() : 5;
    }
}
