/*
 * One table-of-contents entry filled while parsing the NCX; _spineIdx stays -1 when its target is
 * not found in the spine.
 */
package com.lanbevia.runaengine.data;

public class BDBePubNcxItem {

	public String Class = "";
	public String Id = "";
	public String PlayOrder = "";
	public String Text = "";
	public int depth = 0;
	public String Content = "";
	public int pageNo = 0;
	public int _pageNo = 0;
	public int _spineIdx = -1;
	public boolean calculated = false;

	public void clear() {}
	
	public boolean isCalculated()
	{
		return calculated;
	}
	
	public void setCalculated(boolean f)
	{
		calculated = f;
	}
}
