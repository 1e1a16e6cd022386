/*
 * Maps web view URLs to local files, picks MIME types by extension, and builds WebResourceResponse
 * objects that carry an Access-Control-Allow-Origin header of "*". getLocalFilePath strips the
 * scheme and validates the path, retrying once after percent-decoding. getFileExt and getMimeType
 * classify a resource. getWebResourceResponseFromFile then reads the bytes: from app assets for
 * /android_res/ paths, straight from disk for the font extensions, and through the DRM helper for
 * everything else. A lazily created shared instance holds the extension lists.
 */
package com.lanbevia.runaengine.handler;

import android.content.Context;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.lanbevia.runaengine.IBDBePubDrmHelper;
import com.lanbevia.runaengine.common.BDBApacheLang;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BDBePubResourceHandler {

    public List<String> overridableExtensions = new ArrayList<>(Arrays.asList("xhtml", "html", "htm"));
    public List<String> resourceList = new ArrayList<>(Arrays.asList("css", "js", "png", "jpg", "jpeg", "ico", "woff", "ttf", "eot"));
    /**
     * Extensions in this list are read directly from disk in getWebResourceResponseFromFile; any
     * other extension is loaded through the DRM helper.
     */
    public List<String> noneEncryptResourceList = new ArrayList<>(Arrays.asList("woff", "ttf", "eot", "otf"));

    public static BDBePubResourceHandler instance;

    public String getEncoding() {
        return "utf-8";
    }

    /**
     * Returns the input when the file exists, or when it starts with /system or /android_res even
     * if no such file exists on disk; otherwise returns an empty string.
     */
    public final String validFilePath(String fileURL) {
        if(BDBApacheLang.isNotEmpty(fileURL)) {
            if (new File(fileURL).exists()) {
                return fileURL;
            }else if(BDBApacheLang.isNotEmpty(fileURL) && (fileURL.startsWith("/system") || fileURL.startsWith("/android_res"))) {
                return fileURL;
            }

        }

        return "";
    }

    public String getLocalFilePath(String url) {
        String localPath = "";
        if(url.startsWith("file://") || url.startsWith("runa://")) {
            localPath = url.substring(7);
        }
        String path = validFilePath(localPath);

        // Second try on the percent-decoded path, so "/books/my%20book.xhtml" is checked as
        // "/books/my book.xhtml". URLDecoder also turns "+" into a space.
        if (path.isEmpty()) {
            String fullFilePathFromFileURLWithPercentEncoding = URLDecoder.decode(localPath);
            String localPathInLocal = validFilePath(fullFilePathFromFileURLWithPercentEncoding);
            path = localPathInLocal;
        }
        return path;
    }

    public String getMimeType(String ext) {
        String mimeType = "";

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        mimeType = mime.getMimeTypeFromExtension(ext);
        // The fixed table is used only when the platform map has no entry; an extension in neither
        // gives "".
        if(mimeType == null) {
            switch (ext) {
                case "jpg":
                case "jpeg":
                    mimeType = "image/jpeg";
                    break;
                case "png":
                    mimeType = "image/png";
                    break;
                case "ico":
                    mimeType = "image/x-icon";
                    break;
                case "js":
                    mimeType = "text/javascript";
                    break;
                case "css":
                    mimeType = "text/css";
                    break;
                case "woff":
                case "ttf":
                case "eot":
                case "otf":
                    mimeType = "application/x-font-opentype";
                    break;
                default:
                    mimeType = "";
                    break;
            }
        }
        return mimeType;
    }

    public List<String> getOverridableExtensions() {
        return overridableExtensions;
    }

    public List<String> getResourceList() {
        return resourceList;
    }

    public static BDBePubResourceHandler getInstance() {
        // Created on the first call and reused afterwards, so changes to its extension lists
        // affect every caller.
        if(instance == null) instance = new BDBePubResourceHandler();
        return instance;
    }

    public static WebResourceResponse getWebResourceResponseFromData(String data, String mimeType, String encPlease) {
        // String.getBytes uses the platform default charset, while encPlease only labels the
        // response.
        ByteArrayInputStream mimeTypeInputStream = new ByteArrayInputStream(data.getBytes());
        HashMap<String, String> headers=new HashMap<String, String>();
        headers.put("Access-Control-Allow-Origin", "*");

        String MIME_TYPE = mimeType;
        String ENCODING = encPlease;
        WebResourceResponse response = new WebResourceResponse(MIME_TYPE, ENCODING, 200, "OK", headers, mimeTypeInputStream);
        return response;
    }

    public static WebResourceResponse getWebResourceResponseFromFile(Context mContext, String filePath, String mimeType, String encoding, IBDBePubDrmHelper drmHelper, String ext) throws IOException {
        InputStream inputStream = null;

        // The part after "/android_res/" is opened as an asset name, so "/android_res/fonts/a.ttf"
        // opens asset "fonts/a.ttf".
        if (filePath.contains("/android_res/")) {
            int startPathIndex = filePath.indexOf("/android_res/") + "/android_res/".length();
            String path = filePath.substring(startPathIndex);

            inputStream = mContext.getAssets().open(path);

        } else {
            // The choice depends only on ext: "ttf" is read straight from the file, while "css" or
            // "png" goes through drmHelper.getFileContentByteArray.
            if(getInstance().getNoneEncryptResourceList().contains(ext)) {
                File file = new File(filePath);
                inputStream = new FileInputStream(file);
            }else {
                byte[] byteArray = drmHelper.getFileContentByteArray(filePath);
                inputStream = new ByteArrayInputStream(byteArray);
            }
        }

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Access-Control-Allow-Origin", "*");
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, 200, "OK", headers, inputStream);
        return response;
    }

    public List<String> getNoneEncryptResourceList() {
        return noneEncryptResourceList;
    }

    public String getFileExt(String fileUrl) {

        String fileExtensionName = "";
        // Takes the text after the last dot, so "a/b.tar.gz" gives "gz". With no dot, lastIndexOf
        // returns -1 and the whole string comes back.
        int fileExtensionPos = fileUrl.lastIndexOf(".");
        fileExtensionName = fileUrl.substring(fileExtensionPos+1, fileUrl.length());
        return fileExtensionName;
    }
}
