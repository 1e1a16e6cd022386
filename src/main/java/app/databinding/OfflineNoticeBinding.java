/*
 * Binds the offline notice layout: an icon and title, a refresh row and a Wi-Fi row, each row a
 * LinearLayout with its own icon and text. The id map and mapBindings fill nine slots, and the
 * constructor passes them to SortOptionsBinding in its parameter order. There are no variables or
 * observed fields, so the dirtyFlags methods only note and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class OfflineNoticeBinding extends SortOptionsBinding {

    /**
     * Groups slots by row: 1–2 hold the notice, 3–5 the refresh row and 6–8 the Wi-Fi row. Slot 0
     * is not listed here, and the constructor clears its tag.
     */
    public static final SparseIntArray offlineIdMap;

    static {
        offlineIdMap = new SparseIntArray();
        offlineIdMap.put(R.id.iv_offline_noti, 1);
        offlineIdMap.put(R.id.tv_offline_title, 2);

        offlineIdMap.put(R.id.ll_offline_refresh, 3);
        offlineIdMap.put(R.id.iv_refresh, 4);
        offlineIdMap.put(R.id.tv_refresh, 5);

        offlineIdMap.put(R.id.ll_connect_wifi, 6);
        offlineIdMap.put(R.id.iv_wifi, 7);
        offlineIdMap.put(R.id.tv_wifi, 8);
    }

    public long dirtyFlags = -1;

    public OfflineNoticeBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, offlineIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private OfflineNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by type, not by slot. The three ImageViews come from slots 1, 4
        // and 7, the two rows from slots 6 then 3, and the three TextViews from slots 2, 5 and 8.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[7],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only resets dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
