/*
 * Holds an ordered list of path strings, along with names of the standard META-INF files as
 * constants. Items are appended with AddItem and found by index or by substring; clear empties the
 * list and nulls it, so no method works afterwards.
 */
package com.lanbevia.runaengine.epub;

import java.util.ArrayList;
import java.util.List;

public class BDBePubFileList
{
	public static final String META_INF			= "META-INF";
	public static final String FILE_MIMETYPE	= "mimetype";
	public static final String XML_CONTAINER	= "container.xml";
	public static final String XML_ENCRYPTION	= "encryption.xml";
	public static final String XML_RIGHTS		= "rights.xml";
	public static final String XML_MANIFEST		= "manifest.xml";
	public static final String XML_METADATA		= "metadata.xml";
	public static final String XML_SIGNATURES	= "signatures.xml";
	
	public List<String> items;
	
	public BDBePubFileList()
	{
		items =  new ArrayList<String>();
		items.clear();
	}
	
	public void AddItem(String sPath)
	{
		items.add(sPath);
	}
	
	/**
	 * Returns the first index whose item contains sPath anywhere, e.g. "content.opf" matches
	 * "OEBPS/content.opf", or -1.
	 */
	public int GetContains(String sPath)
	{
		for(int i = 0, nLen = items.size(); i < nLen; i++)
		{
			if(items.get(i).indexOf(sPath) > -1)
				return i;
		}
		return -1;
	}
	
	public String GetItem(int nIndex)
	{
		if(nIndex<0 || nIndex >= items.size())
			return null;
		
		return items.get(nIndex);
	}
	
	public int GetLength()
	{
		return items.size();
	}
	
	public void clear() {
		items.clear();
		items = null; 
	}
}
