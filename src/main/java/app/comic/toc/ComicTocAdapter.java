/*
 * Lists one thumbnail per comic page for a table of contents, built on a diffing ListAdapter of
 * TocThumbData items. The diff callback treats items with the same pk as the same page and rebinds
 * a page only when its selected flag changes. Binding asks the ComicViewModel for a bitmap sized
 * to the thumbnail view's width, loads it through Glide, mirrors the selected flag onto the
 * thumbnail and the page label, and writes a 1-based page number.
 */
package app.comic.toc;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextBinding;
import app.dispatch.ComicViewModel;
import app.search.click.SearchClickHandler;
import app.toc.TocThumbData;

import kotlin.Unit;

import com.evdator.aladin.R;
import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComicTocAdapter extends ListAdapter {

  public final ComicViewModel renderer;
  public final Function1<Integer, Unit> onPageClick;

  /**
   * Compares only the pk and selected fields, so changes to any other field of TocThumbData do not
   * trigger a rebind.
   */
  public static final DiffUtil.ItemCallback<TocThumbData> DIFF_CALLBACK = new DiffUtil.ItemCallback<TocThumbData>() {

    @Override
    public boolean areContentsTheSame(TocThumbData currentCard, TocThumbData newCard) {
      // Only a change in the selected flag counts as a content change that redraws the cell.
      return currentCard.selected == newCard.selected;
    }

    @Override
    public boolean areItemsTheSame(TocThumbData oldItem, TocThumbData newItem) {
      return oldItem.pk == newItem.pk;
    }
  };

  public ComicTocAdapter(ComicViewModel renderer,
      Function1<? super Integer, Unit> onPageClick) {
    super(DIFF_CALLBACK);
    this.renderer = renderer;
    this.onPageClick = (Function1<Integer, Unit>) onPageClick;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.comic_toc_cell, parent, false);
    return new ComicTocViewHolder((ImageTextBinding) binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    super.onBindViewHolder(holder, position, payloads);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ComicTocViewHolder currentHolder = (ComicTocViewHolder) holder;
    Object item = getCurrentList().get(position);
    TocThumbData currentItem = (TocThumbData) item;
    ImageTextBinding itemBinding = currentHolder.binding;
    // The thumbnail is requested by adapter position at the layout-param width of the image view,
    // so it is sized to the cell rather than the full page.
    Bitmap loadedThumbnail = renderer.loadThumbnail(
        currentHolder.getBindingAdapterPosition(), itemBinding.ivThumbnail.getLayoutParams().width);
    Glide.with(itemBinding.getRoot())
        .asBitmap()
        .load(loadedThumbnail)
        .into(itemBinding.ivThumbnail);

    itemBinding.ivThumbnail.setSelected(currentItem.selected);
    itemBinding.tvPage.setSelected(currentItem.selected);
    itemBinding.tvPage
        .setText((CharSequence) itemBinding.getRoot().getContext().getString(R.string.toc_page,
            currentHolder.getBindingAdapterPosition() + 1));
  }

  public final class ComicTocViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final ImageTextBinding binding;

    public ComicTocViewHolder(ImageTextBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // One click handler is attached per holder at creation, given both the adapter and this
      // holder.
      this.binding.getRoot().setOnClickListener(new SearchClickHandler(ComicTocAdapter.this,
          this, 1));
    }

  }
}
