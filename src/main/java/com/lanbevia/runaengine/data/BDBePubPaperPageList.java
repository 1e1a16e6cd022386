/*
 * Groups paper-page entries into lists under string keys. setItem appends unsorted, Sort orders
 * one key's list, and getItem and changeItem find entries by id together with spineIdx.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class BDBePubPaperPageList {	
	public HashMap<String,ArrayList<BDBePubPaperPageItem>> itemsByKey;

	public BDBePubPaperPageList()
	{
		itemsByKey = new HashMap<String,ArrayList<BDBePubPaperPageItem>>();		
		itemsByKey.clear();
	}
	
	/**
	 * Ascending by page; Collections.sort is stable, so equal pages keep insertion order. An
	 * unknown key does nothing.
	 */
	public void Sort(String key)
	{
		if(itemsByKey.get(key) != null)
		{	    
			Collections.sort( itemsByKey.get(key), new Comparator() {
				public int compare(Object o1, Object o2)
				{
					BDBePubPaperPageItem p1 = (BDBePubPaperPageItem)o1;
					BDBePubPaperPageItem p2 = (BDBePubPaperPageItem)o2;		        	
					return p1.page > p2.page ? 1 : (p1.page < p2.page ? -1 : 0);
				}
			});	
		}
	}
	
	/**
	 * Every entry matching both id and spineIdx gets the new page, but only when it is positive.
	 */
	public void changeItem(String key, BDBePubPaperPageItem item)
	{
		if(itemsByKey.containsKey(key))
		{
			int count = itemsByKey.get(key).size();
			for(int i = 0; i < count; i++)
			{
				BDBePubPaperPageItem it = itemsByKey.get(key).get(i);
				if(it.id.equals(item.id))
				{
					if(it.spineIdx == item.spineIdx)
					{
						if(item.page > 0)
							it.page = item.page;
					}
				}
			}
		}
	}
	
	public void clear()
	{
		itemsByKey.clear();
		itemsByKey = null;
	}
	
	public HashMap<String,ArrayList<BDBePubPaperPageItem>> getHashMap()
	{
		return itemsByKey;
	}
	
	/**
	 * Returns the first match in list order, or null when none matches or the key is absent.
	 */
	public BDBePubPaperPageItem getItem( String key, BDBePubPaperPageItem item)
	{
		if(itemsByKey.containsKey(key))
		{
			for(int i = 0; i < itemsByKey.get(key).size(); i++ )
			{
				if(itemsByKey.get(key).get(i).id.equals(item.id))
				{
					if(itemsByKey.get(key).get(i).spineIdx == item.spineIdx)
						return itemsByKey.get(key).get(i);
				}
			}
		}
		return null;		
	}
	
	public ArrayList<BDBePubPaperPageItem> getList(String key)
	{
		return itemsByKey.get(key);
	}
	
	/**
	 * No duplicate check, so one id and spineIdx pair can appear twice.
	 */
	public void setItem( String key, BDBePubPaperPageItem item)
	{
		if(!itemsByKey.containsKey( key ))
			itemsByKey.put(key, new ArrayList<BDBePubPaperPageItem>());
		itemsByKey.get(key).add( item );
	}
}
