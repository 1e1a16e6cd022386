/*
 * Request for the app-update check, carrying an operating-system name and an app version string.
 */
package com.evdator.ebook.api.request;

import app.deeplink.DeviceUtils;

public final class ReqUpdateCheck extends ReqBukersBaseObject {
    private String au_os;
    private String au_app_version;

    /**
     * Both values are set from fixed literals here: the OS is always "Android", and the version
     * stays at its literal until a setter replaces it.
     */
    public ReqUpdateCheck() {
        DeviceUtils deviceUtils = DeviceUtils.instance;
        this.au_os = "Android";
        this.au_app_version = "1.0.17";
    }

    public final String getAu_app_version() {
        return this.au_app_version;
    }

    public final void setAu_app_version(String au_app_version) {
        this.au_app_version = au_app_version;
    }

    public final String getAu_os() {
        return this.au_os;
    }

    public final void setAu_os(String au_os) {
        this.au_os = au_os;
    }

    @Override
    public String getMethodName() {
        return "AppUpdateCheck";
    }
}
