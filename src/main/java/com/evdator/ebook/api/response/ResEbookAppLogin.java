/*
 * Holds a success flag, an int result and message, a token, the identifier strings ucode, uid,
 * uiscode, cname and uis_return_ui_flag, the strings color, logourl and imageBaseUrl, and a list
 * of Device entries. Every String field starts as an empty string and the device list as an empty
 * ArrayList. As a result, getters on a fresh object return non-null values, while result reads -1
 * and success reads false. The class has no logic beyond accessors.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.db.data.Device;

import java.util.ArrayList;

import app.db.CommonUtil;

/**
 * Unlike the other response classes, it extends no base class, so it holds only the fields
 * declared below.
 */
public final class ResEbookAppLogin {
    private String cname = "";
    private String color = "";
    /**
     * Starts as an empty ArrayList, so getDeviceList returns a list rather than null on a fresh
     * object.
     */
    private ArrayList<Device> deviceList = new ArrayList<>();
    private String imageBaseUrl = "";
    private String logourl = "";
    private String message = "";
    /**
     * result starts at -1 and success at false. The two are set independently, so nothing here
     * keeps them consistent with each other.
     */
    private int result = -1;
    private boolean success;
    private String token = "";
    private String ucode = "";
    private String uid = "";
    private String uis_return_ui_flag = "";
    private String uiscode = "";

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Every object-typed setter, from here through setImageBaseUrl, passes its argument to
     * CommonUtil.checkParameterNotNull first. setSuccess and setResult take primitives and have no
     * such check.
     */
    public final void setMessage(String message) {
        CommonUtil.checkParameterNotNull(message, "<set-?>");
        this.message = message;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        CommonUtil.checkParameterNotNull(token, "<set-?>");
        this.token = token;
    }

    public final String getUcode() {
        return this.ucode;
    }

    public final void setUcode(String ucode) {
        CommonUtil.checkParameterNotNull(ucode, "<set-?>");
        this.ucode = ucode;
    }

    public final String getUiscode() {
        return this.uiscode;
    }

    public final void setUiscode(String uiscode) {
        CommonUtil.checkParameterNotNull(uiscode, "<set-?>");
        this.uiscode = uiscode;
    }

    public final String getUis_return_ui_flag() {
        return this.uis_return_ui_flag;
    }

    public final void setUis_return_ui_flag(String uis_return_ui_flag) {
        CommonUtil.checkParameterNotNull(uis_return_ui_flag, "<set-?>");
        this.uis_return_ui_flag = uis_return_ui_flag;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        CommonUtil.checkParameterNotNull(uid, "<set-?>");
        this.uid = uid;
    }

    public final String getCname() {
        return this.cname;
    }

    public final void setCname(String cname) {
        CommonUtil.checkParameterNotNull(cname, "<set-?>");
        this.cname = cname;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String color) {
        CommonUtil.checkParameterNotNull(color, "<set-?>");
        this.color = color;
    }

    public final String getLogourl() {
        return this.logourl;
    }

    public final void setLogourl(String logourl) {
        CommonUtil.checkParameterNotNull(logourl, "<set-?>");
        this.logourl = logourl;
    }

    /**
     * Returns the live list, so adding devices through it changes this response.
     */
    public final ArrayList<Device> getDeviceList() {
        return this.deviceList;
    }

    /**
     * Replaces the list by reference after the check, without copying its elements.
     */
    public final void setDeviceList(ArrayList<Device> deviceList) {
        CommonUtil.checkParameterNotNull(deviceList, "<set-?>");
        this.deviceList = deviceList;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }

    public final void setImageBaseUrl(String imageBaseUrl) {
        CommonUtil.checkParameterNotNull(imageBaseUrl, "<set-?>");
        this.imageBaseUrl = imageBaseUrl;
    }
}
