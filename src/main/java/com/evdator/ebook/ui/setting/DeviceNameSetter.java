/*
 * Handles the text entered as a device's new name, as a one-argument Kotlin function. The keyboard
 * is hidden on every call, and a blank entry stops there. Otherwise the name is written onto the
 * Device, the repository request with status code "U" is observed on the main thread, and its
 * subscription joins the activity's disposables. Success goes to a MultiTask holding the adapter
 * and activity; failure goes to a CallbackDispatcher2 holding the activity.
 */
package com.evdator.ebook.ui.setting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

import app.click.FlagHelper;

import app.callback.CallbackDispatcher2;
import app.dispatch.MultiTask;

import kotlin.Unit;

import com.evdator.ebook.db.data.Device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import io.reactivex.Observable;

public final class DeviceNameSetter extends Lambda implements Function1 {
    public final DeviceManagerActivity.DeviceAdapter listener;
    public final DeviceManagerActivity activity;
    public final Device device;

    public DeviceNameSetter(DeviceManagerActivity activity, Device device, DeviceManagerActivity.DeviceAdapter deviceAdapter) {
        super(1);
        this.activity = activity;
        this.device = device;
        this.listener = deviceAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        FlagHelper.hideKeyboard(this.activity);
        // isBlank is true for "" and for whitespace-only text such as "   ", so such input leaves
        // the device untouched.
        if (!StringsKt.isBlank(str)) {
            // The local Device gets the new name before the request is sent, so it keeps that name
            // even if the request fails.
            this.device.setDeviceName(str);
            DeviceManagerActivity deviceManagerActivity = this.activity;
            Observable request = deviceManagerActivity.deviceRepository.removeDevice(deviceManagerActivity.authToken, "U", this.device).observeOn(AndroidSchedulers.mainThread());
            DeviceManagerActivity.DeviceAdapter listener = this.listener;
            DeviceManagerActivity activity = this.activity;
            // DeviceService with statusCd "U" renames the device. The request subscription goes into the activity's disposables.
            DisposableKt.addTo(request.subscribe(new MultiTask(listener, activity, 5), new CallbackDispatcher2(activity, 14), Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.activity.disposables);
        }
        return Unit.INSTANCE;
    }
}
