/*
 * Holds typed references to the filter sheet's close icon, its view-mode, book-type and read-order
 * radio groups, a background view, the top container and the sort-title divider. A generated
 * subclass passes every radio button and group through the constructor, which keeps the groups and
 * a few containers as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFilterSheetBinding extends ViewDataBinding {

  public final ImageView closeIcon;

  public final RadioGroup viewModeGroup;

  public final RadioGroup bookTypeGroup;

  public final RadioGroup sortReadGroup;

  public final View backgroundView;

  public final LinearLayout topContainer;

  public final View sortTitleDivider;

  /** The radio groups by their ids' names, as the filter's observers read them. */
  public final RadioGroup rgViewModeArea;

  public final RadioGroup rgSortBookTypeArea;

  public final RadioGroup rgSortReadBookArea;

  /**
   * The same three RadioGroup objects are each stored twice, under a descriptive field and under
   * the id-style field, so viewModeGroup and rgViewModeArea are one instance and either can be
   * used. The individual radio buttons and rgSortSeriseArea are passed in but not kept.
   */
  public AbstractFilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton cbAll, RadioButton cbAudio, RadioButton cbAuthor, RadioButton cbComic,
      RadioButton cbEpub, RadioButton cbImg, RadioButton cbList, RadioButton cbOlder,
      RadioButton cbPdf, RadioButton cbRecent, RadioButton cbSerizeFirst,
      RadioButton cbSerizeLast, RadioButton cbTitle, ImageView ivFilterClose, LinearLayout llFilterArea,
      LinearLayout llReadBookOptionArea, RadioGroup rgSortBookTypeArea,
      RadioGroup rgSortReadBookArea, RadioGroup rgSortSeriseArea, RadioGroup rgViewModeArea,
      View sortTitleLine, LinearLayout topContainer, TextView tvSortTitle, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = ivFilterClose;
    this.viewModeGroup = rgViewModeArea;
    this.bookTypeGroup = rgSortBookTypeArea;
    this.sortReadGroup = rgSortReadBookArea;
    this.backgroundView = viewBackground;
    this.topContainer = topContainer;
    this.sortTitleDivider = sortTitleLine;
    this.rgViewModeArea = rgViewModeArea;
    this.rgSortBookTypeArea = rgSortBookTypeArea;
    this.rgSortReadBookArea = rgSortReadBookArea;
  }
}
