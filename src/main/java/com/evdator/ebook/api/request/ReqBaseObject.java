/*
 * Base of the requests that carry device and trace details, with each subclass supplying its own
 * name through getMethodName. On construction every instance builds one DeviceInfo and one
 * TraceInfo from the static values of DeviceUtils and AppInfo, so those values must be ready
 * before the first request is created. Either part can be swapped later through setDevice or
 * setTrace. Both are inner classes, so each holds a reference to the request that created it.
 */
package com.evdator.ebook.api.request;

import app.deeplink.AppInfo;
import app.deeplink.DeviceUtils;

public abstract class ReqBaseObject {
    private DeviceInfo Device = new DeviceInfo();
    private TraceInfo trace = new TraceInfo();

    public final DeviceInfo getDevice() {
        return Device;
    }

    public abstract String getMethodName();

    public final TraceInfo getTrace() {
        return trace;
    }

    public final void setDevice(DeviceInfo info) {
        Device = info;
    }

    public final void setTrace(TraceInfo info) {
        trace = info;
    }

    /**
     * Describes the device. The OS is fixed to "Android", the name comes from DeviceUtils.model,
     * and the id comes from DeviceUtils.getDeviceId(), all read once when the request is built.
     */
    public final class DeviceInfo {
        private String deviceOS;
        private String deviceName;
        private String deviceId;

        public DeviceInfo() {
            DeviceUtils utils = DeviceUtils.instance;
            this.deviceOS = "Android";
            this.deviceName = DeviceUtils.model;
            this.deviceId = DeviceUtils.getDeviceId();
        }

        public final String getDeviceId() {
            return deviceId;
        }

        public final String getDeviceName() {
            return deviceName;
        }

        public final String getDeviceOS() {
            return deviceOS;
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

    /**
     * Describes the running app: the version name, device model, SDK level and package name copied
     * from AppInfo, plus a ver that starts at 1, while the ver fields of the request classes start
     * at 0.
     */
    public final class TraceInfo {
        private String applicationVersion;
        private int osVersion;
        private int ver;
        private String deviceModel;
        private String packageName;

        public TraceInfo() {
            AppInfo info = AppInfo.instance;
            this.applicationVersion = AppInfo.versionName;
            this.deviceModel = AppInfo.deviceModel;
            this.osVersion = AppInfo.sdkVersion;
            this.packageName = AppInfo.packageName;
            this.ver = 1;
        }

        public final String getApplicationVersion() {
            return applicationVersion;
        }

        public final String getDeviceModel() {
            return deviceModel;
        }

        public final int getOsVersion() {
            return osVersion;
        }

        public final String getPackageName() {
            return packageName;
        }

        public final int getVer() {
            return ver;
        }

        public final void setApplicationVersion(String applicationVersion) {
            this.applicationVersion = applicationVersion;
        }

        public final void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public final void setOsVersion(int osVersion) {
            this.osVersion = osVersion;
        }

        public final void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public final void setVer(int ver) {
            this.ver = ver;
        }
    }
}
