/*
 * Carries a device list with an int result and a message. Defaults are result -1, an empty message
 * and an empty ArrayList, so a fresh object reads as unset rather than null. The message and list
 * setters pass their argument to CommonUtil.checkParameterNotNull before storing it.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Device;

import java.util.ArrayList;
import java.util.List;

import app.db.CommonUtil;

public final class ResDeviceList extends ResBaseObject {
    private List<Device> DeviceList = new ArrayList();
    private String message = "";
    private int result = -1;

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        CommonUtil.checkParameterNotNull(message, "<set-?>");
        this.message = message;
    }

    public final List<Device> getDeviceList() {
        return this.DeviceList;
    }

    public final void setDeviceList(List<Device> list) {
        CommonUtil.checkParameterNotNull(list, "<set-?>");
        this.DeviceList = list;
    }
}
