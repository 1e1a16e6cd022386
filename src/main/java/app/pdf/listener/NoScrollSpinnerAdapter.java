/*
 * A string array adapter that uses the settings item layout for its rows and turns off the
 * vertical scroll bar of the drop-down list before each row is built.
 */
package app.pdf.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evdator.aladin.R;


public final class NoScrollSpinnerAdapter extends ArrayAdapter<String> {
    public NoScrollSpinnerAdapter(String[] strArr, Context context) {
        super(context, R.layout.spinner_list_setting_item, strArr);
    }

    @Override // android.widget.BaseAdapter, android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // This runs on every drop-down row, so the scroll bar is disabled again even if the parent
        // re-enabled it in between.
        viewGroup.setVerticalScrollBarEnabled(false);
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        // The non-null check turns a null row from the superclass into an immediate exception
        // rather than a later crash.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dropDownView, "super.getDropDownView(po\u2026ion, convertView, parent)");
        return dropDownView;
    }
}
