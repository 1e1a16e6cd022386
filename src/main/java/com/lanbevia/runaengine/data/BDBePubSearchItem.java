/*
 * Search result with start and end markers, spine id, page, text and TOC label; the empty
 * constructor keeps empty strings and page 0.
 */
package com.lanbevia.runaengine.data;

public class BDBePubSearchItem {

	public String StartNo = "";
	public String EndNo = "";
	public String SpineId = "";
	public int PageNo = 0;
	public String Text = "";
	public String Toc = "";
	
	public BDBePubSearchItem()
	{
		
	}
	
	public BDBePubSearchItem(String startNo, String endNo, String spineId, int pageNo, String text, String toc)
	{
		this.StartNo = startNo;
		this.EndNo = endNo;
		this.SpineId = spineId;
		this.PageNo = pageNo;
		this.Text = text;
		this.Toc = toc;
	}
}
