package com.lanbevia;

import android.content.Context;
import android.content.Intent;

import g8.PathConcat;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Holds the settings and state used with the native undrmclient library: authorization and
 * download endpoints, paths, the file key and progress reporting. The static block loads that
 * library when the class is first loaded.
 */
public final class UnDrmHelper {
    public static final String BROADCAST_UNDRM_CURRENT = "BR_UNDRM_FILTER_CURRENT";
    public static final Companion Companion = new Companion(null);
    public static final String BROADCAST_UNDRM_FILTER = "BR_UNDRM_FILTER";
    public static final String BROADCAST_UNDRM_TOTAL = "BR_UNDRM_FILTER_TOTAL";
    public static final String BROADCAST_UNDRM_TYPE = "BR_UNDRM_TYPE";

    private final Context context;
    private byte[] decFileKey;
    private char PackagerType;
    private int FileVersion;
    private boolean isSecureAuth;
    private String AuthURLHost;
    private String AuthURLPage;
    private int AuthURLPort;
    private boolean isAbortDownload;
    private String DownURL;
    private String DownURLPage;
    private String DownURLHost;
    private String FileType;
    private String licenseKey;
    private String RootContentPath;
    private String AuthUrl;
    private String ErrorMessage;
    private String BookBasePath;
    private String BaseInfo;
    private boolean D;
    private String DeviceID;
    private String DownloadFilePath;
    private String UUID;
    private String DownloadPath;
    private String DownloadBookPath;

    private final String packageName;
    private int DownloadBufferSize;

    private String OrderCD;
    private String Version;

    static {
        try {
            System.loadLibrary("undrmclient");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UnDrmHelper(Context context) {
        // Only the application context is kept, so the helper does not hold on to whatever context
        // the caller passed. Broadcasts and the package name both come from it.
        this.context = context.getApplicationContext();
        packageName = context.getApplicationContext().getPackageName();
        // These are the defaults until the setters change them. With packager type 'N',
        // isCompressed is false.
        DownloadBufferSize = 8192;
        PackagerType = 'N';
        FileVersion = 1;
    }

    public final native String GetEncInfo(String path);

    public final native long IsReadable(String path, String info, boolean flag);

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Reports progress as a broadcast. The action and extra keys are the same literals as the
     * BROADCAST_UNDRM_* constants, so receivers can filter on those constants.
     */
    public final void callbackProcess(int current, int total, int type) {
        Intent intent = new Intent("BR_UNDRM_FILTER");
        intent.putExtra("BR_UNDRM_TYPE", type);
        intent.putExtra("BR_UNDRM_FILTER_CURRENT", current);
        intent.putExtra("BR_UNDRM_FILTER_TOTAL", total);
        this.context.sendBroadcast(intent);
    }

    /**
     * This only reports the flag. The flag changes only through setAbortDownload.
     */
    public final boolean checkAbortProcess() {
        return this.isAbortDownload;
    }

    /**
     * This drops the reference to the key. The byte contents are not overwritten here.
     */
    public final void close() {
        if (this.decFileKey != null) {
            this.decFileKey = null;
        }
    }

    public final String getAuthURLHost() {
        return this.AuthURLHost;
    }

    public final String getAuthURLPage() {
        return this.AuthURLPage;
    }

    public final int getAuthURLPort() {
        return this.AuthURLPort;
    }

    public final String getAuthUrl() {
        return this.AuthUrl;
    }

    public final String getBaseInfo() {
        return this.BaseInfo;
    }

    public final String getBookBasePath() {
        return this.BookBasePath;
    }

    public final Context getContext() {
        return this.context;
    }

    public final byte[] getDecFileKey() {
        return this.decFileKey;
    }

    public final String getDeviceID() {
        return this.DeviceID;
    }

    public final String getDownURL() {
        return this.DownURL;
    }

    public final String getDownURLHost() {
        return this.DownURLHost;
    }

    public final String getDownURLPage() {
        return this.DownURLPage;
    }

    public final String getDownloadBookPath() {
        return this.DownloadBookPath;
    }

    public final int getDownloadBufferSize() {
        return this.DownloadBufferSize;
    }

    public final String getDownloadFilePath() {
        return this.DownloadFilePath;
    }

    public final String getDownloadPath() {
        return this.DownloadPath;
    }

    public final String getErrorMessage() {
        return this.ErrorMessage;
    }

    public final native byte[] getFileContent(String path);

    /**
     * Locks on this helper, so two callers never run getFileContent on the same instance at the
     * same time.
     */
    public final byte[] getFileContentSynchronized(String path) {
        synchronized (this) {
            return this.getFileContent(path);
        }
    }

    public final String getFileType() {
        return this.FileType;
    }

    public final int getFileVersion() {
        return this.FileVersion;
    }

    public final String getLicenseKey() {
        return this.licenseKey;
    }

    public final String getOrderCD() {
        return this.OrderCD;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final char getPackagerType() {
        return this.PackagerType;
    }

    public final String getRootContentPath() {
        return this.RootContentPath;
    }

    public final String getUUID() {
        return this.UUID;
    }

    public final String getVersion() {
        return this.Version;
    }

    public final native long initBook(String path, String info, boolean flag, boolean secondFlag);

    /**
     * Only the exact character 'Y' counts as compressed. Any other value, including the default
     * 'N', does not.
     */
    public final boolean isCompressed() {
        return this.PackagerType == 'Y';
    }

    public final native boolean isEncrypt(String path, int type);

    public final boolean isSecureAuth() {
        return this.isSecureAuth;
    }

    public final void setAbortDownload(boolean isAbortDownload) {
        this.isAbortDownload = isAbortDownload;
    }

    public final void setAuthURLHost(String value) {
        this.AuthURLHost = value;
    }

    public final void setAuthURLPage(String value) {
        this.AuthURLPage = value;
    }

    public final void setAuthURLPort(int value) {
        this.AuthURLPort = value;
    }

    /**
     * Splits an auth URL into host, port and page. A null URL is stored as null and the other
     * fields stay as they were. Otherwise "&amp;" is turned back into "&" first, and the port
     * starts at 80.
     */
    public final void setAuthUrl(String authUrl) {
        String url;
        int hostStart;
        this.AuthUrl = authUrl;
        if (authUrl == null) {
            return;
        }
        this.isSecureAuth = false;
        this.AuthUrl = StringsKt.replace(authUrl, "&amp;", "&", false);
        this.AuthURLPort = 80;
        int index = StringsKt.indexOf(this.AuthUrl, "http://", 0, false);
        if (index == -1) {
            url = this.AuthUrl;
            index = StringsKt.indexOf(url, "https://", 0, false);
            hostStart = index;
            if (index != -1) {
                this.isSecureAuth = true;
                hostStart = index;
            }
        } else {
            hostStart = index;
        }
        // If the URL has neither scheme, only the unescaped URL, port 80 and isSecureAuth false
        // remain set.
        if (hostStart == -1) {
            return;
        }
        // the host begins right after the scheme prefix
        hostStart = this.isSecureAuth ? 8 : 7;
        String part = this.AuthUrl;
        int slashIndex = StringsKt.indexOf(part, '/', hostStart += index, false);
        part = this.AuthUrl;
        index = StringsKt.indexOf(part, ':', hostStart, false);
        // An explicit port counts only when a colon sits between the host start and the first
        // following slash. A host followed by ":8443/" yields port 8443. Integer.parseInt throws
        // NumberFormatException if those characters are not digits.
        if (slashIndex > 0 && 1 <= index && index < slashIndex) {
            url = this.AuthUrl;
            part = url.substring(hostStart, index);
            this.AuthURLHost = part;
            url = this.AuthUrl;
            authUrl = url.substring(index + 1, slashIndex);
            this.AuthURLPort = Integer.parseInt(authUrl);
        } else if (slashIndex > 0) {
            url = this.AuthUrl;
            part = url.substring(hostStart, slashIndex);
            this.AuthURLHost = part;
            this.AuthURLPort = this.isSecureAuth ? 443 : 80;
        }
        // The page keeps the leading slash and everything after it. When no slash follows the
        // host, the host and page keep their earlier values.
        if (slashIndex > 0) {
            url = this.AuthUrl;
            authUrl = url.substring(slashIndex);
            this.AuthURLPage = authUrl;
        }
    }

    public final void setBaseInfo(String value) {
        this.BaseInfo = value;
    }

    public final void setBookBasePath(String value) {
        this.BookBasePath = value;
    }

    /**
     * Stores a clone, so later changes to the caller's array do not reach this helper. A null key
     * leaves no key set.
     */
    public final void setDecFileKey(byte[] key) throws CloneNotSupportedException {
        if (this.decFileKey != null) {
            this.decFileKey = null;
        }
        if (key != null) {
            key = (byte[])key.clone();
            this.decFileKey = key;
        }
    }

    public final void setDeviceID(String value) {
        this.DeviceID = value;
    }

    public final void setDownURL(String downURL) {
        this.DownURL = downURL;
        int index = StringsKt.indexOf(this.DownURL = StringsKt.replace(downURL, "&amp;", "&", false), "http://", 0, false);
        downURL = this.DownURL;
        int hostStart = index + 7;
        if (index == -1 && (index = StringsKt.indexOf(downURL, "https://", 0, false)) != -1) {
            hostStart = index + 8;
        }
        if ((index = StringsKt.indexOf(downURL, '/', hostStart, false)) > 0) {
            downURL = this.DownURL;
            downURL = downURL.substring(hostStart, index);
            this.DownURLHost = downURL;
            downURL = this.DownURL;
            downURL = downURL.substring(index);
            this.DownURLPage = downURL;
        }
    }

    public final void setDownURLHost(String value) {
        this.DownURLHost = value;
    }

    public final void setDownURLPage(String value) {
        this.DownURLPage = value;
    }

    public final void setDownloadBookPath(String value) {
        this.DownloadBookPath = value;
    }

    public final void setDownloadBufferSize(int value) {
        this.DownloadBufferSize = value;
    }

    public final void setDownloadFilePath(String value) {
        this.DownloadFilePath = value;
    }

    public final void setDownloadPath(String value) {
        this.DownloadPath = value;
    }

    public final void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public final void setFileType(String value) {
        this.FileType = value;
    }

    public final void setFileVersion(int value) {
        this.FileVersion = value;
    }

    public final void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public final void setOrderCD(String value) {
        this.OrderCD = value;
    }

    public final void setPackagerType(char c) {
        this.PackagerType = c;
    }

    public final void setRootContentPath(String value) {
        this.RootContentPath = value;
    }

    public final void setSecureAuth(boolean isSecureAuth) {
        this.isSecureAuth = isSecureAuth;
    }

    /**
     * DownloadBookPath is built from BookBasePath as it is at this call, so set the base path
     * first. A later setBookBasePath does not rebuild it.
     */
    public final void setUUID(String uuid) {
        this.UUID = uuid;
        this.DownloadBookPath = PathConcat.join(new StringBuilder().append((Object) this.BookBasePath), File.separator, uuid);
    }

    public final void setVersion(String value) {
        this.Version = value;
    }

    public final native long unInitBook(String path, String info, boolean flag);

}
