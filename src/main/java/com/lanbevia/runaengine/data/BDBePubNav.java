/*
 * Builds the table of contents from an EPUB navigation document by scanning its elements with the
 * Jericho parser in document order. Each li creates a BDBePubTocItem, and each following a fills
 * the next unfilled item with its decoded href, text, depth and a spine index resolved through the
 * controller's package data. Entries after a landmarks nav go to the guide list instead, and
 * filled items are also indexed by href for getToc. The constructor registers the extra tag types
 * before any parse, and clear leaves the instance unusable.
 */
package com.lanbevia.runaengine.data;

import com.lanbevia.runaengine.epub.BDBePubController;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.MasonTagTypes;
import net.htmlparser.jericho.MicrosoftConditionalCommentTagTypes;
import net.htmlparser.jericho.PHPTagTypes;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.TextExtractor;

/**
 * epub 목차 객체
 */
public class BDBePubNav {

    /**
     * Supplies MakeFolder for resolving hrefs against a folder, and Package for the manifest and
     * spine lookups that give each entry its spine index.
     */
    public final BDBePubController controller;

    //--- toc tags
    public static final String TAG_NAV = "nav";
    public static final String TAG_NAV_OL = "ol";
    public static final String TAG_NAV_LI = "li";
    public static final String TAG_HEADER = "header";
    public static final String TAG_A_HREF = "a";

    //--- toc attributes
    public static final String ATTR_VAL_EPUB_TYPE_TOC = "toc";
    public static final String ATTR_VAL_EPUB_TYPE_LANDMARK = "landmarks";
    public static final String ATTR_VAL_EPUB_TYPE_PAGE_LIST = "page-list";
    public static final String ATTR_VAL_ID_TOC = "toc";
    public static final String ATTR_VAL_ID_GUIDE = "guide";
    public static final String ATTR_TOC_EPUB_TYPE = "epub:type";
    public static final String ATTR_TOC_ID = "id";
    public static final String ATTR_TOC_CLASS = "class";
    public static final String ATTR_TOC_HREF = "href";

    //---------------------------------------------
    // member variable
    //---------------------------------------------
    public int depth = 0;
    /**
     * itemType is 0 for toc and landmarks sections and 1 once a page-list nav is seen; depth is
     * the relative nesting level of the current li. Both are copied onto an item when its anchor
     * is read.
     */
    public int itemType = 0;
    public Boolean isPaperPage = false;

    /**
     * Entries collected while inside the toc nav.
     */
    public List<BDBePubTocItem> tocList;                        // toc 리스트
    /**
     * Entries collected while no toc section is active, such as those after a landmarks nav.
     */
    public final List<BDBePubTocItem> tocGuideList;                        // toc (guide)
    /**
     * Maps the decoded href to its item, so it holds only entries that received an anchor.
     */
    public Hashtable<String, BDBePubTocItem> tocByHref;        // toc 리스트

    //---------------------------------------------
    // Constructor
    //---------------------------------------------
    public BDBePubNav(BDBePubController controller) {

        super();

        this.controller = controller;

        // ---------------------------------------------
        // odf parsing 초기화
        // ---------------------------------------------
        MicrosoftConditionalCommentTagTypes.register();
        // These registrations change static Jericho state, so they apply to every Source parsed
        // afterwards, not just this one.
        PHPTagTypes.register();
        PHPTagTypes.PHP_SHORT.deregister();
        MasonTagTypes.register();

        tocList = new ArrayList<BDBePubTocItem>();
        tocGuideList = new ArrayList<BDBePubTocItem>();
        tocByHref = new Hashtable<String, BDBePubTocItem>();
    }

    /**
     * nav 목차 정보 파싱
     *
     * @param is          nav파일
     * @param opfFolder   OPF path folder
     * @param storagePath Save Path
     */
    public void Parse(InputStream is, String opfFolder, String storagePath) {

        // The stream is closed in finally whether or not parsing succeeds; an IOException is
        // printed, and failures on close are ignored.
        try {
            Source xmlSource = new Source(is);

            doParse(xmlSource, opfFolder, storagePath);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception ee) {
            }
        }

    }

    /**
     * nav 스트림데이터 파싱
     *
     * @param xmlSource
     * @param sourcePath
     * @param storagePath
     */
    public void doParse(Source xmlSource, String sourcePath, String storagePath) {

        // ---------------------------------------------
        // parsing 구조체 설정
        // ---------------------------------------------
        int index = -1;
        // True while inside the toc section; it decides whether new li items go to tocList or
        // tocGuideList.
        boolean isRunning = false;
        // Element depth of the previous li, with -1 until the first li is seen.
        int prevDepth = -1;

        try {

            // Nested elements are returned in document order, so a nav is seen before its li
            // elements, and each li before its a.
            Iterable<Element> itr = xmlSource.getAllElements();

            // ---------------------------------------------
            // nav.xhtml 파일에서 ATTR_TOC_EPUB_TYPE 가 toc 인것을 찾는다.
            // ---------------------------------------------
            for (Element xEle : itr) {

                String nodeName = xEle.getStartTag().getName();

                if (nodeName.toLowerCase().equalsIgnoreCase(TAG_NAV) && xEle.getStartTag().getAttributes() != null) {

                    String epubType = xEle.getAttributeValue(ATTR_TOC_EPUB_TYPE);
                    if (epubType.toLowerCase().equalsIgnoreCase(ATTR_VAL_EPUB_TYPE_TOC)) {

                        depth = 0;
                        isRunning = true;
                        itemType = 0;
                        index = 0;
                    }

                    // A page-list nav changes neither index, depth nor the target list, so its
                    // entries keep appending to whichever list was active.
                    if (epubType.toLowerCase().equalsIgnoreCase(ATTR_VAL_EPUB_TYPE_PAGE_LIST)) {
                        isPaperPage = true;
                        itemType = 1;
                    }

                    // From here on, li items go to tocGuideList, and index restarts at 0 for that
                    // list.
                    if (epubType.toLowerCase().equalsIgnoreCase(ATTR_VAL_EPUB_TYPE_LANDMARK)) {

                        depth = 0;
                        isRunning = false;
                        itemType = 0;
                        index = 0;
                    }
                }


                if (nodeName.toLowerCase().equalsIgnoreCase(TAG_NAV_LI)) {

                    String _className = "";
                    if (xEle.getParentElement() != null)
                    {
                        _className = xEle.getParentElement().getStartTag().getName();
                    }

                    int curDepth = xEle.getDepth();

                    //compare depth
                    if (prevDepth == -1) {
                        prevDepth = curDepth;
                    }

                    // Depth moves by one step per change, whatever the size of the jump: li
                    // elements at element depths 4, 6 and 4 get depth 0, 1 and 0.
                    if (curDepth > prevDepth) {
                        depth++;
                    } else if (curDepth < prevDepth) {
                        depth--;
                    }

                    if (xEle.getStartTag().getAttributes() != null) {
                        String classValue = xEle.getAttributeValue(ATTR_TOC_CLASS);
                        String idValue = xEle.getAttributeValue(ATTR_TOC_ID);

                        // Only Id and Class are set here; href, text, type, depth and spine index
                        // are filled when the matching anchor is read.
                        BDBePubTocItem item = new BDBePubTocItem();
                        item.Id = idValue;
                        item.Class = classValue;
                        if (item.isPaperPage) {
                            item.Type = 1;
                        }

                        if (isRunning) {
                            tocList.add(item);
                        } else {
                            tocGuideList.add(item);
                        }
                    }

                    // Updated for every li, so the next comparison is always against the one just
                    // before it.
                    prevDepth = curDepth;
                }

                if (nodeName.toLowerCase().equalsIgnoreCase(TAG_A_HREF)) {
                    String text = "";
                    String href = "";

                    if (xEle.getStartTag().getAttributes() != null) {
                        href = xEle.getAttributeValue(ATTR_TOC_HREF);

                        // URLDecoder.decode without a charset uses the platform default and turns
                        // '+' into a space, so a literal '+' is escaped first.
                        href = URLDecoder.decode(href.replace("+", "%2B")); // 한글 , 특수문자 decode 처리
                    }

                    if (xEle.getContent() != null) {
                        // Plain text of the anchor's content, with markup removed.
                        text = new TextExtractor(xEle.getContent()).toString();
                    }

                    if (tocGuideList.size() > 0 || tocList.size() > 0) {
                        // The anchor fills the item at index; if index is already past the end of
                        // the active list, the anchor is ignored and index does not move.
                        if ((isRunning ? tocList : tocGuideList).size() > index) {
                            BDBePubTocItem item = null;

                            if (isRunning) {
                                item = tocList.get(index);
                            } else {
                                item = tocGuideList.get(index);
                            }

                            item.Type = itemType;
                            item.href = href;
                            item.Text = text;
                            item.depth = depth;

                            // A later entry with the same decoded href, fragment included,
                            // replaces the earlier one in this map.
                            tocByHref.put(href, item);

                            // Drops the last path segment of sourcePath, e.g. "/b/OEBPS/nav.xhtml"
                            // gives "/b/OEBPS", so hrefs resolve relative to that folder.
                            String sourceFolder = sourcePath.substring(0, sourcePath.lastIndexOf(File.separator));
                            String spineFolder = controller.MakeFolder(sourceFolder, href);

                            // Removes the storagePath prefix, leaving the storage-relative path
                            // used for the manifest lookup; this requires the resolved folder to
                            // start with storagePath.
                            String strHref = spineFolder.substring(storagePath.length(), spineFolder.length());
                            int spineIdx;
                            String[] arrStr;
                            // A fragment is dropped before lookup: "text/ch1.xhtml#sec2" resolves
                            // "text/ch1.xhtml". An href beginning with '#' has indexOf 0, so it
                            // takes the else branch with the full string.
                            if (href.indexOf("#") > 0 && (arrStr = href.split("#")).length > 1) {
                                String pathFolder = controller.MakeFolder(sourceFolder, arrStr[0]);
                                String list = pathFolder.substring(storagePath.length(), pathFolder.length());
                                spineIdx = findSpineIndex(list);
                            } else {
                                spineIdx = findSpineIndex(strHref);
                            }

                            // Stays -1 when the manifest or spine has no entry for the path.
                            item._spineIdx = spineIdx;
                            // Advancing here pairs the next anchor with the next li item, so the
                            // pairing depends on each li preceding its a.
                            index++;
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * nav 스트림데이터 파싱
     *
     * @param filePath
     * @param storagePath
     */
    public void Parse(String filePath, String storagePath) {

        try {
            String strURL = "file://" + filePath;
            URL url = new URL(strURL);

            URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            Source xmlSource = new Source(conn);

            doParse(xmlSource, filePath, storagePath);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * SPINE INDEX
     *
     * @param value
     * @return
     */
    public final int findSpineIndex(String value) {

        // Maps the path to a manifest id, then the id to a spine item, and returns that item's
        // index; it returns -1 when either lookup finds nothing.
        int index = -1;
        String id = controller.Package.getManifestItemIdByHref(value);
        if (id != "") {
            BDBePubSpineItem _item = controller.Package.SpineData.GetItem(id);
            if (_item != null) {
                index = _item.index;
            }
        }

        return index;
    }


    /**
     * toc Data 가져오기
     * @param href
     * @return item
     */
    public BDBePubTocItem getToc(String href) {
        // The key must be the decoded href, fragment included, exactly as stored by doParse.
        return tocByHref.get(href);
    }

    public List<BDBePubTocItem> getTocList() {
        // Returns the live list, so changes by the caller affect this object.
        return tocList;
    }

    public List<BDBePubTocItem> getTocGuideList() {
        return tocGuideList;
    }

    /**
     * clear
     */
    public void clear() {

        // tocGuideList is final and is left as is; tocList and tocByHref become null, so later
        // parses or lookups on this instance cannot use them.
        tocList.clear();
        tocByHref.clear();

        tocList = null;
        tocByHref = null;
    }


}
