/*
 * Serializable paging data: total, current page, an Integer-to-Integer map and a mode; dismiss
 * empties the map and drops it.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;
import java.util.Hashtable;

public class BDBePubSpineInfo implements Serializable{
	public int Total = 0;
	public int CurrentPage = 0;
	public Hashtable<Integer, Integer> mPages;
	public String Mode;
	
	public BDBePubSpineInfo()
	{
		mPages = new Hashtable<Integer, Integer>();
	}
	public void dismiss()
	{
		mPages.clear();
		mPages = null;
	}
}
