/*
 * Keeps the list of the user's devices and can request the removal of one. loadDevices chooses the
 * list: with no current user it takes the cached session list as is, and with a user it finds this
 * device's entry there and lets DeviceReorderTransaction build the list inside a Realm
 * transaction. removeDevice returns a chain that does its work on an IO thread and delivers the
 * checked response on the main thread. onEvent reloads on device data events and then emits
 * dataChanged.
 */
package app.setting;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.callback.ReactiveCallbackRouter;
import app.db.DeviceReorderTransaction;
import app.dispatch.BookSyncTask;
import app.deeplink.DeviceUtils;
import app.dispatch.ActionTask;
import app.listeners.ApiFunctionSet;
import app.model.AppSingletons;
import app.model.DataType;
import app.notes.AnnotationEvent;
import app.notes.AnnotationViewModelBase;
import app.realm.sync.EventBusHolder;
import io.realm.Realm;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;

import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.db.data.Device;

import java.util.List;

public final class DeviceListStore extends AnnotationViewModelBase<Device> {

    /**
     * Stages are wrapped in order: build the request from type and device, add the token, check
     * the result with CHECK_DEVICE_LIST, then pass it to ReactiveCallbackRouter.
     */
    public final Observable<ResDeviceList> removeDevice(String token, String type,
                                                    Device device) {
        // Everything up to the second observeOn runs on an IO thread, including the map and
        // flatMap stages.
        Observable request = Observable.just(type).observeOn(Schedulers.io());

        ActionTask buildRequest = new ActionTask(type, device, 7);
        request = request.map(buildRequest)
                .flatMap(new BookSyncTask(token, 4));

        ApiFunctionSet checkResult = ApiFunctionSet.CHECK_DEVICE_LIST;
        // filter drops responses that fail CHECK_DEVICE_LIST, and for those the returned
        // Observable completes without emitting.
        request = request.filter(checkResult)
                .observeOn(AndroidSchedulers.mainThread());

        return request.map(new ReactiveCallbackRouter(this, 15));
    }

    @Override
    public void onEvent(DataType dataType) {
        loadDevices();
        dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    @Override
    public List<DataType> getEventTypes() {
        return CollectionsKt.listOf(DataType.device);
    }

    public final void loadDevices() {
        List result = null;
        if (AppSingletons.versionStore.getCurrentUser() != null) {

            List sessionDevices = AppSingletons.sessionCache.getSession();

            // The method returns early, and items keep their previous value, when there is no
            // session list, no entry for this device, or only a blank device id.
            if (sessionDevices == null) {
                return;
            }

            // Find the entry of this device.
            Iterator iterator = sessionDevices.iterator();
            Device device;
            String deviceId;
            // Stops at the first entry whose id equals DeviceUtils.getDeviceId().
            while (true) {
                if (iterator.hasNext()) {
                    device = (Device) iterator.next();
                    deviceId = device.getDeviceId();
                    if (!Intrinsics.areEqual(deviceId, DeviceUtils.getDeviceId())) {
                        continue;
                    }
                    break;
                }
                return;
            }

            String currentDeviceId = device.getDeviceId();
            boolean blank = currentDeviceId == null ||
                    StringsKt.isBlank(currentDeviceId);
            if (blank) {
                return;
            } else {
                String userCode = device.getUserCode();

                Realm realm = EventBusHolder.getRealmOrNull();
                // Without an open Realm, items become null instead of keeping the old list.
                if (realm == null) {
                    result = null;
                } else {
                    Ref.ObjectRef resultRef = new Ref.ObjectRef<>();
                    // The transaction writes its list into resultRef.element, which is read after
                    // executeTransaction returns.
                    realm.executeTransaction(new DeviceReorderTransaction(resultRef, realm, userCode, device));
                    result = (List) resultRef.element;
                }
            }

        } else {
            result = AppSingletons.sessionCache.getSession();
        }
        super.items = result;
    }

    /**
     * Loads at construction instead of waiting for the first data event.
     */
    public DeviceListStore() {
        loadDevices();
    }
}
