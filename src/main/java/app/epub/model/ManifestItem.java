package app.epub.model;

import com.lanbevia.runaengine.epub.smil.BDBePubSmil;

/**
 * One OPF manifest item; smil holds its parsed media overlay, if any.
 */
public class ManifestItem {
    public String id = "";
    public String href = "";
    public String mediaType = "";
    public String properties = "";
    public String mediaOverlay = "";
    public BDBePubSmil smil = null;
}
