/*
 * Abstract content source that reports DRM status and returns files by name as text or bytes, plus
 * the content root path.
 */
package com.lanbevia.runaengine;

public abstract class IBDBePubDrmHelper {
	public abstract boolean isDrm();
	public abstract String getFileContent(String fileName);
	public abstract byte[] getFileContentByteArray(String fileName);
	public abstract String getRootContentPath();
}
