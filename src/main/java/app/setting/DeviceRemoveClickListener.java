/*
 * Click listener for one device row. It captures the activity, row position, device, index and
 * adapter, and on click hands them to DeviceDialogFunction, which the activity runs through
 * checkNetworkThen.
 */
package app.setting;

import android.view.View;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

public final class DeviceRemoveClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final int position;
    public final Device device;
    public final DeviceManagerActivity.DeviceAdapter owner;
    public final int index;

    @Override
    public final void onClick(View v) {
        DeviceManagerActivity activity = this.activity;
        int position = this.position;
        Device device = this.device;
        int index = this.index;
        DeviceManagerActivity.DeviceAdapter owner = this.owner;
        // The function is built on each click and passed on without being run here, so
        // checkNetworkThen decides whether and when it runs.
        activity.checkNetworkThen(new com.evdator.ebook.ui.setting.DeviceDialogFunction(activity, position, device, index, owner));
    }

    public DeviceRemoveClickListener(DeviceManagerActivity activity, int position, Device device, int index, DeviceManagerActivity.DeviceAdapter owner) {
        this.activity = activity;
        this.position = position;
        this.device = device;
        this.index = index;
        this.owner = owner;
    }
}
