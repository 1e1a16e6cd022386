/*
 * Ordered list of spine items plus a map from idHref to item, and the toc string; SetItem keeps
 * list and map in step.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BDBePubSpine
{
	public final static String TAG_SPINE    = "spine";
	public final static String TAG_ITEMREF  = "itemref";

	public final static String ATTR_TOC     = "toc";
	public final static String ATTR_IDREF   = "idref";
	public final static String ATTR_LINEAR  = "linear";

	public String toc = "";
	public List<BDBePubSpineItem> mItems;  
	public HashMap<String, BDBePubSpineItem> mItemsByKey;  

	public BDBePubSpine()
	{
		mItems = new ArrayList<BDBePubSpineItem>();
		mItemsByKey = new HashMap<String, BDBePubSpineItem>();

		mItems.clear();	
		mItemsByKey.clear();
	}

	public BDBePubSpineItem GetItem( int idx )
	{
		if(idx >= 0 && idx < mItems.size())
			return mItems.get(idx);
		return null;
	}

	public BDBePubSpineItem GetItem( String key )
	{
		BDBePubSpineItem it = mItemsByKey.get(key);
		return it;
	}

	public int GetItemCount()
	{
		return mItems.size();    
	}

	public String GetToc()
	{
		return toc;
	}

	/**
	 * index is the list size before adding, so the third item added gets 2. A repeated idHref
	 * replaces the map entry while both items stay in the list.
	 */
	public void SetItem( BDBePubSpineItem item )
	{
		item.index = mItems.size();
		mItems.add(item);
		mItemsByKey.put( item.idHref, item);
	}

	public void SetToc(String toc)
	{
		this.toc = toc;
	}

	public void clear()
	{
		mItems.clear();
		mItems = null;
		mItemsByKey.clear();
		mItemsByKey = null;
	}

	/**
	 * Later items keep their index, which then no longer matches list position; an unknown id
	 * removes nothing.
	 */
	public void removeItem(String id) 
	{
		BDBePubSpineItem item = mItemsByKey.remove(id);
		mItems.remove(item);
	}
}
