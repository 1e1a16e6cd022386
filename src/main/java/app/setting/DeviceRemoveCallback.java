/*
 * Rx success handler for a device removal, built for each row by DeviceRemoveDialogListener. When
 * the activity's isCurrentDevice flag is set and the row is position 0, it logs out, clears
 * preferences and restarts the app. Otherwise it updates the list rows and the device count,
 * removes the progress overlays and shows a toast.
 */
package app.setting;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.home.bookinfo.ViewUtilsKt;
import app.model.AppSingletons;
import app.image.LibrarySync;
import kotlin.collections.IntIterator;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

import java.util.Iterator;

public final class DeviceRemoveCallback implements Consumer {
    public final DeviceManagerActivity activity;
    public final int position;
    public final DeviceManagerActivity.DeviceAdapter owner;

    @Override
    public final void accept(Object obj) {
        DeviceManagerActivity activity = this.activity;
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        // The element type follows from removeDevice, which is declared to emit ResDeviceList.
        ResDeviceList response = (ResDeviceList) obj;
        if (activity.isCurrentDevice && position == 0) {
            AppSingletons.versionStore.logout();
            LibrarySync.Companion companion = LibrarySync.Companion;
            companion.clearPreferences();
            companion.restartApp(activity);
            // Reached only if restartApp returns, and then throw null raises a
            // NullPointerException.
            throw null;
        } else {
            // The row is reported removed, then the rows from that position down are reported
            // changed, so the rows that moved up are bound again.
            adapter.notifyItemRemoved(position);
            // getItemCount() is read at this point. With position 2 and 5 items, rows 2 to 4 are
            // bound again.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            TextView countView = (TextView) activity.findViewById(R.id.tv_device_count);
            // The count shown comes from the response's device list, not from the adapter.
            countView.setText(response.getDeviceList().size() + "대");

            ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Remove the progress overlay views from the content view.
            Iterator it = ViewUtilsKt.childIterator(parent, 0);
            while (it.hasNext()) {
                View child = parent.getChildAt(((IntIterator) it).nextInt());
                if (child != null && Intrinsics.areEqual("progress_2312731", child.getTag())) {
                    parent.removeView(child);
                }
            }

            Toast.makeText(activity, "기기 연결이 해제 되었습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    public DeviceRemoveCallback(DeviceManagerActivity activity, int position, DeviceManagerActivity.DeviceAdapter owner) {
        this.activity = activity;
        this.position = position;
        this.owner = owner;
    }
}
