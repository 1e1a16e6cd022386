/*
 * Abstract binding for a yes/no choice: it keeps an image, two radio buttons and their group, and
 * a report view model that subclasses set through setViewModel. The field root holds the
 * menuPageTitleText argument, while the title argument is the layout root given to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookreport.ReportViewModel;

public abstract class RadioChoiceBinding extends ViewDataBinding {

    /**
     * Set only through a subclass's setViewModel; the base constructor leaves it null.
     */
    public ReportViewModel viewModel;

    public final View root;

    public final ImageView imageView;

    public final RadioButton radioYes;

    public final RadioButton radioNo;

    public final RadioGroup radioGroup;

    public RadioChoiceBinding(Object _bindingComponent, View title, int _localFieldCount, View menuPageTitleText, ImageView menubookImage, RadioButton titleColor, RadioButton cardviewCheckBack, RadioGroup subtitle, ConstraintLayout header, TextView imageView) {
        super(_bindingComponent, title, _localFieldCount);
        // Fields take arguments by position, whatever their names: radioYes comes from titleColor
        // and radioNo from cardviewCheckBack.
        this.root = menuPageTitleText;
        this.imageView = menubookImage;
        this.radioYes = titleColor;
        this.radioNo = cardviewCheckBack;
        this.radioGroup = subtitle;
    }

    public abstract void setViewModel(ReportViewModel ViewModel);
}
