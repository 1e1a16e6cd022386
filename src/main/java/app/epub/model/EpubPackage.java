/*
 * Location of a package document, empty by default, with a mime type that defaults to
 * OEBPS_PACKAGE.
 */
package app.epub.model;

import com.lanbevia.runaengine.epub.BDBePubMimeType;

public class EpubPackage {
    public String path = "";
    public BDBePubMimeType mimeType = BDBePubMimeType.OEBPS_PACKAGE;
}
