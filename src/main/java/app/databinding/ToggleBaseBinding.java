/*
 * Abstract base for a selectable row with background, action, title, subtitle and divider views.
 * It also holds four variables, selected, visible, count and a TocEntry listener, which subclasses
 * set through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listeners.TableOfContents;

public abstract class ToggleBaseBinding extends ViewDataBinding {

    public final View backgroundView;
    public final View actionView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    /**
     * Boxed types let each variable stay null until it is set.
     */
    public Boolean selected;
    public Boolean visible;
    public Integer count;
    public TableOfContents.TocEntry listener;

    /**
     * Order matters: several View and TextView parameters share types, so a swap still compiles.
     */
    public ToggleBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View backgroundView
            , View actionView
            , ConstraintLayout optionLayout
            , TextView titleView
            , TextView subtitleView
            , View dividerView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    public abstract void setListener(TableOfContents.TocEntry Listener);
    public abstract void setSelected(Boolean Selected);
    public abstract void setVisible(Boolean Visible);
    public abstract void setCount(Integer Count);
}
