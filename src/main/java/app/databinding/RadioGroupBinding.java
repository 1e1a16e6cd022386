/*
 * Declares the typed base for a layout with five radio buttons and a bottom view. It holds a
 * page-turn ReadingDirection listener that subclasses store and bind through setListener.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import app.listeners.PageTurnController;

public abstract class RadioGroupBinding extends ViewDataBinding {

    /**
     * The constructor does not set this field, so it stays null until a subclass assigns it.
     */
    public PageTurnController.ReadingDirection listener;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioButton radioFourth;
    public final RadioButton radioFifth;

    public final View bottomView;

    /**
     * view1 to view5 become radioFirst to radioFifth, in that order.
     */
    public RadioGroupBinding(Object bindingComponent, View root, int localFieldCount, RadioButton view1, RadioButton view2,
                             RadioButton view3, RadioButton view4, RadioButton view5, RadioGroup radioGroup, View bottomView) {
        super(bindingComponent, root, localFieldCount);
        this.radioFirst = view1;
        this.radioSecond = view2;
        this.radioThird = view3;
        this.radioFourth = view4;
        this.radioFifth = view5;
        this.bottomView = bottomView;
    }


    public abstract void setListener(PageTurnController.ReadingDirection listener);

}
