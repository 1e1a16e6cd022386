/*
 * Realm model for a device tied to a user, holding the owning user code, device id, name,
 * operating system and registration date, all as strings. Each setter passes the new value to
 * CommonUtil.checkParameterNotNull before handing it to the matching realmSet$ method, and each
 * getter reads back through realmGet$. A managed Realm proxy can therefore intercept both
 * directions, while an unmanaged instance uses the plain fields. The constructor fills every field
 * with a default, so none starts null.
 */
package com.evdator.ebook.db.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evdator_ebook_db_data_DeviceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import app.db.CommonUtil;

public class Device extends RealmObject implements com_evdator_ebook_db_data_DeviceRealmProxyInterface {
    /**
     * Proxy context is injected before the defaults are written, so those writes reach the managed
     * object. userCode starts as the string 0, while the other four fields start empty.
     */
    public Device() {
        // Managed Realm proxies initialise their state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$userCode("0");
        realmSet$deviceId("");
        realmSet$deviceName("");
        realmSet$deviceOS("");
        realmSet$deviceRegDate("");
    }

    private String userCode;
    /**
     * deviceId is the primary key, so each stored Device needs a distinct id, whereas many devices
     * may share one userCode.
     */
    @PrimaryKey
    private String deviceId;
    private String deviceName;
    private String deviceOS;
    private String deviceRegDate;

    public final String getDeviceId() {
        return realmGet$deviceId();
    }

    public final String getDeviceName() {
        return realmGet$deviceName();
    }

    public final String getDeviceOS() {
        return realmGet$deviceOS();
    }

    public final String getDeviceRegDate() {
        return realmGet$deviceRegDate();
    }

    public final String getUserCode() {
        return realmGet$userCode();
    }

    /**
     * Checks the argument under the placeholder name before writing it; the other four setters
     * follow the same check-then-realmSet$ order.
     */
    public final void setDeviceId(String deviceId) {
        CommonUtil.checkParameterNotNull(deviceId, "<set-?>");
        realmSet$deviceId(deviceId);
    }

    public final void setDeviceName(String deviceName) {
        CommonUtil.checkParameterNotNull(deviceName, "<set-?>");
        realmSet$deviceName(deviceName);
    }

    public final void setDeviceOS(String deviceOS) {
        CommonUtil.checkParameterNotNull(deviceOS, "<set-?>");
        realmSet$deviceOS(deviceOS);
    }

    public final void setDeviceRegDate(String deviceRegDate) {
        CommonUtil.checkParameterNotNull(deviceRegDate, "<set-?>");
        realmSet$deviceRegDate(deviceRegDate);
    }

    public final void setUserCode(String userCode) {
        CommonUtil.checkParameterNotNull(userCode, "<set-?>");
        realmSet$userCode(userCode);
    }

    @Override
    public String realmGet$deviceId() {
        return this.deviceId;
    }

    @Override
    public String realmGet$deviceName() {
        return this.deviceName;
    }

    @Override
    public String realmGet$deviceOS() {
        return this.deviceOS;
    }

    @Override
    public String realmGet$deviceRegDate() {
        return this.deviceRegDate;
    }

    @Override
    public String realmGet$userCode() {
        return this.userCode;
    }

    @Override
    public void realmSet$deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void realmSet$deviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void realmSet$deviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    @Override
    public void realmSet$deviceRegDate(String deviceRegDate) {
        this.deviceRegDate = deviceRegDate;
    }

    @Override
    public void realmSet$userCode(String userCode) {
        this.userCode = userCode;
    }
}
