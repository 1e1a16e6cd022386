/*
 * Parses an EPUB container XML file into one package entry per rootfile element and records the
 * container element's version. Each entry's path comes from full-path, and its MIME type is looked
 * up from media-type. Parse reads the file bytes, decodes them as UTF-8 and runs a namespace-aware
 * SAX parser with this object as the content handler, so startElement fills the shared list. The
 * list is not cleared before parsing, so repeated Parse calls append.
 */
package com.lanbevia.runaengine.epub;

import com.lanbevia.runaengine.common.BDBUtil;

import app.epub.model.EpubPackage;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BDBePubContainer extends BDBePubSaxHandler {

	public static final String TAG_CONTAINER = "container"; //컨테이너
	public static final String TAG_ROOT_FILE = "rootfile"; //rootfile
	public static final String ATTR_VERSION = "version"; //버전
	public static final String ATTR_FULL_PATH = "full-path"; //경로
	public static final String ATTR_MEDIA_TYPE = "media-type"; //미디어타입
	
	
	public List<EpubPackage> rootFiles  = new ArrayList<EpubPackage>();
	public String version= "";
	
	@Override
	public void startElement(String uri, String name, String qName,	Attributes attrs) {
		// Matches the local name without regard to case; version becomes null when the attribute
		// is absent.
		if (name.equalsIgnoreCase(TAG_CONTAINER)) {
				version = attrs.getValue(ATTR_VERSION);;
				
		} else if (name.equalsIgnoreCase(TAG_ROOT_FILE)) {
			EpubPackage item = new EpubPackage();
			// A missing attribute leaves the path or type as null.
			String hrefStr = attrs.getValue(ATTR_FULL_PATH);
			String typeStr = attrs.getValue(ATTR_MEDIA_TYPE);
			

			item.path  = 	hrefStr;				
			item.mimeType = BDBePubMimeType.Find(typeStr);
			
			
			rootFiles.add(item);
		}
	}
	

	public int  GetFileCount()
	{
		return rootFiles.size();
	}
	
	/**
	 * Out-of-range indexes return null rather than throwing; with 2 entries, index 2 gives null.
	 */
	public EpubPackage GetItem(int index) {
		if (index < 0 ||  index  >= rootFiles.size() )
			return null;
				
		return rootFiles.get(index);
	}
	
	public String GetVersion()
	{
		return this.version;
	}

	/**
	 * Returns false on parser configuration, SAX or IO errors, and true once the whole document
	 * has been read.
	 */
	public boolean Parse(String pathfile) {
	       byte[] fileByte =   BDBUtil.ReadFile(pathfile);
	       
	       String xmlSource = "";
	       try {
	    	   xmlSource = new String(fileByte, "UTF8");
	       } catch (UnsupportedEncodingException e) {
	              e.printStackTrace();
	       }
	       
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    // element names are read as local names, as Android's parser gives them by default
		    spf.setNamespaceAware(true);
		    SAXParser sp;
			try {
				sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// do not resolve external entities from the untrusted document
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException ignored) {
					// parser does not support these features
				}
			    xr.setContentHandler(this);
			    xr.parse( new InputSource(new StringReader(xmlSource)) );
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
	@Override
	public void startDocument() {
		
	}
	@Override
	public void endElement(String uri, String name, String qName) {
		
	}
	@Override
	public void characters(char[] ch, int start, int length) {
	}

	/**
	 * The list is nulled after clearing, so any later call that touches it throws
	 * NullPointerException; the object is not meant to be reused.
	 */
	public void clear() {
		rootFiles.clear();
		rootFiles = null;
	}
	
	
}
