/*
 * Exposes the notice dialog's tvClose, tvCloseMonth and tvContent views as fields, set once by a
 * generated subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNoticeDialogBinding extends ViewDataBinding {

  public static final int NO_VALUE = 0;

  public final TextView closeText;

  public final TextView contentText;

  public final TextView closeMonthText;

  /**
   * The button container and the title view are accepted but not stored, so callers reach only the
   * three text fields below.
   */
  public AbstractNoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clButtonContainer, TextView tvClose, TextView tvCloseMonth,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeText = tvClose;
    this.contentText = tvContent;
    this.closeMonthText = tvCloseMonth;
  }
}
