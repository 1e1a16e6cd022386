/*
 * Popup for recoloring an existing annotation. Each of six buttons sends a fixed value and the
 * stored annotation id to the listener's OnAnnotatioColorChange: a hex color string for five of
 * them, and the UNDERLINE marker for the sixth. After reporting, each button calls closePopup to
 * remove the popup from its ePub view. The constructor inflates the layout, binds the close
 * button, and wires each button by resource id.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.IBDBePubViewListener;
import com.lanbevia.runaengine.common.BDBUtil;

import app.click2.PopupView;

public class BDBePubChangeColorDialog extends PopupView
{
	/**
	 * These values are sent as-is to the listener; KEY_COLOR_UNDERLINE is a marker, not a color.
	 */
	public final String KEY_COLOR_YELLOW = "#FBEDB8";
	public final String KEY_COLOR_GREEN = "#E1EFB8";
	public final String KEY_COLOR_PURPLE = "#CEC0E9";
	public final String KEY_COLOR_BLUE = "#B1E7F9";
	public final String KEY_COLOR_PINK = "#FBBFBE";
	public final String KEY_COLOR_UNDERLINE = "UNDERLINE";
	
	/**
	 * Passed unchanged with every color choice, so the listener knows which annotation to update.
	 */
	public final String annotationId;
	public final View yellowButton;
	public final View blueButton ;
	public final View greenButton;
	public final View pinkButton;
	public final View purpleButton;

	public final View underlineButton;
	public BDBePubChangeColorDialog(Context context, IBDBePubViewListener listener, int pageIndex, String text,
			String context2, String location, int x, String y,
			int startOffset, String endOffset,
			int y_t, int width, int height, int index, String annotationId) {
		super(context, listener);
		this.annotationId = annotationId;
		
		LayoutInflater.from(context).inflate(BDBUtil.getResLayout(context, "annotation_colorchange_menu"), this);
		
		OnClickListener yellowListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String selectedColor = KEY_COLOR_YELLOW;
				// The listener is read at click time. If it is null, no change is reported but the
				// popup still closes.
				IBDBePubViewListener listener = BDBePubChangeColorDialog.this.listener;
				if (listener != null)
				{
					listener.OnAnnotatioColorChange(selectedColor, BDBePubChangeColorDialog.this.annotationId);
				}
				closePopup();
			}
		};
		bindCloseButton();
		yellowButton = findViewById(BDBUtil.getResourceId(context, "btn_change_Yel"));
		yellowButton.setOnClickListener(yellowListener);
		// Only the yellow button gets a tag, the Integer 0.
		yellowButton.setTag(Integer.valueOf(0));
		
		//blue==============================================
		OnClickListener blueListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IBDBePubViewListener listener = BDBePubChangeColorDialog.this.listener;
				if (listener != null)
				{
					listener.OnAnnotatioColorChange(KEY_COLOR_BLUE, BDBePubChangeColorDialog.this.annotationId);
				}
				closePopup();
			}
		};
		blueButton = findViewById(BDBUtil.getResourceId(context, "btn_change_Blue"));
		 blueButton.setOnClickListener(blueListener);
		
		//Green==============================================
		OnClickListener greenListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IBDBePubViewListener listener = BDBePubChangeColorDialog.this.listener;
				if (listener != null)
				{
					listener.OnAnnotatioColorChange(KEY_COLOR_GREEN, BDBePubChangeColorDialog.this.annotationId);
				}
				closePopup();
			}
		};
		greenButton = findViewById(BDBUtil.getResourceId(context, "btn_change_Green"));
		greenButton.setOnClickListener(greenListener);
		
		//Pink==============================================
		OnClickListener pinkListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IBDBePubViewListener listener = BDBePubChangeColorDialog.this.listener;
				if (listener != null)
				{
					listener.OnAnnotatioColorChange(KEY_COLOR_PINK, BDBePubChangeColorDialog.this.annotationId);
				}
				closePopup();
			}
		};
		pinkButton = findViewById(BDBUtil.getResourceId(context, "btn_change_Pink"));
		pinkButton.setOnClickListener(pinkListener);
		
		//Purple==============================================
		OnClickListener purpleListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IBDBePubViewListener listener = BDBePubChangeColorDialog.this.listener;
				if (listener != null)
				{
					listener.OnAnnotatioColorChange(KEY_COLOR_PURPLE, BDBePubChangeColorDialog.this.annotationId);
				}
				closePopup();
			}
		};
		// The id string is looked up exactly as written and must match the name used in the
		// layout.
		purpleButton = findViewById(BDBUtil.getResourceId(context, "btn_change_Puple"));
		purpleButton.setOnClickListener(purpleListener);
		
		//Underline==============================================
		OnClickListener underlineListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IBDBePubViewListener listener = BDBePubChangeColorDialog.this.listener;
				if (listener != null)
				{
					listener.OnAnnotatioColorChange(KEY_COLOR_UNDERLINE, BDBePubChangeColorDialog.this.annotationId);
				}
				closePopup();
			}
		};
		underlineButton = findViewById(BDBUtil.getResourceId(context, "btn_change_Underline"));
		underlineButton.setOnClickListener(underlineListener);
	}

	// Removes this popup from the ePub view that shows it
	private void closePopup()
	{
		// Both webView and ePubView from the PopupView base must be set; if either is null, the
		// popup is left in place.
		BDBWebView webView = this.webView;
		if (webView != null)
		{
			BDBePubView ePubView = this.ePubView;
			if (ePubView != null)
			{
				ePubView.RemovePopupDlg(webView, true);
			}
		}
	}

	@Override
	public void dismiss() 
	{
		 
	}
}
