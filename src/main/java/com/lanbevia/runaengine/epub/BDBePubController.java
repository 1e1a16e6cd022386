/*
 * Turns an unpacked EPUB directory into pages for a web view. CheckMimeType reads the root
 * mimetype file, and ParseBaseData reads META-INF/container.xml and the package document, which
 * sets homeDir and version. FileOrdering then builds ContentFileList from the spine, and FindCover
 * looks for a cover image in the package metadata, manifest and guide. MakeObjVersion creates the
 * BDBePubEntry to which paging, TOC and fixed-layout rendering are delegated, so it must run
 * before those calls. MakePage and collectAnchors read the content files by their ContentFileList
 * index, and dismis releases the shared state.
 */
package com.lanbevia.runaengine.epub;

import pathutil.PathResolver;

import android.content.Context;
import android.support.v4.media.BuilderAndFactoryOutlines;
import android.text.TextUtils;

import app.epub.model.EpubItemIndex;
import app.epub.model.EpubPackage;
import app.epub.model.ManifestEntry;
import app.epub.model.ManifestItem;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBePubDrmHelper;
import com.lanbevia.runaengine.common.BDBApacheLang;
import com.lanbevia.runaengine.common.BDBFileUtil;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnchor;
import com.lanbevia.runaengine.data.BDBePubAnchorList;
import com.lanbevia.runaengine.data.BDBePubSpine;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;
import com.lanbevia.runaengine.view.BDBWebView;

import textutil.PathConcat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Book state lives in public mutable fields that the entry reads back through its controller
 * reference, so ContentFileList and Package must be filled before the entry renders pages.
 */
public class BDBePubController {
    public static final String EPUB2_VERSION = "2.0";
    public static final String EPUB3_VERSION = "3.0";
    public String templeteSVG = "";
    /**
     * Stays at the EPUB 2 value until ParseBaseData copies the version from a parsed package;
     * getTocType chooses the TOC format from it.
     */
    public String version = EPUB2_VERSION;
    /**
     * Root of the unpacked book, where the mimetype file and the META-INF folder are looked up.
     */
    public String rootDir = "";
    /**
     * Directory of the package document; ParseBaseData fills it from the package only while it is
     * still empty.
     */
    public String homeDir = "";
    /**
     * FindCover overwrites this with each candidate it tries, so it can hold a path that does not
     * exist even when FindCover returns false.
     */
    public String CoverImgPath = "";
    public BDBePubContainer Container = new BDBePubContainer();
    public BDBePubPackage Package = new BDBePubPackage();
    /**
     * Absolute paths of the spine documents in reading order, filled by FileOrdering; MakePage and
     * collectAnchors index into it.
     */
    public List<String> ContentFileList = new ArrayList();
    /**
     * Null until MakeObjVersion runs; most delegating methods dereference it without a check.
     */
    public BDBePubEntry entry = null;
    public IBDBePubDrmHelper drmHelper = null;
    /**
     * Engine script and stylesheet text passed into every page template; set them through the
     * setters before rendering.
     */
    public String strEngineJS = "";
    public String strEngineCSS = "";

    /**
     * Searches three sources in turn and stops at the first existing file: a metadata entry naming
     * the cover's manifest id, then manifest items whose id contains a cover key, then guide
     * entries. Returns true only when CoverImgPath points to a file that exists.
     */
    public boolean FindCover() {
        String coverId = "";
        // Local copy with a trailing separator; it shadows the field for the rest of the method.
        String homeDir = this.homeDir + File.separator;
        int metaSize = this.Package.Metadata.metas.size();
        boolean found = false;
        for (int i = 0; i < metaSize; i++) {
            BDBePubMeta meta = this.Package.Metadata.metas.get(i);
            if (!(meta == null || meta.Name == null || "" == meta.Name)) {
                String lowerCase = meta.Name.toLowerCase();
                if (lowerCase.equalsIgnoreCase(BDBePubMetaType.COVER.toString()) || lowerCase.equalsIgnoreCase(BDBePubMetaType.COVERIMAGE.toString())) {
                    // The loop does not break, so when several metadata entries match, the last
                    // one's value is used.
                    coverId = meta.Value;
                }
            }
        }
        // The first pass runs only if some metadata entry named a cover id.
        if (coverId != "") {
            ManifestItem manifestItemByKey = this.Package.Manifest.findById(coverId);
            if (manifestItemByKey != null) {
                this.CoverImgPath = PathResolver.resolve(homeDir, manifestItemByKey.href);
                if (BDBUtil.IsFileExist(this.CoverImgPath)) {
                    found = true;
                }
            }
        }
        // Fall back to manifest items whose id mentions a cover image
        if (!found) {
            // In the second pass only JPEG, GIF or PNG items whose file exists end the search;
            // other matching items are tried and then passed over.
            for (int i = 0; i < this.Package.Manifest.getCount(); i++) {
                ManifestItem manifestItem = this.Package.Manifest.getItem(i);
                if (manifestItem != null) {
                    String itemId = manifestItem.id;
                    String itemHref = manifestItem.href;
                    String mediaType = manifestItem.mediaType.toLowerCase();
                    String coverKey = BDBePubMetaType.COVER.toString().toLowerCase();
                    String coverImageKey = BDBePubMetaType.COVERIMAGE.toString().toLowerCase();
                    String lowerId = itemId.toLowerCase();
                    if (lowerId.contains(coverKey)) {
                        // The base already ends with a separator and one more is joined, so the
                        // double slash is collapsed. For example, "/book/OEBPS/" + "/" +
                        // "img/c.jpg" becomes "/book/OEBPS/img/c.jpg".
                        this.CoverImgPath = PathConcat.join(BuilderAndFactoryOutlines.stringBuilder(homeDir), File.separator, itemHref);
                        this.CoverImgPath = this.CoverImgPath.replace("//", "/");
                        if ((mediaType.equalsIgnoreCase(BDBePubMimeType.IMAGE_JPEG.toString()) || mediaType.equalsIgnoreCase(BDBePubMimeType.IMAGE_GIF.toString()) || mediaType.equalsIgnoreCase(BDBePubMimeType.IMAGE_PNG.toString())) && BDBUtil.IsFileExist(this.CoverImgPath)) {
                            found = true;
                            break;
                        }
                    } else if (lowerId.contains(coverImageKey)) {
                        this.CoverImgPath = PathConcat.join(BuilderAndFactoryOutlines.stringBuilder(homeDir), File.separator, itemHref);
                        this.CoverImgPath = this.CoverImgPath.replace("//", "/");
                        if ((mediaType.equalsIgnoreCase(BDBePubMimeType.IMAGE_JPEG.toString()) || mediaType.equalsIgnoreCase(BDBePubMimeType.IMAGE_GIF.toString()) || mediaType.equalsIgnoreCase(BDBePubMimeType.IMAGE_PNG.toString())) && BDBUtil.IsFileExist(this.CoverImgPath)) {
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        // Last resort: the guide references
        if (!found) {
            // In the guide pass the entry's href is matched against the cover keys, and its
            // mediaType is used as the file path.
            for (int i = 0; i < this.Package.GuideData.items.size(); i++) {
                EpubItemIndex guideData = this.Package.GuideData;
                ManifestEntry item = (i < 0 || i >= guideData.items.size()) ? null : guideData.items.get(i);
                if (item != null) {
                    String itemType = item.href;
                    String itemPath = item.mediaType;
                    String coverKey = BDBePubMetaType.COVER.toString().toLowerCase();
                    String coverImageKey = BDBePubMetaType.COVERIMAGE.toString().toLowerCase();
                    String lowerType = itemType.toLowerCase();
                    if (lowerType.contains(coverKey)) {
                        this.CoverImgPath = PathConcat.join(BuilderAndFactoryOutlines.stringBuilder(homeDir), File.separator, itemPath);
                        this.CoverImgPath = this.CoverImgPath.replace("//", "/");
                        if (BDBUtil.IsFileExist(this.CoverImgPath)) {
                            // The guide pass returns at the first existing file and does not check
                            // the media type.
                            return true;
                        }
                    } else if (lowerType.contains(coverImageKey)) {
                        // This branch resolves the path with PathResolver instead of plain
                        // concatenation.
                        this.CoverImgPath = PathResolver.resolve(homeDir, itemPath);
                        if (BDBUtil.IsFileExist(this.CoverImgPath)) {
                            return true;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Reflowable books are rendered here from the raw document, and any other layout goes to the
     * entry's MakePageFix. The reflowable path reads the file, strips zero-width characters,
     * rebuilds the head with extra CSS, cuts out the body by string search and fills the entry's
     * template. Any exception inside that path leaves the result as an empty string.
     */
    public String MakePage(Context context, int index, BDBePubViewConfig config, float scale, int width, int height, boolean pageFlag, boolean viewFlag, BDB_SCROLL_MODE scrollMode, BDBWebView.BDBWEBVIEW_TYPE_ROLE role) {
        String page;
        if (this.Package.getLayout() == BDBePubPackage.CONTENT_LAYOUT.REFLOWABLE) {
            BDBePubEntry pubEntry = this.entry;
            String engineJs = this.strEngineJS;
            String engineCss = this.strEngineCSS;
            // Throws before the try block if MakeObjVersion has not been called, so the exception
            // reaches the caller instead of yielding an empty page.
            Objects.requireNonNull(pubEntry);
            page = "";
            // Nothing inside this block assigns page before the final String.format, so any
            // exception here, such as an index out of range, returns "".
            try {
                if (pubEntry.controller.ContentFileList.size() != 0) {
                    String filePath = pubEntry.controller.ContentFileList.get(index);
                    String rawContent;
                    if (pubEntry.drmHelper.isDrm()) {
                        // Both branches decode the bytes with the platform default charset.
                        rawContent = new String(pubEntry.drmHelper.getFileContent(filePath));
                    } else {
                        byte[] bytes = BDBUtil.ReadFile(filePath);
                        rawContent = bytes != null ? new String(bytes) : "";
                    }
                    // Strip zero-width non-joiner, joiner and space characters
                    String content = rawContent.replaceAll("[\u200c\u200d\u200b]", "");
                    BDBFileUtil.GetExtensionByFileName(BDBFileUtil.GetFileNameFromPath(filePath));
                    if (BDBApacheLang.isNotEmpty(content)) {
                        BDBePubHeadMaker headMaker = new BDBePubHeadMaker();
                        if (pubEntry.controller.Package.getLayout() == BDBePubPackage.CONTENT_LAYOUT.REFLOWABLE) {
                            Document document = Jsoup.parse(content);
                            if (document.body() != null) {
                                Element head;
                                // When jsoup finds no head children, the head is cut out of the
                                // raw text by string search and reparsed on its own. The offset of
                                // 6 skips "<head>": a head tag at 40 makes the inner text start at
                                // 46. A head at offset 0, or one whose tag carries attributes,
                                // counts as missing and gives an empty head.
                                if (document.head().children().size() == 0) {
                                    int headStart = content.indexOf("<head>");
                                    if (headStart == -1) {
                                        headStart = content.indexOf("<HEAD>");
                                    }
                                    int headEnd = content.indexOf("</head>");
                                    if (headEnd == -1) {
                                        headEnd = content.indexOf("</HEAD>");
                                    }
                                    String headInner = (headStart <= 0 || headEnd <= 0 || headEnd <= headStart) ? "" : content.substring(headStart + 6, headEnd);
                                    document = Jsoup.parse("<head>" + headInner + "</head>");
                                    head = document.head();
                                } else {
                                    head = document.head();
                                }
                                // The entry builds the inline CSS from the head elements, resolved
                                // against this document's path.
                                String inlineCss = pubEntry.buildInlineCss(head, filePath);
                                String headHtml = document.head().children().outerHtml();
                                if (!config.getFont().equalsIgnoreCase("")) {
                                    // When a user font is chosen, book @-rules are removed: the
                                    // greedy pattern deletes from an "@" to the last "}" on the
                                    // same line. For example, "@font-face{src:url(a.ttf)}
                                    // p{color:red}" on one line disappears entirely.
                                    inlineCss = inlineCss.replaceAll("(@)(font-face)?.\\{?.+\\}", "");
                                }
                                if (headHtml == null) {
                                    headHtml = "";
                                }
                                // Adds the SMIL highlight rule and the page-number rule; roles
                                // other than normal also get faster text rendering.
                                String styleCss = inlineCss + ".smilhighlight{background-color: rgba(100,103,150,0.2) !important;}";
                                styleCss = styleCss + ".span.__daisy_pagenum { display:initial !important; -webkit-column-break-after: always !important; font-size: initial !important; }";
                                if (role != BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL) {
                                    styleCss = styleCss + "div#runaengine_content > * { text-rendering: optimizeSpeed; }";
                                }
                                String headWithStyle = headHtml + "\n <style type='text/css'>" + styleCss + "</style>";
                                // Body bounds come from raw string search. If no "<body" tag
                                // exists, bodyStart is -1 and the substring below throws, so the
                                // page becomes "". A missing closing tag extends the body to the
                                // end of the file.
                                int bodyStart = content.indexOf("<body");
                                if (bodyStart == -1) {
                                    bodyStart = content.indexOf("<BODY");
                                }
                                int bodyTagEnd = content.indexOf(">", bodyStart);
                                int bodyEnd = content.indexOf("</body>");
                                if (bodyEnd == -1) {
                                    bodyEnd = content.indexOf("</BODY>");
                                }
                                if (bodyEnd == -1) {
                                    bodyEnd = content.length();
                                }
                                String bodyTag = content.substring(bodyStart, bodyTagEnd + 1);
                                String bodyInner = content.substring(bodyTagEnd + 1, bodyEnd);
                                // Empty self-closing title tags are removed from the head.
                                String headPart = headWithStyle.trim().replace("<title/>", "").replace("<TITLE/>", "");
                                String bodyTagTrimmed = bodyTag.trim();
                                String bodyTrimmed = bodyInner.trim();
                                if (pubEntry.controller != null) {
                                    String fontFace = "";
                                    if (!config.getFont().equalsIgnoreCase("")) {
                                        fontFace = "@font-face { font-family: '" + config.getFont() + "'; src: url('runa://" + config.getFontPath() + "') format('truetype'); }";
                                    }
                                    String textAlign = "";
                                    if (config.getAlignMode() == PARAGRAPH_ALIGN_MODE.LEFT_ALIGN) {
                                        textAlign = "text-align: left !important;";
                                    } else if (config.getAlignMode() == PARAGRAPH_ALIGN_MODE.CENTER_ALIGN) {
                                        textAlign = "text-align: center !important;";
                                    } else if (config.getAlignMode() == PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN) {
                                        textAlign = "text-align: right !important;";
                                    } else if (config.getAlignMode() == PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN) {
                                        textAlign = "text-align: justify !important;";
                                    } else if (config.getAlignMode() == PARAGRAPH_ALIGN_MODE.NONE_ALIGN) {
                                        textAlign = "";
                                    }
                                    // Zero means the setting is left out. Otherwise %f prints six
                                    // decimals, so 1.5 becomes "line-height: 1.500000em
                                    // !important;".
                                    String lineHeight = config.getLineHeight() == 0.0f ? "" : String.format(Locale.getDefault(), "line-height: %fem !important;", Float.valueOf(config.getLineHeight()));
                                    String paragraphMargin = config.getParagraphMargin() == 0.0f ? "" : String.format(Locale.getDefault(), "margin-bottom: %fem !important;margin-top: 0px !important;", Float.valueOf(config.getParagraphMargin()));
                                    String indent = config.getIndent() == 0.0f ? "" : String.format(Locale.getDefault(), "text-indent: %fem !important;", Float.valueOf(config.getIndent()));
                                    String fontFamily;
                                    if (fontFace.equalsIgnoreCase("")) {
                                        fontFamily = "";
                                    } else {
                                        fontFamily = String.format("font-family: '%s', serif !important;", config.getFont());
                                    }
                                    String fontWeight = !config.getFontWeight().equalsIgnoreCase("") ? String.format("font-weight: %s !important;", config.getFontWeight()) : "";
                                    // Overflow is hidden except in horizontal scroll mode.
                                    String overflow = (config.getScrollMode() == BDB_SCROLL_MODE.HSCROLL ? "" : "overflow: hidden;") + "box-sizing : initial;";
                                    String fontColor = config.getFontColor();
                                    // The configured size is multiplied by the scale, so 16 at
                                    // scale 1.5 gives "24.0".
                                    String fontSize = "" + config.getFontsize() * scale;
                                    String colorCss = "";
                                    // All three theme branches produce the same colour rule; only
                                    // an empty font colour leaves it out.
                                    if (!TextUtils.isEmpty(fontColor)) {
                                        if (config.getTheme().equalsIgnoreCase("black")) {
                                            colorCss = "color: " + fontColor + " !important ";
                                        } else if (config.getTheme().equalsIgnoreCase("white")) {
                                            colorCss = "color: " + fontColor + " !important ";
                                        } else {
                                            colorCss = "color: " + fontColor + " !important ";
                                        }
                                    }
                                    String backColor = config.getBackColor();
                                    String backgroundCss = "";
                                    String inheritBackground = "";
                                    String accentColor = "";
                                    if (!TextUtils.isEmpty(backColor)) {
                                        backgroundCss = "background-color:  " + backColor + " !important ";
                                        // With a background colour set, the black theme also
                                        // inherits backgrounds in the book-style template and uses
                                        // a cyan accent.
                                        if (config.getTheme().equalsIgnoreCase("black")) {
                                            inheritBackground = "background-color: inherit !important ";
                                            accentColor = "#00FFFF";
                                        }
                                    }
                                    // When fonts are reported as not loaded, an empty face or
                                    // family falls back to serif.
                                    if (BDBePubView.isFontNotLoad()) {
                                        if (fontFace.trim().length() == 0) {
                                            fontFace = "@font-face { font-family: serif ;  }";
                                        }
                                        if (fontFamily == null || fontFamily.trim().length() == 0) {
                                            fontFamily = "font-family: serif !important ; ";
                                        }
                                    }
                                    // Local file URLs are moved to the runa scheme, the same
                                    // scheme used for the font source above.
                                    if (headPart != null && headPart.length() > 0 && headPart.contains("file://")) {
                                        headPart = headPart.replace("file://", "runa://");
                                    }
                                    if (!config.getKeepBookStyle()) {
                                        // The argument order must match the placeholders of the
                                        // template returned for keepStyle false. This template
                                        // takes 22 values, including width twice, font, alignment,
                                        // spacing and size.
                                        page = String.format(headMaker.getTemplate(width, false, scrollMode, engineJs, engineCss), Integer.valueOf(width), headPart, backgroundCss, "", colorCss, backgroundCss, backgroundCss, fontFace, fontFamily + fontWeight, accentColor, textAlign, lineHeight, paragraphMargin, indent, overflow, backgroundCss, Integer.valueOf(width), fontSize, engineCss, engineJs, bodyTagTrimmed, bodyTrimmed);
                                    } else {
                                        // The book-style template takes only 12 values. It omits
                                        // the font, alignment, spacing and size settings, and it
                                        // is the only one that uses inheritBackground.
                                        page = String.format(headMaker.getTemplate(width, true, scrollMode, engineJs, engineCss), headPart, backgroundCss, "", colorCss, inheritBackground, backgroundCss, accentColor, overflow, "", engineJs, bodyTagTrimmed, bodyTrimmed);
                                    }
                                }
                            }
                        } else {
                            // This branch runs when the entry controller's layout is not
                            // reflowable. It parses the document as XML and appends the highlight
                            // style to the head elements. With no closing body tag, bodyEnd stays
                            // -1, the substring throws, and the page becomes "".
                            Document document = Jsoup.parse(content, "", Parser.xmlParser());
                            if (document.body() != null) {
                                Elements heads = document.getElementsByTag("head");
                                heads.append("<style type='text/css'>.smilhighlight{background-color: rgba(100,103,150,0.2) !important;}.span.__daisy_pagenum { display:initial !important; -webkit-column-break-after: always !important; font-size: initial !important; }</style>");
                                int bodyStart = content.indexOf("<body");
                                if (bodyStart == -1) {
                                    bodyStart = content.indexOf("<BODY");
                                }
                                int bodyTagEnd = content.indexOf(">", bodyStart);
                                int bodyEnd = content.indexOf("</body>");
                                if (bodyEnd == -1) {
                                    bodyEnd = content.indexOf("</BODY>");
                                }
                                String bodyTag = content.substring(bodyStart, bodyTagEnd + 1);
                                String bodyInner = content.substring(bodyTagEnd + 1, bodyEnd);
                                document.getElementsByTag("body");
                                page = String.format(headMaker.getXmlTemplate().toString(), heads.outerHtml(), engineJs, bodyTag, bodyInner);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Byte-order marks are removed wherever they occur in the page, not only at its start.
            if (page.contains("\ufeff")) {
                page = page.replaceAll("\ufeff", "");
            }
        } else {
            page = this.entry.MakePageFix(index, context, config, scale, width, height, pageFlag, viewFlag, scrollMode, this.strEngineJS, this.strEngineCSS);
        }
        // Viewport-height sizes are removed from every page: "height: 80vh;" disappears, while
        // "height: 80vw;" stays.
        return page.replaceAll("(width|height):\\s*\\d+vh;", "");
    }

    public String MakePagePath(int index, Context context) {
        return this.entry.MakePagePath(index, context);
    }

    /**
     * Performs no parsing and always reports success.
     */
    public boolean ParseExtra() {
        return true;
    }

    /**
     * Needs META-INF/container.xml under rootDir and returns false if it is missing or fails to
     * parse. Every rootfile with the package media type is parsed into the same Package object.
     * homeDir comes from the first package that parses, while version comes from the last. Returns
     * true if at least one package parsed.
     */
    public boolean ParseBaseData() {
        boolean found;
        String basePath = this.rootDir + File.separator;
        String containerPath = basePath + "META-INF" + File.separator + "container.xml";
        boolean result = false;
        if (!BDBUtil.IsFileExist(containerPath) || !this.Container.Parse(containerPath)) {
            return false;
        }
        int fileCount = this.Container.GetFileCount();
        if (fileCount > 0) {
            int i = 0;
            found = false;
            while (i < fileCount) {
                EpubPackage item = this.Container.GetItem(i);
                if (item.mimeType == BDBePubMimeType.OEBPS_PACKAGE) {
                    // The rootfile path is appended to rootDir plus a separator.
                    String packagePath = BuilderAndFactoryOutlines.stringBuilder(basePath).append(item.path).toString();
                    if (BDBUtil.IsFileExist(packagePath) && this.Package.Parse(packagePath)) {
                        if (this.homeDir == "") {
                            this.homeDir = this.Package.getHomePath();
                        }
                        this.version = this.Package.GetVersion();
                        found = true;
                    }
                }
                i++;
            }
        } else {
            found = false;
        }
        if (found) {
            result = true;
        }
        return result;
    }

    /**
     * The mimetype file must exist; its trimmed text must equal the EPUB media type exactly.
     */
    public boolean CheckMimeType() {
        String mimetypePath = PathConcat.join(new StringBuilder().append(this.rootDir), File.separator, "mimetype");
        if (!BDBUtil.IsFileExist(mimetypePath)) {
            return false;
        }
        String mimeType = new String(BDBUtil.ReadFile(mimetypePath)).trim();
        // trim leaves U+FEFF in place, so a leading byte-order mark is removed separately.
        if (mimeType.startsWith("\ufeff")) {
            mimeType = mimeType.substring(1);
        }
        return mimeType.equals(BDBePubMimeType.EPUB.toString());
    }

    /**
     * First removes spine items with no manifest entry, from both the item list and the key map so
     * the two stay consistent. Then it appends each existing content file in spine order. Files
     * that do not exist are skipped, so ContentFileList indexes can lag behind spine indexes.
     * Entries are appended without clearing, so a second call adds duplicates. Returns true if any
     * file was added.
     */
    public boolean FileOrdering() {
        String homePath = this.homeDir + File.separator;
        // Drop spine items that have no manifest entry
        ListIterator<BDBePubSpineItem> iterator = this.Package.SpineData.mItems.listIterator();
        while (iterator.hasNext()) {
            BDBePubSpineItem spineItem = iterator.next();
            if (this.Package.Manifest.findById(spineItem.idHref) == null) {
                iterator.remove();
                this.Package.SpineData.mItemsByKey.remove(spineItem.idHref);
            }
        }
        int itemCount = this.Package.SpineData.GetItemCount();
        boolean found = false;
        for (int i = 0; i < itemCount; i++) {
            BDBePubSpineItem spineItem = this.Package.SpineData.GetItem(i);
            ManifestItem manifestItem = this.Package.Manifest.findById(spineItem.idHref);
            if (manifestItem != null) {
                String contentPath = PathResolver.resolve(homePath, manifestItem.href);
                if (BDBUtil.IsFileExist(contentPath)) {
                    this.ContentFileList.add(contentPath);
                    found = true;
                }
                // A media overlay id is looked up in the manifest, and its SMIL file is parsed and
                // attached to the item, where getBDBePubSmil later reads it. That path is plainly
                // concatenated rather than resolved.
                if (!TextUtils.isEmpty(manifestItem.mediaOverlay)) {
                    String smilPath = BuilderAndFactoryOutlines.stringBuilder(homePath).append(this.Package.Manifest.findById(manifestItem.mediaOverlay).href).toString();
                    if (BDBUtil.IsFileExist(smilPath)) {
                        BDBePubSmil smil = this.Package.SmilParse(smilPath);
                        if (smil != null) {
                            manifestItem.smil = smil;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Keeps only rootDir and the DRM helper; the other arguments are not stored.
     */
    public BDBePubController(Context context, String rootDir, boolean flag, String info, String key, String value, String option, String extra, IBDBePubDrmHelper drmHelper) {
        this.rootDir = rootDir;
        this.drmHelper = drmHelper;
    }

    /**
     * The DRM helper stays null, and collectAnchors then reads the content files straight from
     * disk.
     */
    public BDBePubController(Context context, String rootDir, boolean flag) {
        this.rootDir = rootDir;
    }

    /**
     * Creates and parses the entry; the rendering, path, TOC and page-index methods need this call
     * first.
     */
    public void MakeObjVersion(IBDBePubDrmHelper drmHelper, boolean flag, boolean otherFlag) {
        this.entry = new BDBePubEntry(this, drmHelper, flag, otherFlag);
        this.entry.Parse();
    }

    public String MakePageFix(Context context, int index, BDBePubViewConfig config, float scale, int width, int height, boolean pageFlag, boolean viewFlag, BDB_SCROLL_MODE scrollMode, String engineJs, String engineCss) {
        return this.entry.MakePageFix(index, context, config, scale, width, height, pageFlag, viewFlag, scrollMode, engineJs, engineCss);
    }

    /**
     * When the relative path starts with "./" or contains no "..", every "./" is removed and the
     * rest is joined to the base. Otherwise one trailing base segment is dropped for each ".."
     * segment, and the relative segments after the first upCount are appended. For example, base
     * "/book/OEBPS/nav" with "../text/c1.xhtml" gives "/book/OEBPS/text/c1.xhtml".
     */
    public String MakeFolder(String basePath, String relativePath) {
        String folder = "";
        if (relativePath.startsWith("./") || relativePath.indexOf("..") == -1) {
            return PathConcat.join(BuilderAndFactoryOutlines.stringBuilder(basePath), File.separator, relativePath.replace("./", ""));
        }
        String[] baseParts = basePath.split(File.separator);
        String[] relativeParts = relativePath.split(File.separator);
        int upCount = 0;
        for (String part : relativeParts) {
            if (part.equals("..")) {
                upCount++;
            }
        }
        for (int j = 0; j < baseParts.length - upCount; j++) {
            folder = BuilderAndFactoryOutlines.stringBuilder(folder).append(baseParts[j]).append(File.separator).toString();
        }
        for (int j = upCount; j < relativeParts.length; j++) {
            if (relativeParts.length - 1 != j) {
                StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder(folder);
                builder.append(relativeParts[j]);
                builder.append(File.separator);
                folder = builder.toString();
            } else {
                StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder(folder);
                builder.append(relativeParts[j]);
                folder = builder.toString();
            }
        }
        return folder;
    }

    /**
     * Strips the package home path and one separator from the joined path. With home
     * "/book/OEBPS", "/book/OEBPS/text/c1.xhtml" becomes "text/c1.xhtml". The joined path must be
     * longer than the home path, or substring throws.
     */
    public String myPathToAbPath(String basePath, String relativePath) {
        String folder = MakeFolder(basePath, relativePath);
        return folder.substring(this.Package.getHomePath().length() + 1, folder.length());
    }

    /**
     * An href starting with ".." is resolved against the TOC file path and made relative to the
     * home path before the manifest lookup. Returns the spine index of the matching item, or -1
     * when either lookup fails.
     */
    public int spineIndexAtAnchorHref(String href) {
        String path;
        if (href.startsWith("..")) {
            path = myPathToAbPath(getTocFilePath(), href);
        } else {
            path = href;
        }
        String manifestItemIdByHref = this.Package.getManifestItemIdByHref(path);
        if (manifestItemIdByHref != "") {
            BDBePubSpineItem spineItem = this.Package.SpineData.GetItem(manifestItemIdByHref);
            if (spineItem != null) {
                return spineItem.index;
            }
        }
        return -1;
    }

    public String getVersion() {
        return this.version;
    }

    public String getHomeDir() {
        return this.homeDir;
    }

    public String getRootDir() {
        return this.rootDir;
    }

    /**
     * Returns null for a spine index with no item; otherwise returns the SMIL attached by
     * FileOrdering, which is null when the item has no overlay.
     */
    public BDBePubSmil getBDBePubSmil(int index) {
        if (this.Package.SpineData.GetItem(index) == null) {
            return null;
        }
        return this.Package.Manifest.findById(this.Package.SpineData.GetItem(index).idHref).smil;
    }

    public BDBePubEntry getBDBePubEntry() {
        return this.entry;
    }

    public String getFilename(int index) {
        return this.entry.getFilename(index);
    }

    public int GetPageIndex(String path) {
        return this.entry.getPageIndex(path);
    }

    public String getTempleteSVG() {
        return this.templeteSVG;
    }

    /**
     * Counts only spine documents whose file existed during FileOrdering.
     */
    public int GetContentFileCount() {
        return this.ContentFileList.size();
    }

    /**
     * "2.0" maps to NCX and "3.0" to NAV, ignoring case; any other string, such as "3.1", gives
     * NONE.
     */
    public BDBEPUBTocType getTocType() {
        if (this.version.equalsIgnoreCase(EPUB2_VERSION)) {
            return BDBEPUBTocType.NCX;
        }
        return this.version.equalsIgnoreCase(EPUB3_VERSION) ? BDBEPUBTocType.NAV : BDBEPUBTocType.NONE;
    }

    public String getTocFilePath() {
        return this.entry.getTocFilePath();
    }

    public void setStrEngineJS(String strEngineJS) {
        this.strEngineJS = strEngineJS;
    }

    public void setStrEngineCSS(String strEngineCSS) {
        this.strEngineCSS = strEngineCSS;
    }

    public Object getToc(String key) {
        return this.entry.getToc(key);
    }

    public Object getTocList() {
        return this.entry.getTocList();
    }

    public BDBePubSpine getSpineData() {
        return this.Package.SpineData;
    }

    /**
     * Collects anchors from all content files and stores them in the given config, passing true
     * when none were found.
     */
    public BDBePubAnchorList getAnchors(BDBePubViewConfig config) {
        BDBePubAnchorList anchorList = collectAnchors();
        config.saveAnchores(anchorList, anchorList.getCount() == 0);
        return anchorList;
    }

    /**
     * Same as the other overload, but stores the anchors in a config built from the name and path.
     */
    public void getAnchors(Context context, String configName, String configPath) {
        BDBePubAnchorList anchorList = collectAnchors();
        new BDBePubViewConfig(context, configName, configPath).saveAnchores(anchorList, anchorList.getCount() == 0);
    }

    /**
     * Walks up until it reaches a P, DIV or BODY element. If none exists, the walk passes the
     * document root, the resulting exception is swallowed, and null is returned.
     */
    public final Node findBlockAncestor(Node node) {
        try {
            while (!node.getNodeName().equalsIgnoreCase("P") && !node.getNodeName().equalsIgnoreCase("DIV") && !node.getNodeName().equalsIgnoreCase("BODY")) {
                node = node.getParentNode();
            }
        } catch (Exception e) {
        }
        return node;
    }

    /**
     * Parses each content file as a DOM, from the DRM helper when it reports DRM and from disk
     * otherwise, and turns every a element with an href into an anchor. A failure in one file
     * prints the stack trace and skips the rest of that file; anchors already added from it are
     * kept.
     */
    public final BDBePubAnchorList collectAnchors() {
        BDBePubAnchorList anchorList = new BDBePubAnchorList();
        int size = this.ContentFileList.size();
        for (int i = 0; i < size; i++) {
            InputStream inputStream = null;
            try {
                String path = this.ContentFileList.get(i);
                InputSource inputSource;
                if (this.drmHelper == null || !this.drmHelper.isDrm()) {
                    inputStream = new FileInputStream(new File(this.ContentFileList.get(i)));
                    inputSource = new InputSource(new InputStreamReader(inputStream));
                } else {
                    // DRM content is decoded and re-encoded with the platform default charset
                    // before parsing.
                    inputStream = new ByteArrayInputStream(new String(this.drmHelper.getFileContent(path)).getBytes());
                    inputSource = new InputSource(inputStream);
                }
                NodeList links = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//a", DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputSource), XPathConstants.NODESET);
                for (int j = 0; j < links.getLength(); j++) {
                    BDBePubAnchor anchor = new BDBePubAnchor();
                    String href = null;
                    try {
                        // A link without an href throws here and is swallowed, so it produces no
                        // anchor.
                        href = links.item(j).getAttributes().getNamedItem("href").getNodeValue();
                    } catch (Exception e) {
                    }
                    if (!TextUtils.isEmpty(href)) {
                        anchor.Href = href;
                        // Web and mail links are flagged as outside links. Internal hrefs lose
                        // every "../", so "../text/c2.xhtml#p3" becomes "text/c2.xhtml#p3".
                        if (anchor.Href.toLowerCase().startsWith("http://") || anchor.Href.toLowerCase().startsWith("https://") || anchor.Href.toLowerCase().startsWith("mailto:")) {
                            anchor.isInsideLink = false;
                        } else {
                            anchor.Href = links.item(j).getAttributes().getNamedItem("href").getNodeValue().replace("../", "");
                        }
                        if (links.item(j).getAttributes().getNamedItem("id") != null) {
                            anchor.Id = links.item(j).getAttributes().getNamedItem("id").getNodeValue();
                        }
                        // This is the ContentFileList index, which can differ from the spine index
                        // when files were skipped.
                        anchor.SpineIdx = i;
                        String blockText = findBlockAncestor(links.item(j)).getTextContent();
                        String parentText = links.item(j).getParentNode().getTextContent();
                        NodeList childNodes = findBlockAncestor(links.item(j)).getChildNodes();
                        // Stays 1 only when the first child of the block carries the parent's text
                        int firstChildMatch = 1;
                        int childIndex = 0;
                        while (childIndex < childNodes.getLength() && !childNodes.item(childIndex).getTextContent().equals(parentText)) {
                            childIndex++;
                            firstChildMatch = 0;
                        }
                        if (TextUtils.isEmpty(parentText)) {
                            anchor.Text = links.item(j).getTextContent();
                        } else if (firstChildMatch != 0) {
                            anchor.Text = blockText;
                        } else {
                            anchor.Text = parentText;
                        }
                        anchorList.AddAnchor(this, anchor);
                    }
                }
                try {
                    // The stream is closed on every path. It can still be null if opening failed,
                    // and the resulting exception is swallowed.
                    inputStream.close();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                }
            } catch (Throwable th) {
                try {
                    inputStream.close();
                } catch (Exception closeError) {
                }
                // Non-Exception throwables are rethrown after the close attempt.
                throw th;
            }
        }
        return anchorList;
    }

    /**
     * Clears and then nulls the package, container, content list and entry. Almost every other
     * method throws afterwards, and so does a second call, because Package is already null.
     */
    public void dismis() {
        this.Package.clear();
        this.Package = null;
        this.Container.clear();
        this.Container = null;
        this.ContentFileList.clear();
        this.ContentFileList = null;
        BDBePubEntry pubEntry = this.entry;
        if (pubEntry != null) {
            pubEntry.dismis();
            this.entry = null;
        }
    }
}
