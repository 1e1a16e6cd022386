/*
 * Reads an EPUB NCX navigation document with SAX. It collects the doc title and author (their text
 * plus any img or audio attributes), the version, meta name/content pairs, and a flat list of
 * navPoint entries. Each entry gets a nesting depth, a label, a decoded target and a spine index.
 * A Parse overload loads the text and hands it to doParse, which registers this object as content
 * and error handler. startElement, characters and endElement then share the tag, depth and label
 * fields as a small state machine, and targets are resolved against the folder of filePath through
 * the controller's package data.
 */
package com.lanbevia.runaengine.data;

import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.BDBePubMeta;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import node.TextNode;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import net.htmlparser.jericho.Source;

public class BDBePubNcx extends DefaultHandler2
{
  /**
   * Element local names, compared case-insensitively against SAX local names; the content tag here
   * and the content attribute below share one string but are matched in different places.
   */
  public final static String TAG_NCX          = "ncx";
  public final static String TAG_TEXT 	 = "text";
  public final static String TAG_DOC_AUTHOR   = "docAuthor";
  public final static String TAG_DOC_TITLE    = "docTitle";
  public final static String TAG_AUDIO 		 = "audio";
  public final static String TAG_IMG 		 = "img";
  public final static String TAG_HEAD         = "head";
  public final static String TAG_META         = "meta";
  public final static String TAG_NAVMAP		 = "navMap";
  public final static String TAG_NAVPOINT 	 = "navPoint";
  public final static String TAG_NAVLABEL 	 = "navLabel";
  public final static String TAG_NAVCONTENT   = "content";
  
  /**
   * Attribute names read through Attributes.getValue, which yields null when the attribute is
   * absent.
   */
  public final static String ATTR_VERSION	   	= "version";
  public final static String ATTR_CLASS       	= "class";
  public final static String ATTR_ID          	= "id";
  public final static String ATTR_PLAY_ORDER  	= "playOrder";
  public final static String ATTR_SRC         	= "src";
  public final static String ATTR_CLIP_BEGIN   = "clipBegin";
  public final static String ATTR_CLIP_END     = "clipEnd";
  public final static String ATTR_CONTENT      = "content";
  public final static String ATTR_NAME     	= "name";
  public final static String ATTR_SCHEME       = "scheme";
  
  public SAXParserFactory parserFactory;
  public XMLReader xmlReader;
  public final BDBePubController controller;

  //xml parser
  public boolean inTextElement = false;
  /**
   * Local name of the last handled element started; endElement empties it on every end tag, so
   * characters only gathers text between a text start tag and the next end tag.
   */
  public String currentTag = "";
  /**
   * Set when docTitle, docAuthor or navLabel starts and never reset on end, so it decides where
   * the following text, img or audio goes until another of those starts.
   */
  public String parentTag = "";
  
  /**
   * Index in tocItems of the last navPoint started; label text and content src are written to this
   * item.
   */
  public int currentItemIndex = 0;
  /**
   * Number of navPoint elements currently open, raised on start and lowered on end.
   */
  public int navDepth = 0;
  /**
   * Gathers SAX character chunks for one navLabel text until endElement stores the trimmed result.
   */
  public String navLabelText = "";
  
  public TextNode titleText;
  public TextNode authorText;
  public String version = "";
  public List<BDBePubMeta> metas;
  public List<BDBePubNcxItem> tocItems;
  /**
   * Maps each decoded content src, fragment included, to its item; a later navPoint with the same
   * src replaces the mapping while both items stay in tocItems.
   */
  public Hashtable<String,BDBePubNcxItem> tocByContent;
  /**
   * Path of the NCX file; its part before the last File.separator is the folder that content src
   * values are resolved against.
   */
  public String filePath;
  /**
   * Its length is cut from the front of resolved paths to give the root-relative href passed to
   * spineIndexOf.
   */
  public String rootPath;
  
	/**
	 * Starts with empty title and author nodes and empty lists; nothing resets them later, so a
	 * second parse on the same instance adds to the first one's results.
	 */
	public BDBePubNcx(BDBePubController controller)
	{
		this.controller = controller;
		inTextElement = false;
		navLabelText = "";		
		currentTag = "";
		parentTag = "";
		currentItemIndex = 0;
		navDepth = 0;
		version = "";
		titleText = new TextNode();
		authorText = new TextNode();
		metas = new ArrayList<BDBePubMeta>();
		tocItems = new ArrayList<BDBePubNcxItem>();
		tocByContent = new Hashtable<String,BDBePubNcxItem>();
	}
	
	
	public TextNode GetAuthor()
	{
		return authorText;
	}
	
	public TextNode GetTitle()
	{
		return titleText;
	}
	
	public String GetVersion()
	{
		return version;
	}
	
	
	/**
	 * Reads the whole stream into a Jericho Source and parses its text; the stream is closed in
	 * every case and a failing close is ignored.
	 */
	public void Parse(InputStream input, String path, String rootpath )
	{
		try
	    {
			Source doc = new Source(input);
			doParse(doc, path, rootpath );
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        try
	        {
	        	input.close();
	        }
	        catch (Exception e)
	        {
	        }
	    }
	}
	
	
	/**
	 * Decodes the file bytes as UTF-8; any exception, a missing file included, is swallowed
	 * without output and leaves the fields as they were.
	 */
	public void Parse(String path, String rootpath )
	{		
	    try
	    {
	    	byte[] buf = BDBUtil.ReadFile( path );
	        doParse( new String(buf, "utf-8"), path, rootpath );
	    }
	    catch (Exception e)
	    {
	    	
	    }
	}
	
	/**
	 * Parses text already in memory; path is still needed because content targets are resolved
	 * from it.
	 */
	public void Parse( String doc, String path, String rootpath )
	{
		try
	    {
	        doParse( doc, path, rootpath );
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
	}
	
	
	/**
	 * Maps a root-relative href to its manifest id, then to the spine item stored under that id,
	 * and returns that item's spine position; -1 when the spine lookup finds nothing.
	 */
	public final int spineIndexOf(String href)
	{
		String id = controller.Package.getManifestItemIdByHref(href);
		if (id != "") 
		{
			BDBePubSpineItem item = controller.Package.SpineData.GetItem(id);
			if(item != null)
				return item.index;
		}
		return -1;
	}
	
	/**
	 * Title, author and navLabel text is collected. SAX may deliver one text run in several chunks,
	 * so each chunk is appended as is and a whole navLabel is trimmed when the element ends.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		super.characters(ch, start, length);
		String tmp = new String(ch, start, length);
		if(currentTag.equalsIgnoreCase(TAG_TEXT) 
			&& inTextElement 
			&& parentTag.equalsIgnoreCase(TAG_DOC_TITLE))
		{
			titleText.setType(BDBePubEnum.TEXT);
			titleText.text += tmp;
		}
		else if(currentTag.equalsIgnoreCase(TAG_TEXT)
			&& inTextElement 
			&& parentTag.equalsIgnoreCase(TAG_DOC_AUTHOR))
		{
			authorText.setType(BDBePubEnum.TEXT);
			authorText.text += tmp;
		}
		else if(currentTag.equalsIgnoreCase(TAG_TEXT)
			&& inTextElement 
			&& parentTag.equalsIgnoreCase(TAG_NAVLABEL))
		{
			navLabelText += tmp;
		}
	}
	
	/**
	 * Releases the collected data; afterwards the accessors return null and getToc or another
	 * parse would fail on null fields, so call it only once the object is done.
	 */
	public void clear()
	{
		titleText = null;
		authorText = null;
		metas.clear();
		metas = null;
		tocItems.clear();
		tocItems = null;
		tocByContent.clear();
		tocByContent = null;
	}
	
	
	// Keeps the parser from resolving external entities; features a parser does not know are skipped.
	private static void disableExternalEntities(XMLReader reader)
	{
		try
		{
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		}
		catch (SAXException e)
		{
		}
		try
		{
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException e)
		{
		}
	}
	
	
	/**
	 * Handlers write straight into this object's fields; exceptions from parse are caught and
	 * printed, so whatever was gathered before a failure stays in the fields.
	 */
	public void doParse( String doc, String path, String rootpath )
	{
		// Set before parsing because startElement reads both when a content element arrives.
		this.filePath = path;
		this.rootPath = rootpath;
		String tmp = BDBUtil.EncodeEntityFromXML(doc);
		try
	    {
			parserFactory = SAXParserFactory.newInstance(); parserFactory.setNamespaceAware(true); // local names, as on Android
	  
	        xmlReader = parserFactory.newSAXParser().getXMLReader();
	        parserFactory.setValidating(true);
	        disableExternalEntities(xmlReader);
	        
	        xmlReader.setContentHandler(this);
	        xmlReader.setErrorHandler(this);
	        xmlReader.parse(new InputSource(new StringReader(tmp)));
	    }
	    catch (ParserConfigurationException e)
	    {
	        e.printStackTrace();
	    }
	    catch (SAXException e)
	    {
	        e.printStackTrace();
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	}
	
	
	/**
	 * Same flow as the String overload, run on the Source's full text and without the
	 * BDBUtil.EncodeEntityFromXML step.
	 */
	public void doParse( Source doc, String path, String rootpath )
	{		
		this.filePath = path;
		this.rootPath = rootpath;
		try
	    {
			parserFactory = SAXParserFactory.newInstance(); parserFactory.setNamespaceAware(true); // local names, as on Android	  
	        xmlReader = parserFactory.newSAXParser().getXMLReader();	 
	        parserFactory.setValidating(true);
	        disableExternalEntities(xmlReader);
	        xmlReader.setContentHandler(this);
	        xmlReader.setErrorHandler(this);    
	        xmlReader.parse(new InputSource(new StringReader(doc.toString())));
	    }
	    catch (ParserConfigurationException e)
	    {
	        e.printStackTrace();
	    }
	    catch (SAXException e)
	    {
	        e.printStackTrace();
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	}
	
	
	/**
	 * Runs for every end tag, not just matching ones. If a navLabel text run is open, its trimmed
	 * text becomes the current item's label, and blank text is dropped; otherwise a closing
	 * navPoint lowers navDepth.
	 */
	public void endElement(String uri, String localName, String qName)
	{
		if(currentTag.equalsIgnoreCase(TAG_TEXT) 
			&& inTextElement 
			&& parentTag.equalsIgnoreCase(TAG_NAVLABEL))
		{
			navLabelText = navLabelText.trim();
			if (navLabelText.length() > 0)
			{
				// A navPoint must have started so that currentItemIndex is valid; navLabel text
				// outside a navPoint never reaches here because parentTag is then empty.
				tocItems.get(currentItemIndex).Text = navLabelText;
				navLabelText = "";
			}
		}
		else if (localName.equalsIgnoreCase(TAG_NAVPOINT))
		{
			navDepth--;
		}
		inTextElement = false;
		currentTag = "";
	}
	
	
	public void error(SAXParseException e)
	{
		e.printStackTrace();
	}
	
	public void fatalError(SAXParseException e)
	{
		e.printStackTrace();
	}
	
	/**
	 * Key is the decoded src exactly as in the NCX, fragment included, for example
	 * "text/ch1.xhtml#s2"; returns null when absent.
	 */
	public BDBePubNcxItem getToc(String key)
	{
		return tocByContent.get(key);
	}
	
	public List<BDBePubNcxItem> getTocList()
	{
		return tocItems;
	}
	
	/**
	 * Dispatches on the local name, case-insensitively; elements not listed leave all state
	 * untouched.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException  
	{
	    super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase(TAG_NCX))
		{
			// Becomes null when the ncx element has no version attribute.
			version = attributes.getValue(ATTR_VERSION);
		}
		else
		if(localName.equalsIgnoreCase(TAG_META))
		{
			inTextElement = true;
			currentTag = localName;
			// Each meta element adds one entry, duplicates included; name or value is null when
			// its attribute is missing.
			BDBePubMeta media = new BDBePubMeta();
			media.Value = attributes.getValue(ATTR_CONTENT);
			media.Name = attributes.getValue(ATTR_NAME);
			metas.add(media);
		}
		else
		if(localName.equalsIgnoreCase(TAG_DOC_TITLE))
		{
			inTextElement = true;
			currentTag = localName;
			parentTag = TAG_DOC_TITLE;
		}
		else
		if(localName.equalsIgnoreCase(TAG_DOC_AUTHOR))
		{
			inTextElement = true;
			currentTag = localName;
			parentTag = TAG_DOC_AUTHOR;
		}
		else
		if(localName.equalsIgnoreCase(TAG_TEXT))
		{
			inTextElement = true;
			currentTag = localName;
		}
		else
		if(localName.equalsIgnoreCase(TAG_IMG))
		{
			inTextElement = true;
			currentTag = localName;
			
			if(parentTag.equalsIgnoreCase(TAG_DOC_TITLE))
			{
				// The img id attribute is stored through setAlt, on whichever of title or author
				// started last.
				titleText.setAlt(attributes.getValue(ATTR_ID));
				titleText.setClassName(attributes.getValue(ATTR_CLASS));
				titleText.setSrc(attributes.getValue(ATTR_SRC));				
			}
			else if(parentTag.equalsIgnoreCase(TAG_DOC_AUTHOR))
			{
				authorText.setAlt(attributes.getValue(ATTR_ID));
				authorText.setClassName(attributes.getValue(ATTR_CLASS));
				authorText.setSrc(attributes.getValue(ATTR_SRC));	
			}
		}
		else
		if(localName.equalsIgnoreCase(TAG_AUDIO))
		{
			inTextElement = true;
			currentTag = localName;
			
			if(parentTag.equalsIgnoreCase(TAG_DOC_TITLE))
			{
				titleText.setAlt(attributes.getValue(ATTR_ID));
				titleText.setClassName(attributes.getValue(ATTR_CLASS));
				titleText.setSrc(attributes.getValue(ATTR_SRC));
				titleText.setStart(attributes.getValue(ATTR_CLIP_BEGIN));
				titleText.setEnd(attributes.getValue(ATTR_CLIP_END));				
			}
			else if(parentTag.equalsIgnoreCase(TAG_DOC_AUTHOR))
			{
				authorText.setAlt(attributes.getValue(ATTR_ID));
				authorText.setClassName(attributes.getValue(ATTR_CLASS));
				authorText.setSrc(attributes.getValue(ATTR_SRC));
				authorText.setStart(attributes.getValue(ATTR_CLIP_BEGIN));
				authorText.setEnd(attributes.getValue(ATTR_CLIP_END));
			}
		}
		else
		if(localName.equalsIgnoreCase(TAG_NAVMAP))
		{
			inTextElement = true;
			currentTag = localName;
		}
		else
		if(localName.equalsIgnoreCase(TAG_NAVPOINT))
		{
			inTextElement = true;
			currentTag = localName;					
			BDBePubNcxItem it = new BDBePubNcxItem();
			it.Id = attributes.getValue(ATTR_ID);
			it.Class = attributes.getValue(ATTR_CLASS);
			// depth is read before the increment, so a top-level navPoint gets 0 and one nested
			// inside it gets 1.
			it.depth = navDepth;
			navDepth ++;
			
			if(attributes.getValue(ATTR_PLAY_ORDER) != null)
				it.PlayOrder = attributes.getValue(ATTR_PLAY_ORDER);
				
			tocItems.add(it);
			// Items are added in document order, so tocItems is a preorder flattening of the tree
			// and depth restores the nesting.
			currentItemIndex = tocItems.size()-1;			
		}		
		else
		if(localName.equalsIgnoreCase(TAG_NAVLABEL))
		{
			inTextElement = true;
			currentTag = localName;
			// A navLabel outside any navPoint, such as one directly under navMap, clears parentTag
			// so its text is not collected.
			parentTag = navDepth > 0 ? localName : "";
		}
		else
		if(localName.equalsIgnoreCase(TAG_NAVCONTENT) && navDepth > 0)
		{
			inTextElement = true;
			currentTag = localName;		
			
			// src must be present. Plus signs are escaped first so they survive decoding:
			// "ch+1%20a.xhtml" becomes "ch%2B1%20a.xhtml" and decodes to "ch+1 a.xhtml", not to a
			// space.
			String content = URLDecoder.decode(attributes.getValue(ATTR_SRC).replace("+", "%2B"));			
			tocItems.get(currentItemIndex).Content = content;
			tocByContent.put(content, tocItems.get(currentItemIndex));

			// filePath must contain File.separator; for "/book/OEBPS/toc.ncx" the folder is
			// "/book/OEBPS".
			String dirPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
			String tmpAbsoluteFilePath = controller.MakeFolder(dirPath, content);
			// The resolved path must be at least rootPath.length() characters long.
			String tmpRelativeFilePath = tmpAbsoluteFilePath.substring(rootPath.length(), tmpAbsoluteFilePath.length());
			
			// A '#' after the first character marks a fragment, and only the file part is
			// resolved, so "ch1.xhtml#s2" gets the spine index of ch1.xhtml; a leading '#' has
			// index 0 and takes the plain-path branch.
			if(content.indexOf("#") > 0)
			{
				String [] parts = content.split("#");
				String tmpFilePath = controller.MakeFolder(dirPath, parts[0]);
				String tmpRelPath = tmpFilePath.substring(rootPath.length(), tmpFilePath.length());
				
				// parts.length is 1 only for a trailing '#', as in "a.xhtml#". In either case the
				// root-relative path of the file part is used.
				if(parts.length > 1)
					tocItems.get(currentItemIndex)._spineIdx = this.spineIndexOf(tmpRelPath);
				else
				{
					tocItems.get(currentItemIndex)._spineIdx = this.spineIndexOf(tmpRelPath);
				}
			}
			else
			{
				tocItems.get(currentItemIndex)._spineIdx = this.spineIndexOf(tmpRelativeFilePath);
			}
		}
	}
	
	
	public void warning(SAXParseException e)
	{
		e.printStackTrace();
	}
}
