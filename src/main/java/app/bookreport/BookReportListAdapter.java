/*
 * Feeds a RecyclerView from two lists held by the adapter and switches between them with
 * viewModel.data.isReport. onCreateViewHolder inflates the data-binding layout that matches the
 * view type. onBindViewHolder gives each binding the shared view model, the row's item and the
 * hosting ReportActivity as its editor. The count, the view type and the bound list all read
 * isReport at call time, so a caller that flips the flag or replaces a list needs a notify call to
 * keep the three in step.
 */
package app.bookreport;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ReadBookItemBaseBinding;
import app.databinding.ReportDetailBinding;

/**
 * Shows either reports or read books in one list. viewModel.data.isReport decides the
 * count, the holder type and, through the holder, the list that is bound.
 */
public final class BookReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Report> reports;
    public final ReportActivity host;
    public final ReportViewModel viewModel;
    public List<ReadBook> readBooks;


    public BookReportListAdapter(ReportActivity reportActivity, ReportViewModel viewModel) {
        this.host = reportActivity;
        this.viewModel = viewModel;
        // Both lists start empty, so getItemCount returns 0 in either mode until a caller assigns
        // real lists to the public fields.
        this.reports = new ArrayList<Report>();
        this.readBooks = new ArrayList<ReadBook>();
    }

    @Override
    public long getItemId(int n) {
        // The id is the row position itself, so an item that moves to another position gets a
        // different id.
        return n;
    }

    @Override
    public int getItemViewType(int n) {
        // Every row has the same type within one mode: 1 for reports and 0 for read books.
        // onCreateViewHolder tests for 1 and treats any other value as a read book row.
        return this.viewModel.data.isReport ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Reads the same flag as getItemViewType, so the count matches the list that
        // onBindViewHolder will index.
        List<?> object = this.viewModel.data.isReport ? this.reports : this.readBooks;
        return object.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder object, int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "holder");
        // Here the holder's class picks the list, not the flag. Position n must be below that
        // list's size, or get throws IndexOutOfBoundsException.
        if (object instanceof ListItemViewHolder) {
            ListItemViewHolder holder = (ListItemViewHolder) object;
            ReadBookItemBaseBinding readBookItemBaseBinding = holder.binding;
            BookReportListAdapter adapter = holder.outer;
            // holder.outer is the adapter that made the holder, so these are the same view model
            // and host as this.viewModel and this.host.
            readBookItemBaseBinding.setViewModel(adapter.viewModel);
            readBookItemBaseBinding.setReadBook(adapter.readBooks.get(n));
            readBookItemBaseBinding.setEditor(adapter.host);
        } else if (object instanceof DetailItemViewHolder) {
            DetailItemViewHolder holder = (DetailItemViewHolder) object;
            ReportDetailBinding reportDetailBinding = holder.binding;
            BookReportListAdapter adapter = holder.outer;
            reportDetailBinding.setViewModel(adapter.viewModel);
            reportDetailBinding.setReport(adapter.reports.get(n));
            reportDetailBinding.setEditor(adapter.host);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        RecyclerView.ViewHolder d0_22;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type n decides the holder kind, so holders made for one mode are not
        // reused for the other mode's list.
        if (n == 1) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int defaultValue = ReportDetailBinding.NO_ID;
            androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
            // attachToParent is false because RecyclerView adds the row view itself; the parent
            // only supplies layout params.
            ReportDetailBinding reportDetailBinding = (ReportDetailBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.bookreport_detail_list_item_v2, viewGroup, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reportDetailBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            d0_22 = new DetailItemViewHolder(reportDetailBinding);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int defaultValue = ReadBookItemBaseBinding.DEFAULT_VALUE;
            androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
            ReadBookItemBaseBinding readBookItemBaseBinding = (ReadBookItemBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.bookreport_list_view_item_v2, viewGroup, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readBookItemBaseBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            d0_22 = new ListItemViewHolder(readBookItemBaseBinding);
        }
        return d0_22;
    }

    /**
     * Holds a report row binding. As an inner class, it keeps a reference to its adapter in outer.
     */
    public final class DetailItemViewHolder extends RecyclerView.ViewHolder {
        public final ReportDetailBinding binding;
        final BookReportListAdapter outer = BookReportListAdapter.this;

        public DetailItemViewHolder(ReportDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Same shape as DetailItemViewHolder, used for read book rows.
     */
    public final class ListItemViewHolder extends RecyclerView.ViewHolder {
        public final ReadBookItemBaseBinding binding;
        final BookReportListAdapter outer = BookReportListAdapter.this;

        public ListItemViewHolder(ReadBookItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
