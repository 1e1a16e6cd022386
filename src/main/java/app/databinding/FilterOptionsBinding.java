/*
 * Declares an abstract data-binding base that exposes a layout's check boxes, nine rows, several
 * text views and three included-layout bindings as public final fields. All of them are assigned
 * in the constructor after ViewDataBinding's setup. A subclass must pass every view in the
 * constructor's positional order.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterOptionsBinding extends ViewDataBinding {
    /**
     * This field, frameGroup and sectionHeader hold bindings of included layouts, not views, so
     * their inner views are reached through these objects.
     */
    public final ProgressBinding offlineModeInclude;
    public final CheckBox checkBoxOne;
    public final CheckBox checkBoxTwo;
    public final FrameGroupBinding frameGroup;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final BottomMenuBinding sectionHeader;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView footerText;

    /**
     * Order matters here. iconImage and iconContainer sit between frameGroup and rowOne, and the
     * header text views are interleaved with titleText and subtitleText. A caller that listed only
     * the stored fields in order would shift every later argument.
     */
    public FilterOptionsBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBinding offlineModeInclude
        , CheckBox checkBoxOne
        , CheckBox checkBoxTwo
        , FrameGroupBinding frameGroup
        , ImageView iconImage
        , LinearLayout iconContainer
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        , LinearLayout rowFour
        , LinearLayout rowFive
        , LinearLayout rowSix
        , LinearLayout rowSeven
        , LinearLayout rowEight
        , LinearLayout rowNine
        , BottomMenuBinding sectionHeader
        , TextView hintText
        , TextView titleText
        , TextView optionsHeaderText
        , TextView subtitleText
        , TextView bundleHeaderText
        , TextView countText
        , TextView footerText
    ) {
        // ViewDataBinding's constructor must run before any field is assigned; it records the root
        // view and sizes listener storage from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.offlineModeInclude = offlineModeInclude;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.frameGroup = frameGroup;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.sectionHeader = sectionHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.footerText = footerText;
    }
}
