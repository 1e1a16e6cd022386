package com.evdator.ebook.ui.viewer.epub.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.book.list.BookActionClickListener;
import app.click.FragmentObserver;
import app.click.ResultListener;
import app.click.UiAction;
import app.databinding.TocItemBinding;
import app.epub.viewer.EpubViewModel;
import app.listeners.TableOfContents;
import app.util.ImageLoader;

import com.evdator.aladin.R;
import com.bumptech.glide.RequestBuilder;
import com.lanbevia.runaengine.BDBePubView;

import java.util.ArrayList;
import java.util.List;

/**
 * Table of contents screen of the EPUB viewer. It lists the entries the view model loaded from the
 * engine, marks the one holding the current page, and moves the reader to a tapped entry.
 */
public final class EpubTocFragment extends Fragment implements ResultListener {
    public static final int DEFAULT_VALUE = 0;
    public EpubViewModel viewModel;
    public TocAdapter tocAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's view model, shared with the main viewer fragment.
        this.viewModel = new ViewModelProvider(requireActivity()).get(EpubViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same screen as the PDF viewer's contents: cover, book data and the entry list.
        return inflater.inflate(R.layout.fragment_pdf_toc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView cover = view.findViewById(R.id.iv_meta_cover);
        RequestBuilder request = ImageLoader.with(this).load(viewModel.bookConfig.coverUrl);
        request.placeholder(R.drawable.img_no_image);
        request.into(cover);
        ((TextView) view.findViewById(R.id.tv_title)).setText(viewModel.bookConfig.title);
        ((TextView) view.findViewById(R.id.tv_author)).setText(viewModel.bookConfig.writer);
        ((TextView) view.findViewById(R.id.tv_publisher)).setText(viewModel.bookConfig.publisher);
        ((TextView) view.findViewById(R.id.tv_toolbar_title)).setText(getString(R.string.toc));
        view.findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        TableOfContents toc = viewModel.layoutHelper;
        Integer page = viewModel.startPage.getValue();
        int selected = toc.findTocIndex(page != null ? page : 0);
        // A book without entries shows the empty message in place of the list.
        boolean empty = toc.getEntries().isEmpty();
        ((TextView) view.findViewById(R.id.tv_empty_msg)).setText("목차가 없는 책입니다.");
        view.findViewById(R.id.image_empty_view).setVisibility(empty ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        this.tocAdapter = new TocAdapter(new ArrayList<>(toc.getEntries()), selected, this);
        list.setAdapter(this.tocAdapter);
        list.scrollToPosition(Math.max(selected, 0));
        // Entries loaded again while the screen is open (a new layout) replace the list.
        toc.getEntriesLive().observe(getViewLifecycleOwner(), new FragmentObserver(this, 6));
    }

    /**
     * A picked entry moves the reader: to its anchor in its file when it has one, otherwise to the
     * first page of its spine item. The screen then closes.
     */
    @Override
    public void onResult(UiAction action) {
        if (!(action instanceof UiAction.ItemSelected)) {
            return;
        }
        TableOfContents.TocEntry entry = ((UiAction.ItemSelected) action).item;
        BDBePubView epubView = viewModel.epubView;
        if (entry != null && epubView != null) {
            viewModel.setMoveMode(EpubViewModel.MoveMode.MOVE_TOC);
            String anchor = entry.getStartPageName();
            if (anchor != null && !anchor.isEmpty()) {
                epubView.MoveToByAnchor(entry.getFilename(), anchor);
            } else {
                epubView.MoveToSpineFirstPage(entry.getSpineIndex());
            }
        }
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Rows of a table of contents (EPUB and PDF). The row at selectedPosition is drawn in the main
     * colour; a tap reports the entry to the listener as UiAction.ItemSelected.
     */
    public static final class TocAdapter extends ListAdapter<TableOfContents.TocEntry, TocAdapter.TocViewHolder> {
        public final int selectedPosition;
        public final ResultListener listener;

        public TocAdapter(List<TableOfContents.TocEntry> items, int selectedPosition, ResultListener listener) {
            super(new EntryDiff());
            this.selectedPosition = selectedPosition;
            this.listener = listener;
            submitList(items);
        }

        @Override
        public TocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TocItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.toc_cell, parent, false);
            return new TocViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(TocViewHolder holder, int position) {
            TableOfContents.TocEntry entry = getItem(position);
            TocItemBinding binding = holder.binding;
            binding.setListener(entry);
            binding.setVisible(Boolean.FALSE);
            binding.setCount(ContextCompat.getColor(binding.getRoot().getContext(), R.color.main_color));
            binding.setSelected(position == selectedPosition);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(new BookActionClickListener(listener, entry));
        }

        public static final class TocViewHolder extends RecyclerView.ViewHolder {
            public final TocItemBinding binding;

            public TocViewHolder(TocItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /** Entries reloaded from the engine are new objects, so they are compared by their values. */
    static final class EntryDiff extends DiffUtil.ItemCallback<TableOfContents.TocEntry> {
        @Override
        public boolean areItemsTheSame(TableOfContents.TocEntry oldItem, TableOfContents.TocEntry newItem) {
            return oldItem.toString().equals(newItem.toString());
        }

        @Override
        public boolean areContentsTheSame(TableOfContents.TocEntry oldItem, TableOfContents.TocEntry newItem) {
            return oldItem.toString().equals(newItem.toString());
        }
    }
}
