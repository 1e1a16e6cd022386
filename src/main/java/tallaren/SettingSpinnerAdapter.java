/*
 * An ArrayAdapter of strings for settings spinners. Both the closed view and the dropdown rows use
 * the spinner_list_setting_item layout.
 */
package tallaren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;


import com.evdator.aladin.R;

public final class SettingSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * The strings come before the context here, the reverse of the order the superclass takes them
     * in.
     */
    public SettingSpinnerAdapter(String[] strArr, Context context) {
        super(context, R.layout.spinner_list_setting_item, strArr);
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The dropdown's vertical scroll bar is turned off each time a row is built. The row
        // itself still comes from ArrayAdapter.
        viewGroup.setVerticalScrollBarEnabled(false);
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dropDownView, "super.getDropDownView(po…ion, convertView, parent)");
        return dropDownView;
    }
}
