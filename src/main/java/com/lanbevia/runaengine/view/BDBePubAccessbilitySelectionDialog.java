/*
 * Popup with one search button for a text selection. The constructor captures the selection's
 * page, text, context, location and offsets. A click sends them to the listener as a
 * dictionary-search menu action, then asks the ePub view to remove the popup. dismiss is
 * overridden to do nothing.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBePubViewListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBePubMenuType;

import app.click2.PopupView;

public class BDBePubAccessbilitySelectionDialog extends PopupView
{
	/**
	 * Sends the stored selection with DECTIONARY_SEARCH_MENU and fills the remaining slots with
	 * empty strings and zeros. The position fields are read from the PopupView base.
	 */
	private void ShowDiction_Search()
	{
		if (listener != null)
		{
			listener.OnSelectionData(BDBePubMenuType.DECTIONARY_SEARCH_MENU, pageIndex, text, context2, "",0, "", 0, location, positionX, positionY, startOffset,  endOffset);
		}

		// The popup is removed only when both webView and ePubView are set; otherwise the search
		// is still reported but the popup stays.
		if (webView != null)
		{
			BDBePubView ePubView = this.ePubView;
			if (ePubView != null)
			{
				ePubView.RemovePopupDlg(webView, true);
			}
		}
	}
	
	public final int startOffset;
	public final int endOffset;
	public final String text;
	public final String location;
	public final String context2;
	public final int pageIndex;
	public final View searchButton;
	public BDBePubAccessbilitySelectionDialog(final Context context, IBDBePubViewListener listener, int pageIndex,
			String text, String context2, String location, int x, int y, int startOffset, int endOffset, boolean isMenu) {
		super(context, listener);
		this.text = text;
		this.context2 = context2;
		this.location = location;
		this.startOffset = startOffset;
		this.endOffset = endOffset; 
		this.pageIndex = pageIndex;
		
		
		// The layout must be inflated into this view first, because bindCloseButton and the
		// findViewById below look up views inside it.
		LayoutInflater.from(context).inflate(BDBUtil.getResLayout(context, "dictionary_search"), this);
		bindCloseButton();
		
		this.searchButton = findViewById(BDBUtil.getResourceId(context, "btn_dictionary_search"));
		this.searchButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ShowDiction_Search();
			}
		});
	}
	@Override
	public void dismiss() 
	{
		 
	}
}
