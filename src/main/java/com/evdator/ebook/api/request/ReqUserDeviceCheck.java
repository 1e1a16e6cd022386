/*
 * Request to the device service carrying a status code and a device OS, name and id. The
 * four-argument setData stores the status code on this object. It passes the device name, id and
 * OS to the object returned by the inherited getDevice(), not to this class's own device fields,
 * which change only through their setters. The one-argument overload sets only the status code.
 * DeviceItem is an inner class with the same three device fields.
 */
package com.evdator.ebook.api.request;

public final class ReqUserDeviceCheck extends ReqBaseObject {
    private String statusCd;
    private String deviceOS;
    private String deviceName;
    private String deviceId;

    /**
     * All four strings start empty, so an unset field goes out as "" rather than null.
     */
    public ReqUserDeviceCheck() {
        this.statusCd = "";
        this.deviceOS = "";
        this.deviceName = "";
        this.deviceId = "";
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceOS() {
        return this.deviceOS;
    }

    @Override
    public String getMethodName() {
        return "DeviceService";
    }

    public final String getStatusCd() {
        return this.statusCd;
    }

    /**
     * getDevice() is called once for each field, so it must return a non-null object with these
     * setters. Otherwise a NullPointerException is thrown after statusCd has already been set.
     */
    public final void setData(String stausCd, String deviceName, String deviceId, String deviceOS) {
        this.statusCd = stausCd;
        this.getDevice().setDeviceName(deviceName);
        this.getDevice().setDeviceId(deviceId);
        this.getDevice().setDeviceOS(deviceOS);
    }

    /**
     * Changes only the status code and leaves every device value as it was.
     */
    public final void setData(String stausCd) {
        this.statusCd = stausCd;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public final void setStatusCd(String statusCd) {
        this.statusCd = statusCd;
    }

    /**
     * Not static, so an instance needs an enclosing ReqUserDeviceCheck, for example request.new
     * DeviceItem(). Its fields start as empty strings.
     */
    public final class DeviceItem {
        private String deviceOS;
        private String deviceName;
        private String deviceId;

        public DeviceItem() {
            this.deviceOS = "";
            this.deviceName = "";
            this.deviceId = "";
        }

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final String getDeviceName() {
            return this.deviceName;
        }

        public final String getDeviceOS() {
            return this.deviceOS;
        }

        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public final void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public final void setDeviceOS(String deviceOS) {
            this.deviceOS = deviceOS;
        }
    }
}
