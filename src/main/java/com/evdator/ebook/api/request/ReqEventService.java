/*
 * Holds only ver, starting at zero, for a request named "eventService.exist"; as a ReqBaseObject
 * it also carries device and trace info.
 */
package com.evdator.ebook.api.request;

public final class ReqEventService extends ReqBaseObject {
    private int ver;

    @Override
    public String getMethodName() {
        return "eventService.exist";
    }

    public final int getVer() {
        return ver;
    }

    public final void setData(int ver) {
        this.ver = ver;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
