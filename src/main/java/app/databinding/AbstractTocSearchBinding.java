/*
 * Exposes the table-of-contents search row, meaning its LinearLayout and its search, content and
 * page text views, all assigned once from views a generated subclass finds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTocSearchBinding extends ViewDataBinding {

  public static final int NO_VALUE = 0;

  public final LinearLayout searchLayout;

  public final TextView contentText;

  public final TextView pageText;

  public final TextView searchText;

  /**
   * Parameter order is layout, content text, page text, search text. The subclass must pass
   * bindings in exactly this order, since each field copies the parameter in that position.
   */
  public AbstractTocSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSearchToc, TextView textContent, TextView textPage, TextView tvSearchToc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = llSearchToc;
    this.contentText = textContent;
    this.pageText = textPage;
    this.searchText = tvSearchToc;
  }
}
