/*
 * Holds the date and title text views of one notice list row and offers a static inflate that
 * builds the row through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NoticeItemBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  /**
   * Date comes before title in the parameters; NoticeItemBinding passes slot 2 then slot 1 to
   * match.
   */
  public NoticeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.titleText = titleText;
  }

  /** Inflates list_item_notice, as the generated binding's inflate does. */
  public static NoticeItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding registered for list_item_notice, and its generic
    // return type lets it be returned here as NoticeItemBaseBinding.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.aladin.R.layout.list_item_notice, root,
        attachToRoot);
  }
}
