/*
 * Dialog button handler that removes one device. It shows the progress overlay, requests removal
 * with the activity's token and type "D", and subscribes DeviceRemoveCallback for the response and
 * CallbackHandler for errors.
 */
package app.setting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;

import android.content.DialogInterface;

import app.callback.CallbackHandler;
import app.click.FlagHelper;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;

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

        // The overlay goes up before the request is made, and DeviceRemoveCallback removes it on
        // success.
        FlagHelper.showProgress(activity);

        // The subscription is added to activity.disposables, so disposing that composite cancels
        // it. Completion and subscription get no-op handlers.
        DisposableKt.addTo(activity.deviceRepository.removeDevice(activity.authToken, "D", device)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeviceRemoveCallback(activity, position, owner),
                                new CallbackHandler(activity, 15), Functions.EMPTY_ACTION, Functions.emptyConsumer()),
                activity.disposables);
    }

    public DeviceRemoveDialogListener(DeviceManagerActivity activity, Device device, int position, DeviceManagerActivity.DeviceAdapter owner) {
        this.activity = activity;
        this.device = device;
        this.position = position;
        this.owner = owner;
    }
}
