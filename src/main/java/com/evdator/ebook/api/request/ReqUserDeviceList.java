/*
 * Request to the device service carrying only a status code. It returns the same command name as
 * ReqUserDeviceCheck but extends ReqBukersBaseObject.
 */
package com.evdator.ebook.api.request;

public final class ReqUserDeviceList extends ReqBukersBaseObject {
    private String statusCd;

    public ReqUserDeviceList() {
        this.statusCd = "";
    }

    @Override
    public String getMethodName() {
        return "DeviceService";
    }

    public final String getStatusCd() {
        return this.statusCd;
    }

    /**
     * Has the same effect as setStatusCd, and the status code starts as an empty string until
     * either one is called.
     */
    public final void setData(String stausCd) {
        this.statusCd = stausCd;
    }

    public final void setStatusCd(String statusCd) {
        this.statusCd = statusCd;
    }
}
