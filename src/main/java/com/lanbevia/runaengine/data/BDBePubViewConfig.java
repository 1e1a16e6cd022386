/*
 * Holds one book's reading settings (font, spacing, margins, alignment, theme, page effect, scroll
 * mode) and its layout caches, and stores them as XML files. readConfig loads a global settings
 * file into the shared global config, then the book's own ".cfg" file through loadConfigFile, then
 * the anchors file into a caller's anchor list. SaveFileConfig and saveAnchores write these files
 * back through writeReplacing. Most layout accessors read and write a shared
 * BDBePubViewGlobalConfig when useGlobalConfig is set, and this object's own fields otherwise.
 * Page counts and TOC pages are keyed by the string MakeModeString builds from the current layout,
 * so an entry stored under one layout is not found once any part of that key changes.
 */
package com.lanbevia.runaengine.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.lanbevia.runaengine.common.BDBUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * All fields are public, so reading one directly, such as fontsize, skips the useGlobalConfig
 * routing that the matching getter applies, and can return a stale local value while the global
 * one is in use.
 */
public class BDBePubViewConfig implements Serializable {
    /**
     * Keyed by the mode string from MakeModeString; each entry maps spine index to page count in
     * mPages and also carries Total and CurrentPage. It stays null when the anchors-only
     * constructor is used.
     */
    public Hashtable<String, BDBePubSpineInfo> spineInfos = null;
    /**
     * Keyed by the same mode string as spineInfos; each entry maps a TOC href or id to its page
     * number under that layout.
     */
    public Hashtable<String, BDBePubTocInfo> tocInfos = null;
    /**
     * Set by the two full constructors and used there to build the config file paths.
     */
    public Context context = null;
    /**
     * Target of SaveFileConfig and source of the book settings in readConfig. It stays empty when
     * the anchors-only constructor is used.
     */
    public String configFilePath = "";
    /**
     * Path of the anchors XML that saveAnchores writes and readConfig reads back into a
     * BDBePubAnchorList.
     */
    public String anchorsFilePath = "";

    /**
     * Store id and unique id together name the config files: the store id picks the base folder,
     * and the unique id becomes the file name.
     */
    public String m_StoreId = "";
    public String m_UniqueId = "";
    /**
     * Set from the "version" text in loadConfigFile. When the file holds another format, it is
     * reset to the current format string after parsing.
     */
    public String m_Version = "1.1";
    /**
     * Raised by ReConfig when a setting that changes pagination differs from the current one.
     * ReConfig only ever sets it to true, and setNeedReinit is the way to clear it.
     */
    public boolean needReinit = false;
    /**
     * Raised by ReConfig when only the theme name changed, so the caller can redraw the current
     * view without paginating again.
     */
    public boolean needCurReinit = false;

    public String theme = "";
    public BDBePubViewTheme themeList = null;
    public boolean keepBookStyle = true;
    public String font = "";
    public String fontPath = "";
    public String fontWeight = "";
    /**
     * These defaults apply to the anchors-only constructor; the full constructors overwrite the
     * layout values from their arguments. fontsize is stored as an integer and written as integer
     * text under "fontsize".
     */
    public int fontsize = 110;
    public float lineHeight = 1.6f;
    public float leftRightMargin = 10.0f;
    public PARAGRAPH_ALIGN_MODE alignMode = PARAGRAPH_ALIGN_MODE.LEFT_ALIGN;
    public float paragraphMargin = 10.0f;
    public float topBottomMargin = 10.0f;
    public float indent = 0.0f;
    public PAGE_ANIMATION_EFFECT pageEffect = PAGE_ANIMATION_EFFECT.CURL;
    /**
     * lastViewMode is neither written by SaveFileConfig nor read by loadConfigFile, so it lasts
     * only in memory. It is the first part of every mode key.
     */
    public BDB_DEVICE_ORIENTATION lastViewMode = BDB_DEVICE_ORIENTATION.PORTRAIT;
    public BDB_SCROLL_MODE scrollMode = BDB_SCROLL_MODE.HSCROLL;

    /**
     * When true, the layout accessors forward to globalConfig without a null check. Turning it on
     * through setUseGlobalConfig therefore needs a non-null globalConfig, or the next getter
     * throws a NullPointerException.
     */
    public boolean useGlobalConfig = false;
    public BDBePubViewGlobalConfig globalConfig = null;
    /**
     * Raised when anchors must be worked out again: the anchors file is missing, unreadable or of
     * another version, or the book config is of another format. This class only ever sets it to
     * true.
     */
    public boolean m_isAcnoresCal = false;
    /**
     * Replaced with a new, empty list when loadConfigFile meets a "Media" element, so loading
     * drops media entries held before.
     */
    public BDBePubMultimedia mMultiMediaList = new BDBePubMultimedia();
    public BDBePubImgList mImgList = new BDBePubImgList();
    public BDBePubTableList mTableList = new BDBePubTableList();
    public BDBePubAnchorsList mAnchorsList = new BDBePubAnchorsList();
    public BDBePubMathList mMathList = new BDBePubMathList();
    public BDBePubPaperPageList mPaperPageList = new BDBePubPaperPageList();
    public BDBePubParagraphList mParagraphList = new BDBePubParagraphList();
    /**
     * Written by SaveFileConfig as "paragraphlist" elements and filled back by loadConfigFile.
     */
    public BDBePubParagraphList mParagraphMap = new BDBePubParagraphList();

    /**
     * Builds only the anchors path, from CheckAndBaseConfigPath as in the constructor without a
     * global config. spineInfos, tocInfos, context and configFilePath keep their initial null or
     * empty values.
     */
    public BDBePubViewConfig(Context aContext, String aMSId, String aMUId) {
        anchorsFilePath = BDBUtil.CheckAndBaseConfigPath(aContext, aMSId) + File.separator + aMUId + "_anchors.cfg";
    }

    public BDBePubViewConfig(Context aContext, String aMSId, String aMUId,
                             String aFontName, String aFontPath, int aFontSize, String aFontWeight, float aLineHeight, float aLeftRightMargin,
                             float aTopBottomMargin, float aParagraphMargin, PARAGRAPH_ALIGN_MODE aAlignMode, float aIndent, PAGE_ANIMATION_EFFECT aPageEffect,
                             BDBePubViewTheme aTheme, String aThemeName, boolean aUseGlobalConfig, BDB_SCROLL_MODE aScrollMode,
                             BDBePubViewGlobalConfig aGlobalConfig) {
        context = aContext;
        spineInfos = new Hashtable<String, BDBePubSpineInfo>();
        tocInfos = new Hashtable<String, BDBePubTocInfo>();
        new Hashtable<String, BDBePubSpineInfo>();
        new Hashtable<String, BDBePubTocInfo>();
        new Hashtable<String, BDBePubSpineInfo>();
        new Hashtable<String, BDBePubTocInfo>();
        new Hashtable<String, BDBePubSpineInfo>();
        new Hashtable<String, BDBePubTocInfo>();
        theme = aThemeName;
        themeList = aTheme;
        m_StoreId = aMSId;
        m_UniqueId = aMUId;
        font = aFontName;
        fontPath = aFontPath;
        fontsize = aFontSize;
        lineHeight = aLineHeight;
        leftRightMargin = aLeftRightMargin;
        topBottomMargin = aTopBottomMargin;
        paragraphMargin = aParagraphMargin;
        alignMode = aAlignMode;
        indent = aIndent;
        pageEffect = aPageEffect;
        scrollMode = aScrollMode;
        fontWeight = aFontWeight;
        useGlobalConfig = aUseGlobalConfig;
        globalConfig = aGlobalConfig;
        // A missing global config forces local settings, because every accessor dereferences
        // globalConfig whenever useGlobalConfig is true.
        if (aGlobalConfig == null)
            useGlobalConfig = false;
        // Paths are base folder + separator + unique id + suffix. For example, a unique id "b1"
        // gives "b1.cfg" and "b1_anchors.cfg" in the folder returned for the store id. This
        // constructor uses the DREAM variant of the base path.
        configFilePath = BDBUtil.CheckAndBaseConfigPathDREAM(context, m_StoreId) + File.separator + m_UniqueId + ".cfg";
        anchorsFilePath = BDBUtil.CheckAndBaseConfigPathDREAM(context, aMSId) + File.separator + aMUId + "_anchors.cfg";
    }

    public BDBePubViewConfig(Context aContext, String aMSId, String aMUId,
                             String aFontName, String aFontPath, int aFontSize, String aFontWeight, float aLineHeight, float aLeftRightMargin,
                             float aTopBottomMargin, float aParagraphMargin, PARAGRAPH_ALIGN_MODE aAlignMode, float aIndent, PAGE_ANIMATION_EFFECT aPageEffect,
                             BDBePubViewTheme aTheme, String aThemeName, BDB_SCROLL_MODE aScrollMode) {
        context = aContext;
        spineInfos = new Hashtable<String, BDBePubSpineInfo>();
        tocInfos = new Hashtable<String, BDBePubTocInfo>();
        new Hashtable<String, BDBePubSpineInfo>();
        new Hashtable<String, BDBePubTocInfo>();
        new Hashtable<String, BDBePubSpineInfo>();
        new Hashtable<String, BDBePubTocInfo>();
        new Hashtable<String, BDBePubSpineInfo>();
        new Hashtable<String, BDBePubTocInfo>();
        theme = aThemeName;
        themeList = aTheme;
        m_StoreId = aMSId;
        m_UniqueId = aMUId;
        font = aFontName;
        fontPath = aFontPath;
        fontsize = aFontSize;
        lineHeight = aLineHeight;
        leftRightMargin = aLeftRightMargin;
        topBottomMargin = aTopBottomMargin;
        paragraphMargin = aParagraphMargin;
        alignMode = aAlignMode;
        indent = aIndent;
        pageEffect = aPageEffect;
        scrollMode = aScrollMode;
        fontWeight = aFontWeight;
        // This constructor has no global config, so settings always stay local and globalConfig
        // keeps its null initial value.
        useGlobalConfig = false;
        // The base folder comes from CheckAndBaseConfigPath, not the DREAM variant used by the
        // constructor that takes a global config, so the two constructors can point at different
        // files for the same ids.
        configFilePath = BDBUtil.CheckAndBaseConfigPath(context, m_StoreId) + File.separator + m_UniqueId + ".cfg";
        anchorsFilePath = BDBUtil.CheckAndBaseConfigPath(context, aMSId) + File.separator + aMUId + "_anchors.cfg";
    }

    /**
     * Reads in a fixed order: global settings into globalConfig's own fields, then the book file
     * into this object's fields through loadConfigFile, then the anchors file into anchorList.
     * Values are assigned to fields directly rather than through the setters, so the global file
     * fills the global object and the book file fills the local fields, whatever useGlobalConfig
     * says.
     */
    public void readConfig(BDBePubAnchorList anchorList) {
        BDBePubViewGlobalConfig config = globalConfig;
        String anchorsVersion = "";
        // Without a global config, or with an empty configPath on it, this stage is skipped and
        // only the book and anchors files are read.
        if (config != null && config.configPath != "") {
            File file = new File(config.configPath);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(fis, null);
                    int eventType = parser.getEventType();
                    String propName = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        // Only the name of the latest start tag is kept, and each TEXT event is
                        // matched against it to decide which setting the text fills.
                        if (eventType == XmlPullParser.START_TAG) {
                            propName = parser.getName();
                        } else if (eventType == XmlPullParser.TEXT) {
                            String sValue = parser.getText();
                            if (propName.equals("theme")) {
                                config.theme = sValue;
                            } else if (propName.equals("font")) {
                                config.font = sValue;
                            } else if (propName.equals("fontpath")) {
                                config.fontPath = sValue;
                            } else if (propName.equals("fontsize")) {
                                config.fontsize = Integer.parseInt(sValue);
                            } else if (propName.equals("fontweight")) {
                                config.fontWeight = sValue;
                            } else if (propName.equals("lineheight")) {
                                config.lineHeight = Float.parseFloat(sValue);
                            } else if (propName.equals("margin")) {
                                config.leftRightMargin = Float.parseFloat(sValue);
                            } else if (propName.equals("tbmargin")) {
                                config.topBottomMargin = Float.parseFloat(sValue);
                            } else if (propName.equals("para_margin")) {
                                config.paragraphMargin = Float.parseFloat(sValue);
                            } else if (propName.equals("align")) {
                                // Alignment is stored as an integer: SaveFileConfig writes it with
                                // toIntString, and it is turned back here with fromInteger.
                                config.alignMode = PARAGRAPH_ALIGN_MODE.fromInteger(Integer.parseInt(sValue));
                            } else if (propName.equals("indent")) {
                                config.indent = Float.parseFloat(sValue);
                            } else if (propName.equals("animation")) {
                                config.pageEffect = PAGE_ANIMATION_EFFECT.fromInteger(Integer.parseInt(sValue));
                            }
                        }
                        eventType = parser.next();
                    }
                    // Any parse or number error ends this block and is logged. Values already copied
                    // into the global config stay set.
                    fis.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Closing a FileInputStream that is already closed has no effect, so the
                    // second close after a successful parse does no harm. When an exception was
                    // thrown, this is the only close.
                    closeQuietly(fis);
                }
            }
        }
        // The book file overrides this object's local settings and loads the cached layout lists.
        // Its boolean result is not used, and a failed parse leaves whatever it had already
        // assigned.
        if (configFilePath != "") {
            File file = new File(configFilePath);
            if (file.exists()) {
                loadConfigFile(file, anchorList, true);
            }
        }
        // With a null anchors path nothing is read, and m_isAcnoresCal stays as it was.
        if (anchorsFilePath != null) {
            File file = new File(anchorsFilePath);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(fis, null);
                    int eventType = parser.getEventType();
                    String curTag = "";
                    String propName = "";
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            propName = parser.getName();
                            // curTag is set by the first "anchor" element and never cleared in
                            // this loop, so every later "anchor_item" start tag is accepted.
                            if (propName.equals("anchor")) {
                                curTag = propName;
                            } else if (propName.equals("anchor_item") && curTag.equals("anchor")) {
                                String aspine = parser.getAttributeValue(null, "aspine");
                                String aid = parser.getAttributeValue(null, "aid");
                                String ahref = parser.getAttributeValue(null, "ahref");
                                String atext = parser.getAttributeValue(null, "atext");
                                String atspine = parser.getAttributeValue(null, "atspine");
                                String atid = parser.getAttributeValue(null, "atid");
                                String athref = parser.getAttributeValue(null, "athref");
                                String attext = parser.getAttributeValue(null, "attext");
                                String atype = parser.getAttributeValue(null, "atype");
                                String remark = parser.getAttributeValue(null, "ReMark");
                                BDBePubAnchor anchor = new BDBePubAnchor();
                                // Each item is parsed on its own. A missing or non-numeric aspine
                                // or atspine, or a missing atype or ReMark attribute, throws here,
                                // and that one anchor is dropped while parsing goes on. AddAnchor
                                // comes last, so a half-filled anchor is never added.
                                try {
                                    anchor.SpineIdx = Integer.parseInt(aspine);
                                    anchor.TargetSpineIdx = Integer.parseInt(atspine);
                                    anchor.Id = aid;
                                    anchor.TargetId = atid;
                                    anchor.Href = ahref;
                                    anchor.TargetHref = athref;
                                    anchor.Text = atext;
                                    anchor.TargetText = attext;
                                    // Matched without regard to case, so "TRUE" also counts. Any
                                    // other text, such as "false", gives false.
                                    anchor.isInsideLink = atype.equalsIgnoreCase("true");
                                    anchor.isRemark = remark.equalsIgnoreCase("true");
                                    anchorList.AddAnchor(anchor);
                                } catch (Exception ex) {
                                }
                            }
                        } else if (eventType == XmlPullParser.TEXT) {
                            String sValue = parser.getText();
                            if (propName.equals("version")) {
                                anchorsVersion = sValue;
                            }
                        }
                        eventType = parser.next();
                    }
                    // anchors have to be calculated again unless the file was written in the current format
                    if (TextUtils.isEmpty(anchorsVersion) || !anchorsVersion.equalsIgnoreCase("1.0.0.36")) {
                        // An anchors file with no version text also counts as outdated, since
                        // TextUtils.isEmpty is checked first.
                        m_isAcnoresCal = true;
                    }
                    // If parsing throws before this point, the catch below sets m_isAcnoresCal.
                    fis.close();
                } catch (Exception ex) {
                    // Anchors already added to anchorList before the failure stay there, but the
                    // flag marks the whole set for recalculation.
                    m_isAcnoresCal = true;
                } finally {
                    closeQuietly(fis);
                }
            } else {
                // A missing anchors file means no anchors were saved yet, so they have to be
                // worked out.
                m_isAcnoresCal = true;
            }
        }
    }

    /**
     * The whole document is built in memory and written only at the end through writeReplacing, so
     * an exception while building leaves the existing file untouched. Settings come from this
     * object's fields, not the getters, so while useGlobalConfig is on, the global values are
     * saved by globalConfig.save rather than here. isFile decides whether the per-layout caches
     * are included; settings and the Media element are written either way.
     */
    public void SaveFileConfig(boolean isFile, BDBePubAnchorList anchorList) {
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            File file = new File(configFilePath);
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "ruev");
            serializer.startTag("", "version");
            // This string must match the one loadConfigFile compares against. If they differ,
            // loading stops at the version tag, drops the cached spine and TOC data, and marks
            // anchors for recalculation.
            serializer.text("20230215");//здесь записываем версию
            serializer.endTag("", "version");
            serializer.startTag("", "theme");
            serializer.text(theme);
            serializer.endTag("", "theme");
            serializer.startTag("", "theme");
            serializer.text(theme);
            serializer.endTag("", "theme");
            serializer.startTag("", "bookstyle");
            serializer.text(Boolean.toString(keepBookStyle));
            serializer.endTag("", "bookstyle");
            serializer.startTag("", "useglobal");
            serializer.text(Boolean.toString(useGlobalConfig));
            serializer.endTag("", "useglobal");
            serializer.startTag("", "font");
            serializer.text(font);
            serializer.endTag("", "font");
            serializer.startTag("", "fontpath");
            serializer.text(fontPath);
            serializer.endTag("", "fontpath");
            serializer.startTag("", "fontsize");
            serializer.text(Integer.toString(fontsize));
            serializer.endTag("", "fontsize");
            serializer.startTag("", "fontweight");
            serializer.text(fontWeight);
            serializer.endTag("", "fontweight");
            serializer.startTag("", "lineheight");
            serializer.text(Float.toString(lineHeight));
            serializer.endTag("", "lineheight");
            serializer.startTag("", "margin");
            serializer.text(Float.toString(leftRightMargin));
            serializer.endTag("", "margin");
            serializer.startTag("", "tbmargin");
            serializer.text(Float.toString(topBottomMargin));
            serializer.endTag("", "tbmargin");
            serializer.startTag("", "para_margin");
            serializer.text(Float.toString(paragraphMargin));
            serializer.endTag("", "para_margin");
            serializer.startTag("", "align");
            // Written as the integer form that loadConfigFile turns back with
            // PARAGRAPH_ALIGN_MODE.fromInteger(Integer.parseInt(...)).
            serializer.text(PARAGRAPH_ALIGN_MODE.toIntString(alignMode));
            serializer.endTag("", "align");
            serializer.startTag("", "indent");
            serializer.text(Float.toString(indent));
            serializer.endTag("", "indent");
            serializer.startTag("", "animation");
            serializer.text(PAGE_ANIMATION_EFFECT.toString(pageEffect));
            serializer.endTag("", "animation");
            // The Media element is written even when there are no items, so loading always
            // replaces mMultiMediaList with a fresh list.
            serializer.startTag("", "Media");
            if (mMultiMediaList.getList().size() > 0) {
                for (BDBePubMultimediaItem Item : mMultiMediaList.getList()) {
                    serializer.startTag("", "MediaItem");
                    // String concatenation turns a null field into the text "null", which
                    // loadConfigFile reads back as the four-letter string, not as null.
                    serializer.attribute("", "spine", "" + Item.Spine);
                    serializer.attribute("", "index", "" + Item.Index);
                    serializer.attribute("", "path", "" + Item.Path);
                    serializer.attribute("", "type", "" + Item.Type);
                    serializer.attribute("", "filename", "" + Item.Filename);
                    // The item's Position is stored under the attribute name "CFI", and
                    // loadConfigFile reads it back from that name.
                    serializer.attribute("", "CFI", "" + Item.Position);
                    serializer.endTag("", "MediaItem");
                }
            }
            serializer.endTag("", "Media");
            serializer.startTag("", "scrollmode");
            serializer.text("" + BDB_SCROLL_MODE.toInteger(scrollMode));
            serializer.endTag("", "scrollmode");
            if (isFile) {
                // Each layout's entry becomes one "spine" element whose mode attribute is the full
                // MakeModeString key, so the cache can be matched again after loading.
                if (spineInfos != null) {
                    for (String key : spineInfos.keySet()) {
                        BDBePubSpineInfo info = spineInfos.get(key);
                        if (info == null)
                            continue;
                        serializer.startTag("", "spine");
                        serializer.attribute("", "mode", info.Mode);
                        serializer.startTag("", "totalpage");
                        // totalpage is written for reference only: loadConfigFile ignores this
                        // text and rebuilds Total by adding up the spine_item page counts.
                        serializer.text(Integer.toString(info.Total));
                        serializer.endTag("", "totalpage");
                        serializer.startTag("", "curpage");
                        serializer.text(Integer.toString(info.CurrentPage));
                        serializer.endTag("", "curpage");
                        // One spine_item per spine index: id is the spine index, and page is the
                        // page count of that spine under this layout.
                        for (Integer pageKey : info.mPages.keySet()) {
                            serializer.startTag("", "spine_item");
                            serializer.attribute("", "id", Integer.toString(pageKey));
                            serializer.attribute("", "page", Integer.toString(info.mPages.get(pageKey)));
                            serializer.endTag("", "spine_item");
                        }
                        serializer.endTag("", "spine");
                    }
                    for (String key : tocInfos.keySet()) {
                        BDBePubTocInfo info = tocInfos.get(key);
                        if (info == null)
                            continue;
                        serializer.startTag("", "toc");
                        serializer.attribute("", "mode", info.Mode);
                        // TOC keys are written as they are in the id attribute, so an href
                        // containing characters special to XML is escaped by the serializer and
                        // restored by the parser.
                        for (String pageKey : info.mItems.keySet()) {
                            Integer value = info.mItems.get(pageKey);
                            serializer.startTag("", "toc_item");
                            serializer.attribute("", "id", pageKey);
                            serializer.attribute("", "page", Integer.toString(value));
                            serializer.endTag("", "toc_item");
                        }
                        serializer.endTag("", "toc");
                    }
                    // Modes whose list is null or empty are skipped, so they leave no element and
                    // come back absent after loading.
                    for (String key : mImgList.getHashMap().keySet()) {
                        ArrayList<BDBePubImgItem> Items = mImgList.getList(key);
                        if (Items == null || Items.size() <= 0)
                            continue;
                        serializer.startTag("", "imglist");
                        serializer.attribute("", "mode", key);
                        for (BDBePubImgItem Item : Items) {
                            serializer.startTag("", "imgItem");
                            serializer.attribute("", "id", "" + Item.id);
                            serializer.attribute("", "aria", "" + Item.aria);
                            serializer.attribute("", "href", "" + Item.href);
                            serializer.attribute("", "text", "" + Item.text);
                            serializer.attribute("", "caption", "" + Item.caption);
                            serializer.attribute("", "page", "" + Item.page);
                            // The field _page is stored under the attribute name "spinePage". The
                            // same pairing is used for every list type, and loadConfigFile reads
                            // it back the same way.
                            serializer.attribute("", "spinePage", "" + Item._page);
                            serializer.attribute("", "cfi", "" + Item.cfi);
                            serializer.attribute("", "spineIdx", "" + Item.spineIdx);
                            serializer.endTag("", "imgItem");
                        }
                        serializer.endTag("", "imglist");
                    }
                    for (String key : mAnchorsList.getHashMap().keySet()) {
                        ArrayList<BDBePubAnchorsItem> Items = mAnchorsList.getList(key);
                        if (Items == null || Items.size() <= 0)
                            continue;
                        serializer.startTag("", "anchorlist");
                        serializer.attribute("", "mode", key);
                        for (BDBePubAnchorsItem Item : Items) {
                            serializer.startTag("", "anchorsItem");
                            serializer.attribute("", "id", "" + Item.id);
                            serializer.attribute("", "anchor", "" + Item.anchor);
                            serializer.attribute("", "href", "" + Item.href);
                            serializer.attribute("", "text", "" + Item.text);
                            serializer.attribute("", "next", "" + Item.next);
                            serializer.attribute("", "page", "" + Item.page);
                            serializer.attribute("", "spinePage", "" + Item._page);
                            serializer.attribute("", "type", "" + Item.type);
                            serializer.attribute("", "cfi", "" + Item.cfi);
                            serializer.attribute("", "spineIdx", "" + Item.spineIdx);
                            serializer.endTag("", "anchorsItem");
                        }
                        serializer.endTag("", "anchorlist");
                    }
                    for (String key : mTableList.getHashMap().keySet()) {
                        ArrayList<BDBePubTableItem> Items = mTableList.getList(key);
                        if (Items == null || Items.size() <= 0)
                            continue;
                        serializer.startTag("", "tablelist");
                        serializer.attribute("", "mode", key);
                        for (BDBePubTableItem Item : Items) {
                            serializer.startTag("", "tableItem");
                            serializer.attribute("", "id", "" + Item.id);
                            serializer.attribute("", "caption", "" + Item.caption);
                            serializer.attribute("", "page", "" + Item.page);
                            serializer.attribute("", "spinePage", "" + Item._page);
                            serializer.attribute("", "cfi", "" + Item.cfi);
                            serializer.attribute("", "spineIdx", "" + Item.spineIdx);
                            serializer.endTag("", "tableItem");
                        }
                        serializer.endTag("", "tablelist");
                    }
                    for (String key : mMathList.getHashMap().keySet()) {
                        ArrayList<BDBePubMathItem> Items = mMathList.getList(key);
                        if (Items == null || Items.size() <= 0)
                            continue;
                        serializer.startTag("", "mathlist");
                        serializer.attribute("", "mode", key);
                        for (BDBePubMathItem Item : Items) {
                            serializer.startTag("", "mathItem");
                            serializer.attribute("", "caption", "" + Item.caption);
                            serializer.attribute("", "page", "" + Item.page);
                            serializer.attribute("", "spinePage", "" + Item._page);
                            serializer.attribute("", "cfi", "" + Item.cfi);
                            serializer.attribute("", "spineIdx", "" + Item.spineIdx);
                            serializer.endTag("", "mathItem");
                        }
                        serializer.endTag("", "mathlist");
                    }
                    for (String key : mPaperPageList.getHashMap().keySet()) {
                        ArrayList<BDBePubPaperPageItem> Items = mPaperPageList.getList(key);
                        if (Items == null || Items.size() <= 0)
                            continue;
                        serializer.startTag("", "paperpagelist");
                        serializer.attribute("", "mode", key);
                        for (BDBePubPaperPageItem Item : Items) {
                            serializer.startTag("", "paperpageItem");
                            serializer.attribute("", "id", "" + Item.id);
                            serializer.attribute("", "text", "" + Item.text);
                            serializer.attribute("", "page", "" + Item.page);
                            serializer.attribute("", "spinePage", "" + Item._page);
                            serializer.attribute("", "cfi", "" + Item.cfi);
                            serializer.attribute("", "spineIdx", "" + Item.spineIdx);
                            serializer.endTag("", "paperpageItem");
                        }
                        serializer.endTag("", "paperpagelist");
                    }
                    // The keys of each inner paragraph map are not written; loadConfigFile passes
                    // each parsed item back to setItem with its mode.
                    for (String key : mParagraphMap.getHashMap().keySet()) {
                        HashMap<String, BDBePubParagraphItem> Items = mParagraphMap.getList(key);
                        if (Items == null || Items.size() <= 0)
                            continue;
                        serializer.startTag("", "paragraphlist");
                        serializer.attribute("", "mode", key);
                        for (String k : Items.keySet()) {
                            BDBePubParagraphItem Item = Items.get(k);
                            serializer.startTag("", "paragraphItem");
                            serializer.attribute("", "index", "" + Item.index);
                            serializer.attribute("", "page", "" + Item.page);
                            serializer.attribute("", "spinePage", "" + Item._page);
                            // StartCfi is stored as "cfi" and _spineIdx as "spineIdx", the names
                            // loadConfigFile reads for paragraph items.
                            serializer.attribute("", "cfi", "" + Item.StartCfi);
                            serializer.attribute("", "spineIdx", "" + Item._spineIdx);
                            serializer.endTag("", "paragraphItem");
                        }
                        serializer.endTag("", "paragraphlist");
                    }

                }
            }
            serializer.endTag("", "ruev");
            serializer.endDocument();
            String sXML = writer.toString();

            // The target is replaced only after the full XML string exists, so a failure above
            // never leaves a truncated config.
            writeReplacing(file, sXML);

            // The global config is saved as well, even when isFile is false, so one call keeps
            // both files in step.
            if (globalConfig != null)
                globalConfig.save();
        } catch (Exception ex) {
            // Failures are only logged. The caller gets no signal, and the previous file stays in
            // place.
            ex.printStackTrace();
        }
    }

    /**
     * Writes only anchors marked isInsideLink, so every saved item carries atype "true". Any
     * failure is swallowed without logging, and the file is left as before. isFile
     * only decides the "hasanchor" text.
     */
    public void saveAnchores(BDBePubAnchorList anchorList, boolean isFile) {
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            File file = new File(anchorsFilePath);
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "ruev");
            serializer.startTag("", "version");
            // Must equal the string readConfig compares against; any other value makes the next
            // readConfig mark anchors for recalculation.
            serializer.text("1.0.0.36");//здесь записываем версию
            serializer.endTag("", "version");
            serializer.startTag("", "hasanchor");
            // Nothing in readConfig reads "hasanchor" back, so it has no effect on loading here.
            serializer.text(isFile ? "true" : "false");
            serializer.endTag("", "hasanchor");
            // An empty or null list writes no "anchor" element. The file still carries the current
            // version, so the next readConfig adds no anchors and does not ask for recalculation.
            if (anchorList != null && anchorList.anchors.size() > 0) {
                serializer.startTag("", "anchor");
                for (int i = 0; i < anchorList.anchors.size(); ++i) {
                    BDBePubAnchor anchor = anchorList.anchors.get(i);
                    if (anchor == null)
                        continue;
                    if (anchor.isInsideLink == true) {
                        serializer.startTag("", "anchor_item");
                        serializer.attribute("", "aspine", Integer.toString(anchor.SpineIdx));
                        // Null strings become "" so every attribute is present. readConfig's
                        // parseInt and equalsIgnoreCase calls then find a value for each item
                        // written here.
                        serializer.attribute("", "aid", anchor.Id == null ? "" : anchor.Id);
                        String href = anchor.Href;
                        if (href == null) {
                            href = "";
                        }
                        serializer.attribute("", "ahref", href);
                        String atext = anchor.Text;
                        if (atext == null) {
                            atext = "";
                        }
                        serializer.attribute("", "atext", atext);

                        // Spine indexes are written as decimal integers, which readConfig turns
                        // back with Integer.parseInt.
                        serializer.attribute("", "atspine", Integer.toString(anchor.TargetSpineIdx));
                        serializer.attribute("", "atid", anchor.TargetId == null ? "" : anchor.TargetId);
                        String athref = anchor.TargetHref;
                        if (athref == null) {
                            athref = "";
                        }
                        serializer.attribute("", "athref", athref);
                        String attext = anchor.TargetText;
                        if (attext == null) {
                            attext = "";
                        }
                        serializer.attribute("", "attext", attext);
                        serializer.attribute("", "atype", anchor.isInsideLink == true ? "true" : "false");
                        serializer.attribute("", "ReMark", anchor.isRemark == true ? "true" : "false");
                        serializer.endTag("", "anchor_item");
                    }
                }
                serializer.endTag("", "anchor");
            }
            serializer.endTag("", "ruev");
            serializer.endDocument();
            String sXML = writer.toString();

            writeReplacing(file, sXML);
            // As in SaveFileConfig, the global config is saved after the anchors file so both are
            // written in one call.
            if (globalConfig != null) {
                globalConfig.save();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Setting values go straight into this object's fields, and image, table, math, paper-page,
     * paragraph, anchors-list and media items go straight into the live lists as they are parsed.
     * Spine and TOC data are gathered in temporary tables and copied into spineInfos and tocInfos
     * only when the version matched. Returns true when the loop ends, including an early stop at
     * an old version; returns false on any exception, leaving the fields and lists filled up to
     * that point.
     */
    public final boolean loadConfigFile(File file, BDBePubAnchorList anchorList, boolean isFile) {
        Hashtable<String, BDBePubSpineInfo> tmpSpineInfos = new Hashtable<String, BDBePubSpineInfo>();
        Hashtable<String, BDBePubTocInfo> tmpTocInfos = new Hashtable<String, BDBePubTocInfo>();
        Hashtable<String, BDBePubImgList> tmpImgInfos = new Hashtable<String, BDBePubImgList>();
        Hashtable<String, BDBePubAnchorsList> tmpAnchorsInfos = new Hashtable<String, BDBePubAnchorsList>();
        Hashtable<String, BDBePubTableList> tmpTableInfos = new Hashtable<String, BDBePubTableList>();
        Hashtable<String, BDBePubMathList> tmpMathInfos = new Hashtable<String, BDBePubMathList>();
        Hashtable<String, BDBePubPaperPageList> tmpPaperPageInfos = new Hashtable<String, BDBePubPaperPageList>();
        new Hashtable<String, BDBePubParagraphList>();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(fis, null);
            int eventType = parser.getEventType();

            String curMode = "";
            String curTag = "";
            String propName = "";

            // The label lets the version check inside the switch end the whole loop, since a plain
            // break would only leave the switch.
            parse:
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        propName = parser.getName();
                        // A spine element starts a new temporary entry keyed by its mode. A second
                        // spine with the same mode replaces the earlier one in the temporary
                        // table.
                        if (propName.equals("spine")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                            BDBePubSpineInfo spineInfo = new BDBePubSpineInfo();
                            spineInfo.Mode = curMode;
                            tmpSpineInfos.put(curMode, spineInfo);
                        } else if (propName.equals("spine_item") && curTag.equals("spine")) {
                            String key = parser.getAttributeValue(null, "id");
                            // A missing or non-numeric page attribute makes parseInt throw, which
                            // aborts the whole load and returns false.
                            int page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            BDBePubSpineInfo spineInfo = tmpSpineInfos.get(curMode);
                            if (spineInfo != null) {
                                spineInfo.mPages.put(Integer.parseInt(key), page);
                                // Total is the sum of the spine pages. For example, items with
                                // pages 12, 30 and 8 give Total 50.
                                spineInfo.Total += page;
                            }
                        } else if (propName.equals("Media")) {
                            curTag = propName;
                            mMultiMediaList = new BDBePubMultimedia();
                        } else if (propName.equals("MediaItem") && curTag.equals("Media")) {
                            BDBePubMultimediaItem Item = new BDBePubMultimediaItem();
                            Item.Spine = Integer.parseInt(parser.getAttributeValue(null, "spine"));
                            Item.Index = Integer.parseInt(parser.getAttributeValue(null, "index"));
                            Item.Path = parser.getAttributeValue(null, "path");
                            Item.Type = parser.getAttributeValue(null, "type");
                            Item.Filename = parser.getAttributeValue(null, "filename");
                            Item.Position = parser.getAttributeValue(null, "CFI");
                            // Playback state is never stored in the file, so each loaded item
                            // starts stopped with unknown times (-1).
                            Item.IsPlay = false;
                            Item.IsPlayNowView = false;
                            Item.DurationTime = -1;
                            Item.CurrentTime = -1;
                            // Items repeating a Spine and Index pair already in the list are
                            // skipped, so the first one in the file wins.
                            if (mMultiMediaList.getItem(Item.Spine, Item.Index) == null) {
                                mMultiMediaList.setItem(Item);
                            }
                        } else if (propName.equals("imglist")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                        } else if (propName.equals("imgItem") && curTag.equals("imglist")) {
                            BDBePubImgItem Item = new BDBePubImgItem();
                            Item.id = parser.getAttributeValue(null, "id");
                            Item.aria = parser.getAttributeValue(null, "aria");
                            Item.href = parser.getAttributeValue(null, "href");
                            Item.text = parser.getAttributeValue(null, "text");
                            Item.caption = parser.getAttributeValue(null, "caption");
                            Item.page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            Item._page = Integer.parseInt(parser.getAttributeValue(null, "spinePage"));
                            Item.cfi = parser.getAttributeValue(null, "cfi");
                            Item.spineIdx = Integer.parseInt(parser.getAttributeValue(null, "spineIdx"));

                            mImgList.setItem(curMode, Item);
                        } else if (propName.equals("tablelist")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                        } else if (propName.equals("tableItem") && curTag.equals("tablelist")) {
                            BDBePubTableItem Item = new BDBePubTableItem();
                            Item.id = parser.getAttributeValue(null, "id");
                            Item.page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            Item._page = Integer.parseInt(parser.getAttributeValue(null, "spinePage"));
                            Item.caption = parser.getAttributeValue(null, "caption");
                            Item.cfi = parser.getAttributeValue(null, "cfi");
                            Item.spineIdx = Integer.parseInt(parser.getAttributeValue(null, "spineIdx"));

                            mTableList.setItem(curMode, Item);
                        } else if (propName.equals("mathlist")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                        } else if (propName.equals("mathItem") && curTag.equals("mathlist")) {
                            BDBePubMathItem Item = new BDBePubMathItem();
                            Item.caption = parser.getAttributeValue(null, "caption");
                            Item.cfi = parser.getAttributeValue(null, "cfi");
                            Item.page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            Item._page = Integer.parseInt(parser.getAttributeValue(null, "spinePage"));
                            Item.spineIdx = Integer.parseInt(parser.getAttributeValue(null, "spineIdx"));

                            mMathList.setItem(curMode, Item);
                        } else if (propName.equals("paperpagelist")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                        } else if (propName.equals("paperpageItem") && curTag.equals("paperpagelist")) {
                            BDBePubPaperPageItem Item = new BDBePubPaperPageItem();
                            Item.id = parser.getAttributeValue(null, "id");
                            Item.text = parser.getAttributeValue(null, "text");
                            Item.cfi = parser.getAttributeValue(null, "cfi");
                            Item.page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            Item._page = Integer.parseInt(parser.getAttributeValue(null, "spinePage"));
                            Item.spineIdx = Integer.parseInt(parser.getAttributeValue(null, "spineIdx"));

                            mPaperPageList.setItem(curMode, Item);
                        } else if (propName.equals("paragraphlist")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                        } else if (propName.equals("paragraphItem") && curTag.equals("paragraphlist")) {
                            BDBePubParagraphItem Item = new BDBePubParagraphItem();
                            Item.index = Integer.parseInt(parser.getAttributeValue(null, "index"));
                            Item.StartCfi = parser.getAttributeValue(null, "cfi");
                            Item.page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            Item._page = Integer.parseInt(parser.getAttributeValue(null, "spinePage"));
                            Item._spineIdx = Integer.parseInt(parser.getAttributeValue(null, "spineIdx"));

                            mParagraphMap.setItem(curMode, Item);
                        } else if (propName.equals("anchorlist")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                        } else if (propName.equals("anchorsItem") && curTag.equals("anchorlist")) {
                            BDBePubAnchorsItem Item = new BDBePubAnchorsItem();
                            Item.id = parser.getAttributeValue(null, "id");
                            Item.anchor = parser.getAttributeValue(null, "anchor");
                            Item.href = parser.getAttributeValue(null, "href");
                            Item.text = parser.getAttributeValue(null, "text");
                            Item.next = parser.getAttributeValue(null, "next");
                            Item.page = Integer.parseInt(parser.getAttributeValue(null, "page"));
                            Item._page = Integer.parseInt(parser.getAttributeValue(null, "spinePage"));
                            Item.type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                            Item.cfi = parser.getAttributeValue(null, "cfi");
                            Item.spineIdx = Integer.parseInt(parser.getAttributeValue(null, "spineIdx"));
                            mAnchorsList.setItem(curMode, Item);
                        } else if (propName.equals("anchor")) {
                            curTag = propName;
                        } else if (propName.equals("toc")) {
                            curTag = propName;
                            curMode = parser.getAttributeValue(null, "mode");
                            BDBePubTocInfo tocInfo = new BDBePubTocInfo();
                            tocInfo.Mode = curMode;
                            tmpTocInfos.put(curMode, tocInfo);
                        } else if (propName.equals("toc_item") && curTag.equals("toc")) {
                            String key = parser.getAttributeValue(null, "id");
                            String value = parser.getAttributeValue(null, "page");
                            BDBePubTocInfo tocInfo = tmpTocInfos.get(curMode);
                            // A toc_item under an unknown mode is ignored; a non-numeric page
                            // throws and aborts the load.
                            if (tocInfo != null)
                                tocInfo.mItems.put(key, Integer.parseInt(value));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only the end of a spine clears curTag. A curpage text outside a spine is
                        // therefore ignored, while the other list tags stay current until the next
                        // list element starts.
                        if (propName.equals("spine")) {
                            curTag = "";
                        }
                        break;
                    case XmlPullParser.TEXT:
                        String sValue = parser.getText();
                        // SaveFileConfig writes the version first, so for an old-format file the
                        // stop below comes before any setting is read.
                        if (propName.equals("version")) {
                            m_Version = sValue;
                            // a config of another format is not read any further
                            if (!sValue.equalsIgnoreCase("20230215")) {
                                // Leaving here skips everything after the version, then falls
                                // through to the version check below, which drops the spine and
                                // TOC data and marks anchors for recalculation.
                                break parse;
                            }
                        } else if (propName.equals("theme")) {
                            theme = sValue;
                        } else if (propName.equals("bookstyle")) {
                            keepBookStyle = Boolean.parseBoolean(sValue);
                        } else if (propName.equals("font")) {
                            font = sValue;
                        } else if (propName.equals("fontpath")) {
                            fontPath = sValue;
                        } else if (propName.equals("fontsize")) {
                            fontsize = Integer.parseInt(sValue);
                        } else if (propName.equals("fontweight")) {
                            fontWeight = sValue;
                        } else if (propName.equals("lineheight")) {
                            lineHeight = Float.parseFloat(sValue);
                        } else if (propName.equals("margin")) {
                            leftRightMargin = Float.parseFloat(sValue);
                        } else if (propName.equals("tbmargin")) {
                            topBottomMargin = Float.parseFloat(sValue);
                        } else if (propName.equals("para_margin")) {
                            paragraphMargin = Float.parseFloat(sValue);
                        } else if (propName.equals("align")) {
                            alignMode = PARAGRAPH_ALIGN_MODE.fromInteger(Integer.parseInt(sValue));
                        } else if (propName.equals("indent")) {
                            indent = Float.parseFloat(sValue);
                        } else if (propName.equals("animation")) {
                            pageEffect = PAGE_ANIMATION_EFFECT.fromInteger(Integer.parseInt(sValue));
                        } else if (propName.equals("curpage") && curTag.equals("spine")) {
                            BDBePubSpineInfo spineInfo = tmpSpineInfos.get(curMode);
                            if (spineInfo != null)
                                spineInfo.CurrentPage = Integer.parseInt(sValue);
                        }
                        break;
                }
                eventType = parser.next();
            }
            // Items were added in file order, so they are sorted once after parsing rather than on
            // every insert.
            mMultiMediaList.Sort();
            if (m_Version.equalsIgnoreCase("20230215")) {
                // Each temporary entry is copied into a new object before it goes into spineInfos.
                // Entries with the same mode key are replaced; other modes already held stay.
                for (String key : tmpSpineInfos.keySet()) {
                    BDBePubSpineInfo info = tmpSpineInfos.get(key);
                    BDBePubSpineInfo spineInfo = new BDBePubSpineInfo();
                    spineInfo.Mode = info.Mode;
                    spineInfo.Total = info.Total;
                    spineInfo.CurrentPage = info.CurrentPage;
                    for (Integer pageKey : info.mPages.keySet()) {
                        int page = info.mPages.get(pageKey);
                        spineInfo.mPages.put(pageKey, page);
                    }
                    spineInfos.put(spineInfo.Mode, spineInfo);
                }
                for (String key : tmpTocInfos.keySet()) {
                    BDBePubTocInfo info = tmpTocInfos.get(key);
                    BDBePubTocInfo tocInfo = new BDBePubTocInfo();
                    tocInfo.Mode = info.Mode;
                    for (String itemKey : info.mItems.keySet()) {
                        int page = info.mItems.get(itemKey);
                        tocInfo.mItems.put(itemKey, page);
                    }
                    tocInfos.put(tocInfo.Mode, tocInfo);
                }
            } else {
                // For another format, the spine and TOC data just read are discarded. m_Version is
                // set to the current format, and anchors are marked for recalculation.
                m_isAcnoresCal = true;
                m_Version = "20230215";
            }
            fis.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // The temporary tables can be cleared because only new copies were put into spineInfos
            // and tocInfos, so clearing never empties a live entry.
            closeQuietly(fis);
            tmpSpineInfos.clear();
            tmpTocInfos.clear();
            tmpImgInfos.clear();
            tmpAnchorsInfos.clear();
            tmpTableInfos.clear();
            tmpMathInfos.clear();
            tmpPaperPageInfos.clear();
        }
    }

    /**
     * Builds the cache key from the view mode and the layout inputs; isLandscape does not enter
     * it. With book style kept, font size 110, maxChar 40, width 1080 and height 1920, the key is
     * "<view mode>:t:110:40:1080:<scroll mode>:1920:". Without book style the part after the view
     * mode is "u:", followed by the font, size, weight and spacing values. The key is saved to
     * file as the mode attribute, so any change to its format orphans saved spine and TOC entries.
     */
    public String MakeModeString(boolean isLandscape, int maxChar, int pageWidth, BDB_SCROLL_MODE scrollMode, int pageHeight) {
        String s = "";
        s += getLastViewMode() + ":";
        if (getKeepBookStyle()) {
            s += "t:" + getFontsize() + ":";
        } else {
            s += "u:";
        }
        s += Integer.toString(maxChar) + ":";
        s += Integer.toString(pageWidth) + ":";
        s += scrollMode + ":";
        s += Integer.toString(pageHeight) + ":";
        if (!getKeepBookStyle()) {
            s += getFont() + ":";
            s += getFontsize() + ":";
            // The separator after the font weight is a semicolon, not a colon. Keys already on
            // disk contain it, so it has to stay as it is for saved caches to match.
            s += getFontWeight() + ";";
            s += getLineHeight() + ":";
            s += getLeftRightMargin() + ":";
            s += getTopBottomMargin() + ":";
            s += getAlignMode() + ":";
            s += getParagraphMargin() + ":";
            s += getIndent() + ":";
        }
        return s;
    }

    /**
     * Removes only the entry for the current layout key; entries for other layouts stay.
     */
    public synchronized void removeSpineInfo(boolean isLandscape, int maxChar, int pageWidth, BDB_SCROLL_MODE scrollMode, int pageHeight) {
        if (spineInfos != null)
            spineInfos.remove(MakeModeString(isLandscape, maxChar, pageWidth, scrollMode, pageHeight));
    }

    /**
     * With aClear, all layouts' page data are dropped; otherwise only this layout's entry is
     * removed before the new one is added. The new entry gets only mPages filled; it does not add
     * up Total as loadConfigFile does. Errors, such as a null spineInfos when aClear is false, are
     * swallowed.
     */
    public synchronized void AddPagesInfo(Hashtable<Integer, Integer> aInfos, boolean aClear,
                                          boolean isLandscape, int aMCB, int aTWP, BDB_SCROLL_MODE aPTH, int aSWW) {
        String key = MakeModeString(isLandscape, aMCB, aTWP, aPTH, aSWW);
        try {
            if (aClear) {
                if (spineInfos != null) {
                    spineInfos.clear();
                    spineInfos = new Hashtable<String, BDBePubSpineInfo>();
                }
            } else
                removeSpineInfo(isLandscape, aMCB, aTWP, aPTH, aSWW);
            BDBePubSpineInfo spineInfo = new BDBePubSpineInfo();
            spineInfo.Mode = key;
            // A null or empty aInfos still stores an entry for this layout, with no pages.
            if (aInfos != null && aInfos.size() > 0) {
                for (Integer Key : aInfos.keySet()) {
                    spineInfo.mPages.put(Key, aInfos.get(Key));
                }
            }
            spineInfos.put(key, spineInfo);

        } catch (Exception ex) {
        }
    }

    /**
     * Returns null when nothing was cached for the layout the current settings produce, for
     * example right after the font size changed.
     */
    public BDBePubSpineInfo getSpineInfo(boolean isLandscape, int aMCB, int aTWP, BDB_SCROLL_MODE aPTH, int aSWW) {
        if (spineInfos == null) {
            return null;
        }
        String key = MakeModeString(isLandscape, aMCB, aTWP, aPTH, aSWW);
        return spineInfos.get(key);
    }

    /**
     * Sets or replaces one TOC page under the current layout key, and creates the layout's entry
     * on first use. Exceptions, such as those from a null tocInfos, are swallowed.
     */
    public void AddTocInfo(String key, int page, boolean isLandscape, int aMCB, int aTWP, BDB_SCROLL_MODE aPTH, int aSWW) {
        String modeKey = MakeModeString(isLandscape, aMCB, aTWP, aPTH, aSWW);
        try {
            BDBePubTocInfo tocInfo = tocInfos.get(modeKey);
            if (tocInfo != null) {
                Integer it = (Integer) tocInfo.mItems.get(key);
                if (it != null) {
                    tocInfo.mItems.remove(key);
                }
                tocInfo.mItems.put(key, page);
            } else {
                tocInfo = new BDBePubTocInfo();
                tocInfo.Mode = modeKey;
                tocInfo.mItems.put(key, page);
                tocInfos.put(modeKey, tocInfo);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Returns 0 when the layout has no TOC entry, when the href is unknown, or when lookup throws.
     * For example, an href stored with page 14 under the current key gives 14; after a font change
     * the key differs and the same href gives 0.
     */
    public int getTocPage(String href, boolean isLandscape, int aMCB, int aTWP, BDB_SCROLL_MODE aPTH, int aSWW) {
        int page = 0;
        String key = MakeModeString(isLandscape, aMCB, aTWP, aPTH, aSWW);

        try {
            BDBePubTocInfo tocInfo = tocInfos.get(key);
            if (tocInfo != null) {

                Integer it = (Integer) tocInfo.mItems.get(href);
                if (it != null) {
                    return it;
                }

            }
        } catch (Exception ex) {
        }
        return page;
    }

    /**
     * The old values are read through the getters before anything is set, so the comparison sees
     * what is in effect now, global or local. Floats are compared exactly. A theme change sets
     * needCurReinit only when nothing that affects pagination changed, and a page effect change
     * sets neither flag. The return value is needReinit, which may still be true from an earlier
     * call.
     */
    public boolean ReConfig(boolean KeepBookStyle, String Font, String FontPath, int FontSize,
                            String FontWeight, float LineHeight, float LeftRightMargin, float TopBottomMargin,
                            float ParagraphMargin, PARAGRAPH_ALIGN_MODE AlignMode, float Indent,
                            PAGE_ANIMATION_EFFECT PageEffect, String Theme, boolean UseGlobalConfig) {
        if (getKeepBookStyle() != KeepBookStyle || !TextUtils.equals(getFont(), Font) || !TextUtils.equals(getFontPath(), FontPath) ||
                getFontsize() != FontSize || !TextUtils.equals(getFontWeight(), FontWeight) ||
                getLineHeight() != LineHeight || getLeftRightMargin() != LeftRightMargin ||
                getTopBottomMargin() != TopBottomMargin || getParagraphMargin() != ParagraphMargin ||
                getAlignMode() != AlignMode || (getIndent() != Indent)) {
            needReinit = true;
        } else if (!TextUtils.equals(getTheme(), Theme)) {
            needCurReinit = true;
        }
        // The setters follow useGlobalConfig, so while it is on, the new values land in the global
        // config and this object's own fields keep their old values.
        setKeepBookStyle(KeepBookStyle);
        setFont(Font);
        setFontPath(FontPath);
        setFontsize(FontSize);
        setFontWeight(FontWeight);
        setLineHeight(LineHeight);
        setLeftRightMargin(LeftRightMargin);
        setTopBottomMargin(TopBottomMargin);
        setParagraphMargin(ParagraphMargin);
        setAlignMode(AlignMode);
        setIndent(Indent);
        setPageEffect(PageEffect);
        setTheme(Theme);
        return needReinit;
    }

    /**
     * Values are taken through the getters, so with useGlobalConfig on, the copy holds the global
     * values. globalConfig must be non-null, because it is copied without a check. keepBookStyle
     * and lastViewMode are not passed, so the copy starts from their field defaults, with fresh
     * empty caches and lists and paths from the DREAM base folder.
     */
    public BDBePubViewConfig copy() {
        return new BDBePubViewConfig(context, m_StoreId, m_UniqueId, getFont(), getFontPath(), getFontsize(), getFontWeight(),
                getLineHeight(), getLeftRightMargin(), getTopBottomMargin(), getParagraphMargin(), getAlignMode(),
                getIndent(), getPageEffect(), getThemeList(), getTheme(), getUseGlobalConfig(), getScrollMode(),
                globalConfig.copy());
    }

    /**
     * Writes the global field directly, unlike the other setters, which call the global config's
     * setter methods.
     */
    public void setLastViewMode(BDB_DEVICE_ORIENTATION vm) {
        if (useGlobalConfig)
            globalConfig.lastViewMode = vm;
        else
            lastViewMode = vm;
    }

    public BDB_DEVICE_ORIENTATION getLastViewMode() {
        if (useGlobalConfig)
            return globalConfig.getLastViewMode();
        return lastViewMode;
    }

    public void setPageEffect(PAGE_ANIMATION_EFFECT pe) {
        if (useGlobalConfig)
            globalConfig.pageEffect = pe;
        else
            pageEffect = pe;
    }

    public PAGE_ANIMATION_EFFECT getPageEffect() {
        if (useGlobalConfig)
            return globalConfig.getPageEffect();
        return pageEffect;
    }

    public BDB_SCROLL_MODE getScrollMode() {
        if (useGlobalConfig)
            return globalConfig.getSCROLLMODE();
        return scrollMode;
    }

    /**
     * No null check is made here; see the rule on useGlobalConfig before turning it on.
     */
    public void setUseGlobalConfig(boolean value) {
        useGlobalConfig = value;
    }

    public boolean getUseGlobalConfig() {
        return useGlobalConfig;
    }

    /**
     * While useGlobalConfig is on, the local field is left untouched, so switching back to local
     * settings brings back the value held before.
     */
    public void setKeepBookStyle(boolean keepBookStyle) {
        if (useGlobalConfig)
            globalConfig.setKeepBookStyle(keepBookStyle);
        else
            this.keepBookStyle = keepBookStyle;
    }

    public boolean getKeepBookStyle() {
        if (useGlobalConfig)
            return globalConfig.getKeepBookStyle();
        return keepBookStyle;
    }


    public void setFont(String font) {
        if (useGlobalConfig)
            globalConfig.setFont(font);
        else
            this.font = font;
    }

    public String getFont() {
        if (useGlobalConfig)
            return globalConfig.getFont();
        return font;
    }

    public void setFontPath(String fontPath) {
        if (useGlobalConfig)
            globalConfig.setFontPath(fontPath);
        else
            this.fontPath = fontPath;
    }

    public String getFontPath() {
        if (useGlobalConfig)
            return globalConfig.getFontPath();
        return fontPath;
    }

    public void setFontWeight(String Weight) {
        if (useGlobalConfig)
            globalConfig.setFontWeight(Weight);
        else
            this.fontWeight = Weight;
    }

    public String getFontWeight() {
        if (useGlobalConfig)
            return globalConfig.getFontWeight();
        return fontWeight;
    }


    public void setFontsize(int fontsize) {
        if (useGlobalConfig)
            globalConfig.setFontsize(fontsize);
        else
            this.fontsize = fontsize;
    }

    public int getFontsize() {
        if (useGlobalConfig)
            return globalConfig.getFontsize();
        return fontsize;
    }


    public void setLineHeight(float lineHeight) {
        if (useGlobalConfig)
            globalConfig.setLineHeight(lineHeight);
        else
            this.lineHeight = lineHeight;
    }

    public float getLineHeight() {
        if (useGlobalConfig)
            return globalConfig.getLineHeight();
        return lineHeight;
    }

    public void setLeftRightMargin(float margin) {
        if (useGlobalConfig)
            globalConfig.setLeftRightMargin(margin);
        else
            leftRightMargin = margin;
    }

    public float getLeftRightMargin() {
        if (useGlobalConfig)
            return globalConfig.getLeftRightMargin();
        return leftRightMargin;
    }

    public void setTopBottomMargin(float margin) {
        if (useGlobalConfig)
            globalConfig.setTopBottomMargin(margin);
        else
            topBottomMargin = margin;
    }

    public float getTopBottomMargin() {
        if (useGlobalConfig)
            return globalConfig.getTopBottomMargin();
        return topBottomMargin;
    }

    public void setParagraphMargin(float margin) {
        if (useGlobalConfig)
            globalConfig.setParagraphMargin(margin);
        else
            this.paragraphMargin = margin;
    }

    public float getParagraphMargin() {
        if (useGlobalConfig)
            return globalConfig.getParagraphMargin();
        return paragraphMargin;
    }

    public void setAlignMode(PARAGRAPH_ALIGN_MODE mode) {
        if (useGlobalConfig)
            globalConfig.setAlignMode(mode);
        else
            this.alignMode = mode;
    }

    public PARAGRAPH_ALIGN_MODE getAlignMode() {
        if (useGlobalConfig)
            return globalConfig.getAlignMode();
        return alignMode;
    }

    public void setIndent(float indent) {
        if (useGlobalConfig)
            globalConfig.setIndent(indent);
        else
            this.indent = indent;
    }

    public float getIndent() {
        if (useGlobalConfig)
            return globalConfig.getIndent();
        return indent;
    }

    public void setTheme(String theme) {
        if (useGlobalConfig)
            globalConfig.setTheme(theme);
        else
            this.theme = theme;
    }

    public String getTheme() {
        if (useGlobalConfig)
            return globalConfig.getTheme();
        return theme;
    }

    public BDBePubViewTheme getThemeList() {
        return themeList;
    }

    /**
     * The list held before is emptied with RemoveAll before it is replaced. Passing the list
     * already held keeps it as it is.
     */
    public void set_ThemeList(BDBePubViewTheme tl) {
        // The old list is emptied before the new one is set, which also empties it for any other
        // holder of the same object.
        if (themeList != null && themeList != tl) {
            themeList.RemoveAll();
            themeList = null;
        }
        themeList = tl;
    }

    /**
     * The colours for the current theme name come from the theme list; with no theme list, the
     * fallback is white.
     */
    public String getBackColor() {
        BDBePubViewTheme tl = getThemeList();
        if (tl != null) return tl.getBackgroundColor(getTheme());
        return "#FFFFFF";
    }

    /**
     * Falls back to black text when no theme list is set, matching the white background from
     * getBackColor.
     */
    public String getFontColor() {
        BDBePubViewTheme tl = getThemeList();
        if (tl != null) return tl.getForegroundColor(getTheme());
        return "#000000";
    }

    /**
     * Without a theme list, the font colour is never forced.
     */
    public boolean isFontForceColor() {
        BDBePubViewTheme tl = getThemeList();
        if (tl != null) return tl.getForceFontColor(getTheme());
        return false;
    }

    public BDBePubViewGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setNeedReinit(boolean v) {
        needReinit = v;
    }

    public boolean getNeedReinit() {
        return needReinit;
    }

    public void setNeedCurReinit(boolean v) {
        needCurReinit = v;
    }

    public boolean getNeedCurReinit() {
        return needCurReinit;
    }

    public void setScrollMode(BDB_SCROLL_MODE value) {
        if (useGlobalConfig)
            globalConfig.setSCROLLMODE(value);
        else
            scrollMode = value;
    }

    /**
     * Writes the text to a ".tmp" file beside the target and only then replaces the target, so a
     * write that fails (a full disk, say) leaves the old file as it was.
     */
    static void writeReplacing(File file, String text) throws IOException {
        // The temporary name is the full path plus ".tmp", for example "b1.cfg.tmp";
        // FileOutputStream overwrites any leftover from an earlier attempt.
        File tmpFile = new File(file.getPath() + ".tmp");
        FileOutputStream fos = new FileOutputStream(tmpFile);
        try {
            // getBytes uses the platform default charset, which on Android is UTF-8 and matches
            // the encoding declared in the XML header.
            fos.write(text.getBytes());
        } finally {
            fos.close();
        }
        if (file.exists())
            file.delete();
        tmpFile.renameTo(file);
    }

    /**
     * Ignores a null stream and any error from close, so it can run in a finally block after the
     * stream may already be closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Exception ex) {
        }
    }
}
