/*
 * Serializable map from string keys to integers plus a mode; dismiss empties the map and drops it.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;
import java.util.Hashtable;

public class BDBePubObjectPageInfo implements Serializable{
	public Hashtable<String, Integer> mItems = new Hashtable<String, Integer>();
	public String Mode;
	
	public void dismiss()
	{
		mItems.clear();
		mItems = null;
	}
}
