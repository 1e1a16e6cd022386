package app.setting;

import android.content.DialogInterface;

import app.callback.CallbackHandler;
import app.click.FlagHelper;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

/**
 * Runs when the removal dialog is confirmed: it shows progress, sends the removal request and
 * handles the reply in DeviceRemoveCallback.
 */
public final class DeviceRemoveDialogListener implements DialogInterface.OnClickListener {
    public final DeviceManagerActivity activity;
    public final Device device;
    public final int position;
    public final DeviceManagerActivity.DeviceAdapter owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceManagerActivity activity = this.activity;
        Device device = this.device;
        int position = this.position;
        DeviceManagerActivity.DeviceAdapter owner = this.owner;

        // Progress is shown before the request. DeviceRemoveCallback removes the overlay on
        // success.
        FlagHelper.showProgress(activity);

        // The subscription joins activity.disposables so it is disposed together with the
        // activity's other work. The type sent is always "D".
        b8.a_2.h(activity.deviceListStore.removeDevice(activity.authToken, "D", device)
                        .l(zb.a_2.a())
                        .o(new DeviceRemoveCallback(activity, position, owner),
                                new CallbackHandler(activity, 15), ec.a_2.a, ec.a_2.b),
                activity.disposables);
    }

    public DeviceRemoveDialogListener(DeviceManagerActivity activity, Device device, int position, DeviceManagerActivity.DeviceAdapter owner) {
        this.activity = activity;
        this.device = device;
        this.position = position;
        this.owner = owner;
    }
}
