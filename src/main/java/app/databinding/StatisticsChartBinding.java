/*
 * Declares the abstract binding for a statistics screen. It exposes a container layout, back and
 * forward buttons, a CombinedChart, an included toolbar binding and seven text views as final
 * fields. The constructor passes the component, root and local field count to ViewDataBinding and
 * then assigns each field from the parameter of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

public abstract class StatisticsChartBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton forwardButton;
    @NonNull
    public final CombinedChart chart;
    /**
     * This is the binding object of an included layout rather than a view, so that layout's own
     * views are reached through it.
     */
    @NonNull
    public final ToolbarBackBinding includedBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;

    /**
     * Arguments must arrive in this parameter order, because each stored field takes the parameter
     * of its own name and several share a type.
     */
    public StatisticsChartBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, LinearLayout container, ImageButton backButton, ImageButton forwardButton, CombinedChart chart, ConstraintLayout countArea, ConstraintLayout daysArea, ConstraintLayout timeArea, ConstraintLayout total, ScrollView noLog, ToolbarBackBinding includedBar, TextView titleText, TextView subtitleText, TextView labelText, TextView secondsPerDayText, TextView valueText, TextView unitText, TextView countText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.chart = chart;
        this.includedBar = includedBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.countText = countText;
        this.dateText = dateText;
    }

}
