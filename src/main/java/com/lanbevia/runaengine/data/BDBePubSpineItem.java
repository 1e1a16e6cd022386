/*
 * One spine entry: idHref key, linear flag, page-spread setting and the position given when added
 * to the spine.
 */
package com.lanbevia.runaengine.data;

public class BDBePubSpineItem
{	
	public String idHref = "";
	public boolean Linear = true;
	public PAGE_SPREAD Spread = PAGE_SPREAD.NONE;
	public int index = -1;

	public static enum PAGE_SPREAD
	{
		NONE(""),
		LEFT("page-spread-left"),
		RIGHT("page-spread-right"),
		BOTH("page-spread-both"),
		CENTER("page-spread-center");

		public String label;
		PAGE_SPREAD(String label)
		{
			this.label = label;
		}

		/**
		 * Matches labels case-insensitively, so "PAGE-SPREAD-RIGHT" gives RIGHT and "" gives NONE;
		 * null or any other text gives LEFT.
		 */
		public static PAGE_SPREAD fromString(String val)
		{
			if(val != null)
			{
				for(PAGE_SPREAD item : PAGE_SPREAD.values())
				{
					if(val.equalsIgnoreCase(item.label))
						return item;
				}
			}
			return LEFT;
		}

		public String getText()
		{
			return this.label;
		}
	}	
}
