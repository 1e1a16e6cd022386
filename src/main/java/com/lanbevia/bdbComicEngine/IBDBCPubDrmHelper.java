/*
 * Abstract hooks for reading file bytes and reporting DRM status.
 */
package com.lanbevia.bdbComicEngine;

public abstract class IBDBCPubDrmHelper {
    public abstract byte[] getFileContent(String str);

    public abstract boolean isDrm();
}
