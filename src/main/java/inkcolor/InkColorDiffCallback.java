/*
 * Diff rules for ink colors. Items match by color value and their contents are always reported as
 * changed, so every matched item gets a change payload recording whether its selection flipped.
 */
package inkcolor;

import androidx.recyclerview.widget.DiffUtil;

import app.bdb.model.BdbInkColor;
import kotlin.Pair;
import androidx.core.os.BundleKt;

public final class InkColorDiffCallback extends DiffUtil.ItemCallback<BdbInkColor> {
  public static final InkColorDiffCallback INSTANCE = new InkColorDiffCallback();

  @Override
  public boolean areContentsTheSame(BdbInkColor oldItem, BdbInkColor newItem) {
    // Returning false makes DiffUtil ask getChangePayload for every matched pair, even when
    // nothing differs.
    return false;
  }

  @Override
  public boolean areItemsTheSame(BdbInkColor oldItem, BdbInkColor newItem) {
    return oldItem.color == newItem.color;
  }

  @Override
  public Object getChangePayload(BdbInkColor oldItem, BdbInkColor newItem) {
    // Payload tells the holder whether only the selection state has to be rebound
    Pair[] pairArr = new Pair[1];
    // For example, selected then unselected gives true, while an unchanged selection gives false
    // and the holder leaves its marker alone.
    pairArr[0] = new Pair<>("KEY_INK_SELECT_CHANGED", oldItem.isSelected != newItem.isSelected);
    return BundleKt.bundleOf(pairArr);
  }
}
