/*
 * Builds APIRequest values through one shared instance. defaultRequest copies optional parameters
 * and headers into fresh insertion-ordered maps. jsonRequest adds JSON Accept and Content-Type
 * headers and fixes the method to post. authTokenRequest and cremaRequest both build on
 * jsonRequest: the first adds a bearer Authorization header, and the second wraps the caller's
 * parameters with device and app trace maps.
 */
package com.evdator.ebook.api;

import android.os.Build;

import app.deeplink.AppInfo;
import app.deeplink.DeviceUtils;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class APIRequestFactory {

    public static final APIRequestFactory INSTANCE = new APIRequestFactory();

    private APIRequestFactory() {
    }

    public final APIRequest defaultRequest(String baseUrl, String path, APIRequest.Method method, Map<String, ? extends Object> parameters, Map<String, String> headers) {
        // Null maps become empty ones, so a request built here never holds null parameters or
        // headers.
        Map ps = new LinkedHashMap();
        if (parameters != null) ps.putAll(parameters);
        Map hs = new LinkedHashMap();
        if (headers != null) hs.putAll(headers);
        return new APIRequest(method, baseUrl, path, ps, hs);
    }

    public final APIRequest simpleGetRequest(String baseUrl, String path)
    {
        // Unlike defaultRequest, both maps stay null here, so readers of getParameters() and
        // getHeaders() must allow for null.
        return new APIRequest(APIRequest.Method.get, baseUrl, path, null, null);
    }

    // Always sent as POST with JSON headers; the method argument is not used.
    public final APIRequest jsonRequest(String baseUrl, String path, APIRequest.Method method, Map<String, ? extends Object> parameters, Map<String, String> headers) {
        // Caller headers are copied first, so the two JSON entries below replace any caller values
        // under those keys.
        Map hs = (Map)(new LinkedHashMap());
        if (headers != null) hs.putAll(headers);
        hs.put("Accept", "application/json");
        hs.put("Content-Type", "application/json");
        // The parameters map is passed on without copying and may be null.
        return new APIRequest(APIRequest.Method.post, baseUrl, path, parameters, hs);
    }

    public final APIRequest authTokenRequest(String baseUrl, String path, APIRequest.Method method, Map<String, ? extends Object> parameters, String token) {
        // The header value is "Bearer " joined to the token by string concatenation, which turns a
        // null token into the text null.
        return jsonRequest(baseUrl, path, method, parameters, MapsKt.mapOf(new Pair<>("Authorization", "Bearer " + token)));
    }

    public final APIRequest cremaRequest(String baseUrl, String path, Map<String, ? extends Object> parameters) {
        // Copying keeps the caller's map unchanged when deviceInfo and trace are added; any caller
        // entries under those two keys are replaced.
        Map ps = (Map)(new LinkedHashMap());
        if (parameters != null)
            ps.putAll(parameters);

        // The nested device map carries the OS label, the id from DeviceUtils and the Build.MODEL
        // name.
        Map device = (Map)(new LinkedHashMap());
        device.put("deviceOS", "Android");
        device.put("deviceId", DeviceUtils.getDeviceId());
        String it = Build.MODEL;
        device.put("deviceName", it);
        ps.put("deviceInfo", device);
        // The nested trace map takes the app version, model, SDK version and package name from
        // AppInfo fields.
        Map trace = (Map)(new LinkedHashMap());
        trace.put("applicationVersion", AppInfo.versionName);
        it = AppInfo.deviceModel;
        trace.put("deviceModel", it);
        trace.put("osVersion", AppInfo.sdkVersion);
        trace.put("packageName", AppInfo.packageName);
        ps.put("trace", trace);
        // Going through jsonRequest makes this a post with JSON headers and no other headers.
        return jsonRequest(baseUrl, path, APIRequest.Method.post, (Map)ps, null);
    }
}
