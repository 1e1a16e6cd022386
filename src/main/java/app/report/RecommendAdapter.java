/*
 * Lists Recommend items as RecyclerView rows, each with a name, a percentage, a progress bar, and
 * read and total counts coloured by progress. The item count is capped at three when limited is
 * true and otherwise follows the list size. onBindViewHolder derives an integer percentage from
 * readcount and total and drives both the label and the bar from it. It then picks the count
 * colours from the theme's main colour or a night/day plain colour, and installs a click listener
 * that hands the bound Recommend to itemClick.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.ThemeHelper;

import com.evdator.aladin.R;
import com.evdator.ebook.api.Recommend;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Function1<Recommend, Unit> itemClick;
    public final boolean limited;
    public final List<Recommend> recommends;

    /**
     * Looks up the row's five views once per holder. An id absent from the layout leaves its field
     * null, and every use in onBindViewHolder checks for that.
     */
    public final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public static final int INIT_MARKER;
        public final Function1<Recommend, Unit> itemClick;
        public final TextView nameView;
        public final TextView percentView;
        public final ProgressBar progressBar;
        public final TextView readCountView;
        public final TextView totalCountView;

        static {
            INIT_MARKER = 0;
        }

        public RecommendViewHolder(View itemView, Function1<? super Recommend, Unit> itemClick) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemClick, "itemClick");
            Intrinsics.checkNotNull(itemView);
            this.itemClick = (Function1<Recommend, Unit>) itemClick;
            this.nameView = (TextView) itemView.findViewById(R.id.tv_count_title);
            this.percentView = (TextView) itemView.findViewById(R.id.tv_ReadBookCount_List_Percent);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.pb_BookCount);
            this.readCountView = (TextView) itemView.findViewById(R.id.BookCountList_CurReadBookCount);
            this.totalCountView = (TextView) itemView.findViewById(R.id.BookCountList_TargetBookCount);
        }
    }

    /**
     * Keeps the given list without copying it. itemClick is handed to each holder and receives the
     * Recommend of the row the user taps.
     */
    public RecommendAdapter(Context context, List<Recommend> readInfoList, boolean limited, Function1<? super Recommend, Unit> mitemClick) {
        this.context = context;
        this.recommends = readInfoList;
        this.limited = limited;
        this.itemClick = (Function1<Recommend, Unit>) mitemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Recommend recommend = this.recommends.get(position);
        if (holder.nameView != null) {
            holder.nameView.setText(recommend.getName());
        }
        recommend.getReadcount();
        // Float division before the cast keeps fractions: readcount 2 of total 3 gives 0.666…
        // times 100 = 66.66…, truncated to 66.
        int percent = (int) ((float) recommend.getReadcount() / recommend.getTotal() * 100);
        if (holder.percentView != null) {
            holder.percentView.setText(percent + "%");
        }
        if (holder.progressBar != null) {
            // The bar's maximum is set to 100 on every bind, so the percentage maps straight onto
            // its progress.
            holder.progressBar.setMax(100);
        }
        if (holder.progressBar != null) {
            holder.progressBar.setProgress(percent);
        }
        int pointColor = ThemeHelper.getMainColorInt();
        // Colour rule: at 100% or more both counts use the theme's main colour, and with nothing
        // read or no total both use plain white or black depending on night mode. Otherwise only
        // the read count is highlighted and the total stays plain.
        if (percent >= 100) {
            if (holder.readCountView != null) {
                holder.readCountView.setTextColor(pointColor);
            }
            if (holder.totalCountView != null) {
                holder.totalCountView.setTextColor(pointColor);
            }
        } else if (recommend.getTotal() == 0 || recommend.getReadcount() == 0) {
            // Nothing read yet: plain text colour of the current theme
            int colorRes = ThemeHelper.isNightModeEnabled() ? R.color.white : R.color.black;
            // Both counts take the plain text colour here.
            if (holder.readCountView != null) {
                holder.readCountView.setTextColor(ContextCompat.getColor(this.context, colorRes));
            }
            if (holder.totalCountView != null) {
                holder.totalCountView.setTextColor(ContextCompat.getColor(this.context, colorRes));
            }
        } else {
            if (holder.readCountView != null) {
                holder.readCountView.setTextColor(pointColor);
            }
            if (holder.totalCountView != null) {
                holder.totalCountView.setTextColor(ContextCompat.getColor(this.context, ThemeHelper.isNightModeEnabled() ? R.color.white : R.color.black));
            }
        }
        if (holder.readCountView != null) {
            // Each branch above sets the colour of both counts, and the text is set here, so a
            // recycled row never keeps the colour or numbers of its previous item.
            holder.readCountView.setText(String.valueOf(recommend.getReadcount()));
        }
        if (holder.totalCountView != null) {
            holder.totalCountView.setText(String.valueOf(recommend.getTotal()));
        }
        // Every bind resets the click listener, so a recycled row passes on its current item.
        holder.itemView.setOnClickListener(v -> holder.itemClick.invoke(recommend));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.report_recommend_read_book_list_item, parent, false);
        return new RecommendViewHolder(view, this.itemClick);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // With limited true, a list of 5 shows 3 rows and a list of 2 shows 2. With limited false,
        // all 5 show.
        return (!this.limited || this.recommends.size() <= 3) ? this.recommends.size() : 3;
    }
}
