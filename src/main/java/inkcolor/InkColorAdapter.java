/*
 * RecyclerView adapter for ink color swatches whose list lives in an AsyncListDiffer driven by
 * InkColorDiffCallback. The type given at construction picks a tablet or phone holder layout, and
 * each holder receives the same callback. A full bind goes through bind, while a diff payload only
 * refreshes the selection marker through bindSelected.
 */
package inkcolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.bdb.model.BdbInkColor;
import app.databinding.DualImageBinding;
import app.databinding.ImagePairBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.status.ReadingStatusOrdinals;

import java.util.List;

public final class InkColorAdapter extends RecyclerView.Adapter {

  public final Function1<Integer, Unit> callback;

  public final AsyncListDiffer<BdbInkColor> differ;
  /**
   * Mapped through ReadingStatusOrdinals.ordinal in onCreateViewHolder: ordinal 0 picks the tablet
   * layout, 1 picks the phone layout, and any other value throws NoWhenBranchMatchedException.
   */
  public final int type;

  @Override
  public int getItemCount() {
    // Counts the differ's current list, which keeps the old contents until a submitted list's
    // background diff has finished.
    return this.differ.getCurrentList().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    InkColorViewHolder holder = (InkColorViewHolder) viewHolder;
    Object item = this.differ.getCurrentList().get(position);
    holder.bind((BdbInkColor) item);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every holder in one adapter uses the layout fixed by type.
    int ordinal = ReadingStatusOrdinals.ordinal(this.type);
    if (ordinal == 0) {
      LayoutInflater tabletInflater = LayoutInflater.from(parent.getContext());
      DualImageBinding tabletBinding = androidx.databinding.DataBindingUtil.inflate(tabletInflater, com.evdator.aladin.R.layout.item_ink_color_tablet, parent, false);
      Function1<Integer, Unit> tabletCallback = this.callback;
      return new TabletInkColorViewHolder(tabletBinding, tabletCallback);
    } else if (ordinal == 1) {
      LayoutInflater phoneInflater = LayoutInflater.from(parent.getContext());
      ImagePairBinding phoneBinding = androidx.databinding.DataBindingUtil.inflate(phoneInflater, com.evdator.aladin.R.layout.item_ink_color, parent, false);
      Function1<Integer, Unit> phoneCallback = this.callback;
      return new PhoneInkColorViewHolder(phoneBinding, phoneCallback);
    } else {
      throw new kotlin.NoWhenBranchMatchedException();
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
    InkColorViewHolder holder = (InkColorViewHolder) viewHolder;
    // An empty payload list means a full rebind, the same as the two-argument overload.
    if (list.isEmpty()) {
      Object item = this.differ.getCurrentList().get(position);
      holder.bind((BdbInkColor) item);
      return;
    }
    // Partial rebind driven by the diff payload
    for (Object payload : list) {
      if (payload instanceof Bundle) {
        boolean isChanged = ((Bundle) payload).getBoolean("KEY_INK_SELECT_CHANGED", false);
        Object item = this.differ.getCurrentList().get(position);
        holder.bindSelected((BdbInkColor) item, isChanged);
      }
    }
  }

  public InkColorAdapter(int type, Function1 callback) {
    super();
    this.type = type;
    this.callback = callback;
    // Passing this adapter lets the differ dispatch insert, remove, move and change updates
    // straight to it.
    this.differ = new AsyncListDiffer<>(this, InkColorDiffCallback.INSTANCE);
  }
}
