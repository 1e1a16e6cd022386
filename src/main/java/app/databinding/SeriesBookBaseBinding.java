/*
 * Holds the series book list screen's views: two included child bindings, the edit and filter
 * buttons, the list and filter areas, the go-to-top icon, the RecyclerView, a section view and the
 * count text. It also builds one Progress holder from the root view, reachable under two field
 * names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SeriesBookBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final ProfileHeaderBinding bookMoreBottom;

  @NonNull
  public final ImageButton editListButton;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final ConstraintLayout filterArea;

  @NonNull
  public final ConstraintLayout listArea;

  @NonNull
  public final ImageView goTopButton;

  @NonNull
  public final DialogButtonsBinding purchaseEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sectionTwoView;

  @NonNull
  public final TextView seriesCountText;

  /** The list's loading bar, reached by the screen's callbacks as layoutProgress and as progress. */
  public final Progress layoutProgress, progress;

  /**
   * Looks up the progress bar by id under the given view instead of taking it from the bindings
   * array.
   */
  public static final class Progress {
    public final android.widget.ProgressBar progressBar;

    Progress(View root) {
      // findViewById returns null when no view under root has this id, so progressBar may be null.
      progressBar = root.findViewById(com.evdator.aladin.R.id.progress_bar);
    }
  }

  public SeriesBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileHeaderBinding bookMoreBottom, ImageButton editListButton, ImageButton filterButton,
      ConstraintLayout listArea, ConstraintLayout filterArea, ImageView goTopButton,
      DialogButtonsBinding purchaseEmpty, RecyclerView recyclerView, View sectionTwoView,
      TextView seriesCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookMoreBottom = bookMoreBottom;
    this.editListButton = editListButton;
    this.filterButton = filterButton;
    this.listArea = listArea;
    this.filterArea = filterArea;
    this.goTopButton = goTopButton;
    this.purchaseEmpty = purchaseEmpty;
    this.recyclerView = recyclerView;
    this.sectionTwoView = sectionTwoView;
    this.seriesCountText = seriesCountText;
    // Both fields refer to the same Progress instance, so anything reached through one is the same
    // as through the other.
    this.layoutProgress = this.progress = new Progress(_root);
  }
}
