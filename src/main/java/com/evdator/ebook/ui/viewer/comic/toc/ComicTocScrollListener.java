/*
 * Maps the four scroll-control commands onto the table-of-contents grid. Two of them jump straight
 * to the first or last item, and the other two move the grid by a part of its height. The binding
 * it works on is the one handed over by the fragment.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PathAndScrollOutlines;

import com.evdator.ebook.ui.custom_view.ScrollControlView;

import app.databinding.ToolbarBinding;

public final class ComicTocScrollListener implements ScrollControlView.ScrollListener {
    public final ToolbarBinding binding;


    public ComicTocScrollListener(final ToolbarBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onTopMost() {
        binding.listView.scrollToPosition(0);
    }


    @Override
    public void onBottomMost() {
        // With no adapter set, it returns without scrolling. Otherwise the last position is count
        // - 1, so 12 thumbnails scroll to position 11.
        final RecyclerView.Adapter adapter = binding.listView.getAdapter();
        final Integer count = adapter == null ? null : adapter.getItemCount();
        if (count == null) return;

        binding.listView.scrollToPosition(count - 1);
    }

    @Override
    public void onBottom() {
        PathAndScrollOutlines.scrollByPart(binding.listView, 3, 0);
    }


    @Override
    public void onTop() {
        // Moves up by a third of the grid's height, e.g. 300 px for a 900 px grid, with integer
        // division dropping any remainder.
        binding.listView.scrollBy(0, -binding.listView.getHeight() / 3);
    }
}
