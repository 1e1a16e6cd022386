/*
 * Shows a share popup for a selected passage or an annotation. The constructor stores the
 * selection's position and text in final fields, inflates the annotation_share_menu layout into
 * the popup itself, and attaches one click handler to each share button. Each handler reports to
 * the PopupView listener with its own menu type. It sends the full selection data when
 * annotationText is empty, and only the annotation text, offsets and content when it is set. It
 * then closes the popup through ePubView. The three handlers differ only in the menu type they
 * pass.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbevia.runaengine.IBDBePubViewListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBePubMenuType;

import app.click2.PopupView;

public class BDBePubShareDialog
		extends PopupView
{
	/**
	 * These indices and the offsets below are passed to the listener unchanged; this class does no
	 * arithmetic on them.
	 */
	public final int startIndex;
	public final int endIndex;
	public final int spineIndex;
	public final String title;
	public final String description;
	public final String sourceText;
	public final int pageIndex;
	public final String cfi;
	public final int spineCount;
	public final String annotationText;
	public final String contentText;
	public final int startOffset;
	public final int endOffset;
	/**
	 * Button views looked up in the inflated layout; evernoteButton stays null when the layout has
	 * no view with that id.
	 */
	public final View facebookButton;
	public final View twitterButton;
	public final View evernoteButton;
	
	public BDBePubShareDialog(
			final Context context, IBDBePubViewListener listener,
			final int spineIndex, final String title, final String description, final String sourceText,
			final int pageIndex, final String cfi, final int spineCount, final String contentText, final int startOffset, final int endOffset, final int startIndex, final int endIndex,
			final String annotationText
	)
	{
		// The handlers below read listener, webView and ePubView, which this class does not
		// declare, so they come from PopupView and are set up by this super call.
		super(context, listener);
		/**
		 * Click Listener for 'Facebook' button.
		 */
		final OnClickListener facebookClickListener = new OnClickListener()
		{
			public void onClick(View v)
			{
				if(BDBePubShareDialog.this.listener != null)
				{
					// TextUtils.isEmpty is true for both null and "", so a popup created without
					// annotation text takes the selection path.
					if(TextUtils.isEmpty(BDBePubShareDialog.this.annotationText))
					{
						BDBePubShareDialog.this.listener.OnSelectionData(BDBePubMenuType.FACEBOOK_MENU,
								BDBePubShareDialog.this.spineIndex,
								BDBePubShareDialog.this.title,
								BDBePubShareDialog.this.description,
								BDBePubShareDialog.this.sourceText,
								BDBePubShareDialog.this.pageIndex,
								BDBePubShareDialog.this.cfi,
								BDBePubShareDialog.this.spineCount,
								BDBePubShareDialog.this.contentText,
								BDBePubShareDialog.this.startOffset,
								BDBePubShareDialog.this.endOffset,
								BDBePubShareDialog.this.startIndex,
								BDBePubShareDialog.this.endIndex
						);
					}
					else
					{
						// The annotation path sends no spine, page, cfi or index data, only the
						// annotation text, the character offsets and the content text.
						BDBePubShareDialog.this.listener.OnAnnotationSelected(BDBePubMenuType.FACEBOOK_MENU, BDBePubShareDialog.this.annotationText, BDBePubShareDialog.this.startOffset, BDBePubShareDialog.this.endOffset, BDBePubShareDialog.this.contentText);
					}
				}
				// Closing runs whether or not a listener was notified, so a click still removes
				// the popup when no listener is set.
				if(webView != null && ePubView != null)
					ePubView.RemovePopupDlg(webView, true);
			}
		};
		/**
		 * Click Listener for 'Twitter' button.
		 */
		final OnClickListener twitterClickListener = new OnClickListener()
		{
			public void onClick(View v)
			{
				if(BDBePubShareDialog.this.listener != null)
				{
					if(TextUtils.isEmpty(BDBePubShareDialog.this.annotationText))
					{
						BDBePubShareDialog.this.listener.OnSelectionData(BDBePubMenuType.TWITTER_MENU,
								BDBePubShareDialog.this.spineIndex,
								BDBePubShareDialog.this.title,
								BDBePubShareDialog.this.description,
								BDBePubShareDialog.this.sourceText,
								BDBePubShareDialog.this.pageIndex,
								BDBePubShareDialog.this.cfi,
								BDBePubShareDialog.this.spineCount,
								BDBePubShareDialog.this.contentText,
								BDBePubShareDialog.this.startOffset,
								BDBePubShareDialog.this.endOffset,
								BDBePubShareDialog.this.startIndex,
								BDBePubShareDialog.this.endIndex
						);
					}
					else
					{
						BDBePubShareDialog.this.listener.OnAnnotationSelected(BDBePubMenuType.TWITTER_MENU, BDBePubShareDialog.this.annotationText, BDBePubShareDialog.this.startOffset, BDBePubShareDialog.this.endOffset, BDBePubShareDialog.this.contentText);
					}
				}
				if(webView != null && ePubView != null)
					ePubView.RemovePopupDlg(webView, true);
			}
		};
		/**
		 * Click Listener for 'Evernote' button.
		 */
		final OnClickListener evernoteClickListener = new OnClickListener()
		{
			public void onClick(View v)
			{
				if(BDBePubShareDialog.this.listener != null)
				{
					if(TextUtils.isEmpty(BDBePubShareDialog.this.annotationText))
					{
						BDBePubShareDialog.this.listener.OnSelectionData(BDBePubMenuType.EVERNOTE_MENU,
								BDBePubShareDialog.this.spineIndex,
								BDBePubShareDialog.this.title,
								BDBePubShareDialog.this.description,
								BDBePubShareDialog.this.sourceText,
								BDBePubShareDialog.this.pageIndex,
								BDBePubShareDialog.this.cfi,
								BDBePubShareDialog.this.spineCount,
								BDBePubShareDialog.this.contentText,
								BDBePubShareDialog.this.startOffset,
								BDBePubShareDialog.this.endOffset,
								BDBePubShareDialog.this.startIndex,
								BDBePubShareDialog.this.endIndex
						);
					}
					else
					{
						
						BDBePubShareDialog.this.listener.OnAnnotationSelected(BDBePubMenuType.EVERNOTE_MENU, BDBePubShareDialog.this.annotationText, BDBePubShareDialog.this.startOffset, BDBePubShareDialog.this.endOffset, BDBePubShareDialog.this.contentText);
					}
				}
				if(webView != null && ePubView != null)
					ePubView.RemovePopupDlg(webView, true);
			}
		};
		
		
		this.title = title;
		this.description = description;
		this.contentText = contentText;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.spineIndex = spineIndex;
		this.sourceText = sourceText;
		this.cfi = cfi;
		this.pageIndex = pageIndex;
		this.spineCount = spineCount;
		this.annotationText = annotationText;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated menu to the popup, so the findViewById
		// calls below search the menu's views; the layout is located by name through BDBUtil.
		inflater.inflate(BDBUtil.getResLayout(context, "annotation_share_menu"), this);
		
		bindCloseButton();
		
		// bind facebook button
		this.facebookButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_facebook"));
		this.facebookButton.setOnClickListener(facebookClickListener);
		
		// bind twitter button
		this.twitterButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_twitter"));
		this.twitterButton.setOnClickListener(twitterClickListener);
		
		// bind evernote button
		this.evernoteButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_evernote"));
		// The Evernote button is optional in the layout, so a listener is attached only when the
		// view was found.
		if(evernoteButton != null)
			evernoteButton.setOnClickListener(evernoteClickListener);
	}
	
	/**
	 * Has an empty body; the popup is closed through ePubView.RemovePopupDlg in the click handlers
	 * instead.
	 */
	public void dismiss()
	{
	}
}
