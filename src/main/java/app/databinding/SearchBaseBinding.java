/*
 * Holds the search screen's views that callers use: clear and search buttons, search box, close
 * icon, history list, search-way tabs, divider lines and a title text. The constructor receives 18
 * views by position, and the container, history areas, tab frame, the three TabItems and the
 * toolbar title among them are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.FullWidthTabLayout;
import com.google.android.material.tabs.TabItem;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ConstraintLayout searchArea;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final View searchLine;

  @NonNull
  public final FullWidthTabLayout searchWayTabs;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position, so EpubSearchMetaFragmentBindingImpl must pass its casts in exactly this
   * order. Swapping two arguments of the same type still compiles but binds the wrong view. Only
   * the fields declared above are kept.
   */
  public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearButton, ImageButton searchButton, ConstraintLayout searchContainer,
      ConstraintLayout historyTopArea, ConstraintLayout historyWrapper,
      ConstraintLayout searchArea, EditText searchEditText, FrameLayout searchWayFrame,
      ImageView closeButton, RecyclerView historyList, View searchLine, TabItem searchWayTab1,
      TabItem searchWayTab2, TabItem searchWayTab3, FullWidthTabLayout searchWayTabs,
      View separator, TextView titleText, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    // The searchArea field takes the searchContainer argument; the searchArea parameter is not
    // stored. In EpubSearchMetaFragmentBindingImpl that argument is slot 4, cl_search_area.
    this.searchArea = searchContainer;
    this.searchEditText = searchEditText;
    this.closeButton = closeButton;
    this.historyList = historyList;
    this.searchLine = searchLine;
    this.searchWayTabs = searchWayTabs;
    this.separator = separator;
    // titleText takes the second-to-last argument, not toolbarTitle; the subclass passes slot 17,
    // tv_allDelTextList, there.
    this.titleText = titleText;
  }
}
