/*
 * Reads an EPUB package (OPF) document with SAX and fills this object's metadata, manifest, spine,
 * guide and rendition fields as the handler callbacks fire. Parse first sets opfPath and homePath,
 * the directory of the file, and then runs a namespace-aware parser with this object as the
 * content handler. startElement empties the shared text buffer and creates the record for the
 * element, characters appends text, and endElement writes the buffered text into the record that
 * currentTag selects. homePath must be set before manifest items arrive, because an item is kept
 * only if its file exists under that directory. After parsing, helper methods look up manifest
 * entries by id or by href, and SmilParse reads a separate SMIL file with its own handler.
 */
package com.lanbevia.runaengine.epub;

import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBePubSpine;
import com.lanbevia.runaengine.data.BDBePubSpineItem;
import com.lanbevia.runaengine.epub.smil.BDBePubSmil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import model.BookReportBaseBinding;
import model.MetaItem;

import app.epub.model.EpubItemIndex;
import app.epub.model.EpubSpineIndex;
import app.epub.model.ManifestEntry;
import app.epub.model.ManifestItem;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * All state lives in public fields that the callbacks change in place, and nothing resets them
 * between documents, so a second Parse on the same instance adds to the lists already filled and
 * keeps the first opfPath and homePath.
 */
public class BDBePubPackage extends BDBePubSaxHandler {

    public enum PAGE_PROCESS_DIRECTION {
        LTR("ltr"),RTL("rtl"),DEFAULT("default");
        public String text;
        PAGE_PROCESS_DIRECTION(String text) {
            this.text = text;
        }
        /**
         * Matches case-insensitively against each constant's text, so "RTL" gives RTL; null or an
         * unknown value such as "up" gives LTR, and DEFAULT comes only from an exact "default".
         */
        public static PAGE_PROCESS_DIRECTION fromString(String text) {
            if (text != null) {
                for (PAGE_PROCESS_DIRECTION b : PAGE_PROCESS_DIRECTION.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return LTR;
        }
        public String getText() {
            return text;
        }
    }

    public enum CONTENT_ORIENTATION {
        LANSCAPE("landscape"),PORTRAIT("portrait"), AUTO("auto");
        public String text;
        CONTENT_ORIENTATION(String text) {
            this.text = text;
        }
        /**
         * Null or an unmatched value falls back to AUTO, while "Landscape" gives LANSCAPE.
         */
        public static CONTENT_ORIENTATION fromString(String text) {
            if (text != null) {
                for (CONTENT_ORIENTATION b : CONTENT_ORIENTATION.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return AUTO;
        }
        public String getText() {
            return text;
        }
    }

    public enum CONTENT_SPREAD {
        NONE("none"),LANSCAPE("landscape"),PORTRAIT("portrait"), BOTH("both"),AUTO("auto");
        public String text;
        CONTENT_SPREAD(String text) {
            this.text = text;
        }
        /**
         * Null or an unmatched value gives NONE, the same value the field below starts with.
         */
        public static CONTENT_SPREAD fromString(String text) {
            if (text != null) {
                for (CONTENT_SPREAD b : CONTENT_SPREAD.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return NONE;
        }
        public String getText() {
            return text;
        }
    }

    public enum CONTENT_LAYOUT {
        REFLOWABLE("reflowable"),FIXED("pre-paginated");
        public String text;
        CONTENT_LAYOUT(String text) {
            this.text = text;
        }
        /**
         * Only "pre-paginated" (any case) maps to FIXED; null and every other value give
         * REFLOWABLE.
         */
        public static CONTENT_LAYOUT fromString(String text) {
            if (text != null) {
                for (CONTENT_LAYOUT b : CONTENT_LAYOUT.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return REFLOWABLE;
        }
        public String getText() {
            return text;
        }
    }

    // replacements tried on a manifest href that does not exist on disk
    public HashMap<String, String> hrefFixes = new HashMap<String,String>() {{
        put("\u2019","\'");
    }};

    /**
     * Directory of the OPF file, without a trailing separator, against which manifest hrefs are
     * checked; Parse fills it only when it is still null, so a caller may set it first.
     */
    public String homePath = null;
    public String opfPath = null;

    public static final String TAG_PACKAGE = "package";
    public static final String TAG_DC = "dc:";
    public static final String TAG_OPF = "opf:";

    public static final String ATTR_VERSION = "version";
    public static final String ATTR_UNIQUE_ID = "unique-identifier";
    public static final String ATTR_SPINE_DIRECTION = "page-progression-direction";
    public static final String ATTR_PROPERTY_LAYOUT = "rendition:layout";
    public static final String ATTR_PROPERTY_ORIENTATION = "rendition:orientation";
    public static final String ATTR_PROPERTY_SPREAD = "rendition:spread";
    public static final String ATTR_ITEMREF_PROPERTY = "properties";

    /**
     * currentTag holds the local name of the last element matched in startElement and is cleared
     * by endElement; currentIndex is the position of the record just appended to the list the open
     * element fills, read back in endElement.
     */
    public boolean inElement = false;
    public String  currentTag = "";
    public int     currentIndex = 0;

    /**
     * Set from the package element's version attribute, so it becomes null if that attribute is
     * absent.
     */
    public String	version = "";
    /**
     * These defaults remain when the OPF has no matching rendition meta or spine attribute.
     */
    public CONTENT_LAYOUT layout = CONTENT_LAYOUT.REFLOWABLE;
    public CONTENT_ORIENTATION orientation = CONTENT_ORIENTATION.AUTO;
    public CONTENT_SPREAD spread = CONTENT_SPREAD.NONE;
    public PAGE_PROCESS_DIRECTION direction = PAGE_PROCESS_DIRECTION.LTR;

    public BDBePubMetaData  Metadata;
    public EpubSpineIndex     Manifest;
    public BDBePubSpine     SpineData;
    public EpubItemIndex     GuideData;

    /**
     * startElement empties this buffer, so endElement sees only text that follows the most
     * recently opened element.
     */
    public StringBuilder   textBuffer        = new StringBuilder();

    /**
     * Creates the four containers that the callbacks write into; they are the only place these
     * fields are created.
     */
    public BDBePubPackage(){

        Metadata = new BDBePubMetaData();
        Manifest = new EpubSpineIndex();
        SpineData = new BDBePubSpine();
        GuideData = new EpubItemIndex();
    }

    /**
     * Empties and then nulls every container, so after this call the instance cannot be parsed
     * into or queried again without a null dereference.
     */
    public void clear(){
        Metadata.clear();
        Metadata = null;

        Manifest.items.clear();
        Manifest.items = null;
        Manifest.itemsById.clear();
        Manifest.itemsById = null;
        Manifest = null;

        SpineData.clear();
        SpineData = null;

        GuideData.items.clear();
        GuideData.items = null;
        GuideData.itemsById.clear();
        GuideData.itemsById = null;
        GuideData = null;
    }

    /**
     * Ignores its name arguments and relies on currentTag, which the last matched startElement
     * set. For text elements it either appends the buffered text to a list or fills the record
     * created at start, found through currentIndex. title is stored only while inElement is still
     * true.
     */
    @Override
    public void endElement(String uri, String localName, String name) {

        if	(currentTag.equalsIgnoreCase("title") && inElement)
        {
            Metadata.Title = textBuffer.toString();
        }
        else
        if	(currentTag.equalsIgnoreCase("creator"))
        {
            // Fills the value of the creator record that startElement appended, located by
            // currentIndex.
            Metadata.Creator.get(currentIndex).Value = textBuffer.toString();
        }
        else
        if	(currentTag.equalsIgnoreCase("subject"))
        {
            Metadata.Subject.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("description"))
        {
            Metadata.contributor.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("publisher"))
        {
            Metadata.Publisher.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("contributor"))
        {
            Metadata.identifier.get(currentIndex).Value = textBuffer.toString();
        }
        else
        if	(currentTag.equalsIgnoreCase("date"))
        {
            Metadata.meta.get(currentIndex).setDate(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("type"))
        {
            Metadata.date.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("format"))
        {
            Metadata.description.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("identifier"))
        {
            Metadata.metaRefines.get(currentIndex).setText(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("source"))
        {
            Metadata.rights.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("language"))
        {
            Metadata.Language.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("relation"))
        {
            Metadata.source.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("coverage"))
        {
            Metadata.coverage.add(textBuffer.toString());
        }
        else
        if	(currentTag.equalsIgnoreCase("rights"))
        {
            Metadata.relation.add(textBuffer.toString());
        }
        else
        {
            // Reads the meta record that startElement appended last; for example, a meta with
            // property="rendition:layout" and the text "pre-paginated" sets layout to FIXED.
            if	(currentTag.equalsIgnoreCase("meta"))
            {
                BDBePubMeta metaInfo = Metadata.metas.get(Metadata.metas.size()-1);
                // A meta without a property attribute, such as one carrying only name and content,
                // changes no rendition setting.
                if	(metaInfo != null && metaInfo.Property != null){
                    if	(metaInfo.Property != "" &&
                            metaInfo.Property.equalsIgnoreCase(ATTR_PROPERTY_LAYOUT))
                    {
                        setLayout( CONTENT_LAYOUT.fromString(textBuffer.toString()) );
                    }
                    else
                    if	(metaInfo.Property != "" &&
                            metaInfo.Property.equalsIgnoreCase(ATTR_PROPERTY_ORIENTATION))
                    {
                        orientation = CONTENT_ORIENTATION.fromString(textBuffer.toString());
                    }
                    else
                    if	(metaInfo.Property != "" &&
                            metaInfo.Property.equalsIgnoreCase(ATTR_PROPERTY_SPREAD))
                    {
                        spread = CONTENT_SPREAD.fromString(textBuffer.toString());
                    }
                }
            }

            // meta and unhandled tags leave the text buffer as it is
            inElement = false;
            currentTag = "";
            return;
        }


        // Only the handled text elements reach this point, so the buffer is emptied here and the
        // tag state is reset for the next element.
        textBuffer.delete(0, textBuffer.length());
        inElement = false;
        currentTag = "";
    }

    /**
     * Empties the buffer first so that the characters gathered belong to this element. Each branch
     * compares localName through matchesTag, ignoring case, and the first match wins.
     */
    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) {

        textBuffer.delete(0, textBuffer.length());

        if (matchesTag(localName, TAG_PACKAGE, TAG_OPF)) {

            version = attributes.getValue(ATTR_VERSION);
            attributes.getValue(ATTR_UNIQUE_ID);
        }
        else
        if	(matchesTag(localName, "title", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "creator", TAG_DC)){
            inElement = true;
            currentTag  = localName;

            // A creator gets a new value record with its opf:file-as and opf:role attributes;
            // currentIndex points at it so endElement can add the text.
            BDBePubMetaValue metaval = new BDBePubMetaValue();
            metaval.FileAS = attributes.getValue(TAG_OPF+"file-as");
            metaval.ROLE = attributes.getValue(TAG_OPF+"role");
            Metadata.Creator.add(metaval);
            currentIndex = Metadata.Creator.size()-1;
        }
        else
        if	(matchesTag(localName, "subject", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "description", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "publisher", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "contributor", TAG_DC)){
            inElement = true;
            currentTag  = localName;
            BDBePubMetaValue metaval = new BDBePubMetaValue();
            metaval.FileAS = attributes.getValue(TAG_OPF+"file-as");
            metaval.ROLE = attributes.getValue(TAG_OPF+"role");
            Metadata.identifier.add(metaval);
            currentIndex = Metadata.identifier.size()-1;
        }
        else
        if	(matchesTag(localName, "date", TAG_DC)){
            inElement = true;
            currentTag  = localName;
            MetaItem opfdate = new MetaItem();
            String strEvent = attributes.getValue(TAG_OPF+"event");
            Metadata.meta.add(opfdate);
            currentIndex = Metadata.meta.size()-1;
        }
        else
        if	(matchesTag(localName, "type", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "format", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "identifier", TAG_DC)){
            inElement = true;
            currentTag  = localName;
            BookReportBaseBinding refine = new BookReportBaseBinding();
            String scheme = attributes.getValue(TAG_OPF+"scheme");
            String id = attributes.getValue("id");
            Metadata.metaRefines.add(refine);
            currentIndex = Metadata.metaRefines.size()-1;
        }
        else
        if	(matchesTag(localName, "source", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "language", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "relation", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "coverage", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "rights", TAG_DC)){
            inElement   = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "meta", TAG_OPF)){
            inElement = true;
            currentTag  = localName;
            // The record is appended before its text is read; endElement takes the last element of
            // metas to apply rendition properties.
            BDBePubMeta meta = new BDBePubMeta();
            meta.Value = attributes.getValue("content");
            meta.Property = attributes.getValue("property");
            meta.Name = attributes.getValue("name");
            Metadata.metas.add( meta );
        }
        else
        if	(matchesTag(localName, "item", TAG_OPF))
        {
            inElement = true;
            currentTag  = localName;

            // A manifest item is built from its attributes, but only href is decoded and checked
            // against the disk before the item is stored.
            ManifestItem spineItem = new ManifestItem();

            spineItem.id = attributes.getValue("id");
            spineItem.href = attributes.getValue("href");
            spineItem.mediaType = attributes.getValue("media-type");
            String fallbackHref = attributes.getValue("fallback");
            String fallbackStyle = attributes.getValue("fallback-style");
            String requiredNS = attributes.getValue("required-namespace");
            String requiredModules = attributes.getValue("required-modules");
            spineItem.properties = attributes.getValue("properties");
            spineItem.mediaOverlay = attributes.getValue("media-overlay");

            // The decode runs before the disk check, so "chapter%201.xhtml" is looked up as
            // "chapter 1.xhtml". A "+" is kept as it is.
            spineItem.href = URLDecoder.decode(spineItem.href.replace("+", "%2B"));

            // For example, with homePath "/b/OEBPS", a "/" separator and href "text/c1.xhtml", the
            // file checked is "/b/OEBPS/text/c1.xhtml". A duplicate id overwrites the earlier
            // entry in itemsById, while items keeps both.
            if (BDBUtil.IsFileExist(homePath + File.separator + spineItem.href)) {
                Manifest.items.add(spineItem);
                Manifest.itemsById.put(spineItem.id , spineItem);
            } else {
                // Every replacement whose key occurs in the href is applied to all occurrences,
                // and then the file is checked once more. If it is still missing, the item goes
                // into neither items nor itemsById, so lookups by id or href will not find it.
                for(Map.Entry<String,String> fix : hrefFixes.entrySet()) {
                    if (spineItem.href.contains(fix.getKey())) {
                        spineItem.href = spineItem.href.replace(fix.getKey(),fix.getValue());
                    }
                }
                if (BDBUtil.IsFileExist(homePath + File.separator + spineItem.href)) {
                    Manifest.items.add(spineItem);
                    Manifest.itemsById.put(spineItem.id , spineItem);
                }
            }

        }
        else
        if	(matchesTag(localName, "spine", TAG_OPF))
        {
            inElement = true;
            currentTag  = localName;

            // The toc attribute is handed to the spine as it is, and a missing
            // page-progression-direction gives LTR.
            SpineData.SetToc(attributes.getValue("toc"));

            String direction = attributes.getValue(ATTR_SPINE_DIRECTION);
            this.direction = PAGE_PROCESS_DIRECTION.fromString(direction);

        }
        else
        if	(matchesTag(localName, "itemref", TAG_OPF))
        {
            inElement = true;
            currentTag  = localName;

            BDBePubSpineItem spineItem = new BDBePubSpineItem();

            spineItem.idHref = attributes.getValue("idref");

            String linear = attributes.getValue("linear");
            String properties = attributes.getValue(ATTR_ITEMREF_PROPERTY);

            // Linear is false only when linear equals "no" in any case; for example linear="NO"
            // makes it false, and such itemrefs are never added, so the spine holds only linear
            // entries.
            spineItem.Linear = (linear == null || !linear.equalsIgnoreCase("no")) ? true : false;
            spineItem.Spread = properties != "" ? BDBePubSpineItem.PAGE_SPREAD.fromString(properties) : BDBePubSpineItem.PAGE_SPREAD.LEFT;

            if (spineItem.Linear)
                SpineData.SetItem(spineItem);
        }
        else
        if	(matchesTag(localName, "guide", TAG_OPF))
        {
            inElement = true;
            currentTag  = localName;
        }
        else
        if	(matchesTag(localName, "reference", TAG_OPF))
        {
            inElement = true;
            currentTag  = localName;

            // href receives the reference's type attribute and mediaType its href, and itemsById
            // is keyed by that type value. A second reference of the same type replaces the first
            // in the map, but both stay in items.
            ManifestEntry guideItem = new ManifestEntry();

            guideItem.href = attributes.getValue("type");
            String title = attributes.getValue("title");
            guideItem.mediaType = attributes.getValue("href");

            GuideData.items.add(guideItem);
            GuideData.itemsById.put(guideItem.href, guideItem);
        }

    }

    public String GetVersion() {
        return version;
    }

    @Override
    public void startDocument() {

    }

    /**
     * Returns true when parsing completes. It prints the stack trace and returns false on a parser
     * setup, XML or I/O error, and any fields that callbacks filled before the failure keep their
     * values.
     */
    public boolean Parse(String xml_path)
    {

        if(opfPath == null)
            opfPath = xml_path;

        // For example, "/books/x/OEBPS/content.opf" with "/" as the separator gives
        // "/books/x/OEBPS". The path must contain File.separator, because otherwise substring(0,
        // -1) throws.
        if(homePath == null)
            homePath = xml_path.substring(0, xml_path.lastIndexOf(File.separator));

        byte[] xml = BDBUtil.ReadFile(xml_path);
        // The parser reads the bytes and takes the charset from the document itself.
        String xmlstr = new String(xml);
        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {

            // With namespace awareness on, SAX passes localName without its prefix, so "dc:title"
            // arrives as "title", which is the form matchesTag compares.
            factory.setNamespaceAware(true);
            factory.setValidating(false);
            SAXParser saxPaser = factory.newSAXParser();
            XMLReader xmlReader = saxPaser.getXMLReader();
            xmlReader.setContentHandler(this);
            // external entities are never resolved
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlReader.parse(new InputSource(new ByteArrayInputStream(xml)));


        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return false;
        } catch (SAXException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Uses the same parser setup as Parse but with a fresh SMIL handler, and leaves this object's
     * fields untouched. Returns the handler's result, or null on any caught failure.
     */
    public BDBePubSmil SmilParse(String smil_path)
    {
        BDBePubSmilPaser smilPaser = new BDBePubSmilPaser();
        byte[] xml = BDBUtil.ReadFile(smil_path);
        String xmlstr = new String(xml);
        SAXParserFactory factory = SAXParserFactory.newInstance();

        try {

            factory.setNamespaceAware(true);
            factory.setValidating(false);
            SAXParser saxPaser = factory.newSAXParser();
            XMLReader xmlReader = saxPaser.getXMLReader();
            xmlReader.setContentHandler(smilPaser);
            // external entities are never resolved
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            xmlReader.parse(new InputSource(new ByteArrayInputStream(xml)));


        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return smilPaser.mBdBePubSmil;
    }


    // only the bare tag or the opf: prefixed tag is accepted; the prefix argument is not used
    public final boolean matchesTag(String str, String tag, String space) {
        // A null or empty local name never matches.
        if (str == null || str.length() == 0) return false;
        String tagSpaceStr = TAG_OPF + tag;
        // For the tag "item", both "ITEM" and "opf:item" match, but "dc:item" does not.
        if (str.equalsIgnoreCase(tag) || str.equalsIgnoreCase(tagSpaceStr)) return true;
        return false;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        textBuffer.append(new String(ch, start, length));
    }

    /**
     * Returns the last path segment of homePath, split on "/" only; for example, "/books/x/OEBPS"
     * gives "OEBPS", a homePath without "/" is returned whole, and a null homePath gives null.
     */
    public String getOPFtype(){
        String str = null;
        try{
            if	(homePath != null){
                int nPos = homePath.lastIndexOf("/") + 1;
                str = homePath.substring(nPos);
            }
        }
        catch(Exception e){
        }
        return str;
    }
    public String	getOpfPath(){
        return opfPath;
    }
    public String	getHomePath(){
        return homePath;
    }
    /**
     * Scans the manifest list instead of itemsById and returns the href of the last item whose id
     * equals key, or "" when none matches.
     */
    public String getHrefManifestItemIdById(String key){
        ManifestItem item;
        String str = "";
        for (int i=0;i<Manifest.getCount();i++)
        {
            item = Manifest.getItem(i);

            if	(item != null){
                if	(item.id.equals(key))
                    str = item.href;
            }
        }

        return str;
    }

    /**
     * Returns the id of the first manifest item whose href equals, ignoring case, one of four
     * variants, or "" when none does. For example, "Text/ch1.htm" is tried as itself,
     * "text/ch1.html" and the extensionless "Text/ch1", so a manifest href "text/ch1.html"
     * matches.
     */
    public String getManifestItemIdByHref(String href)
    {
        ManifestItem manifestItem = null;


        String empty = "";
        String trimmedHref = href.lastIndexOf(".") != -1 ? href.substring(0, href.lastIndexOf(".")) : empty;
        String changedHref = href.toLowerCase().replace(".htm", ".html");
        String changedHref2 = href.toLowerCase().replace(".xhtm", ".xhtml");

        for (int i = 0; i < Manifest.getCount(); i++)
        {
            manifestItem = Manifest.getItem(i);

            if (manifestItem != null)
            {
                final String compareString = manifestItem.href;

                if (compareString.toLowerCase().equals(href.toLowerCase()) ||
                        compareString.toLowerCase().equals(changedHref.toLowerCase()) ||
                        compareString.toLowerCase().equals(trimmedHref.toLowerCase()) ||
                        compareString.toLowerCase().equals(changedHref2.toLowerCase()))
                    return manifestItem.id;

            }
        }

        return empty;
    }

    public CONTENT_LAYOUT getLayout() {
        return layout;
    }

    public void setLayout(CONTENT_LAYOUT layout) {
        this.layout = layout;
    }

    public CONTENT_ORIENTATION getOrientation() {
        return orientation;
    }

    public CONTENT_SPREAD getSpread() {
        return spread;
    }

    public PAGE_PROCESS_DIRECTION getDirection() {
        return direction;
    }
}
