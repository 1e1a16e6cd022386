/*
 * Builds the floating menu for an existing memo annotation. It inflates annotation_memo_menu,
 * picks the change-color icon from the annotation's color, and binds four actions: change color,
 * view memo, delete memo and share. The first three send their BDBePubMenuType, the book id, the
 * inherited positionX/positionY and the annotation's selected text to
 * listener.OnAnnotationSelected, then remove the popup through ePubView. Share removes the popup
 * first and hands the annotation's spine id, positions, XPath range, text and first rectangle to
 * listener.OnSelectionData. The color check and button lookups run once in the constructor, while
 * the annotation fields are read again on every click.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanbevia.runaengine.IBDBePubViewListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMenuType;

import app.click2.PopupView;

/**
 * 메모 선택 플로팅 메뉴 Dialog Class
 */
public class BDBePubMemoDialog extends PopupView
{
    public final String bookId;
    /**
     * Reassignable and read on each click rather than captured, so the handlers see later changes.
     * The icon chosen from its color is not updated.
     */
    public BDBePubAnnotationItem annotationItem;
    public final View viewMemoButton;
    public final View deleteMemoButton;
    /**
     * shareButton is optional in the layout. viewMemoButton and deleteMemoButton are required,
     * since listeners are set on them without a check.
     */
    public final View shareButton;

    public BDBePubMemoDialog(
        Context context, IBDBePubViewListener listener, String bookId,
        BDBePubAnnotationItem annotationItem)
    {
        super(context, listener);

        this.bookId         = bookId;
        this.annotationItem = annotationItem;

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener changeColorClickListener = new OnClickListener() {
            public void onClick(View v) {
                if (BDBePubMemoDialog.this.listener != null) {
                    // bookId here is the constructor argument captured by the anonymous class, so
                    // it always equals the field of the same name.
                    BDBePubMemoDialog.this.listener.OnAnnotationSelected(BDBePubMenuType.CHANGE_COLOR_MENU, bookId,
                            positionX, positionY, BDBePubMemoDialog.this.annotationItem.SelectedText);
                }

                // The popup closes only when both webView and ePubView are set. The listener call
                // above does not depend on either of them.
                if (webView != null) {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener viewMemoClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubMemoDialog.this.listener != null)
                {
                    BDBePubMemoDialog.this.listener.OnAnnotationSelected(
                        BDBePubMenuType.VIEW_MEMO_MENU, bookId,
                        positionX, positionY, BDBePubMemoDialog.this.annotationItem.SelectedText);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener deleteMemoClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubMemoDialog.this.listener != null)
                {
                    BDBePubMemoDialog.this.listener.OnAnnotationSelected(
                        BDBePubMenuType.DELETE_MEMO_MENU, bookId,
                        positionX, positionY, BDBePubMemoDialog.this.annotationItem.SelectedText);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener shareClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                // Both views must be present or the tap is ignored entirely, including the
                // listener call.
                if (webView != null && ePubView != null)
                {
                    ePubView.RemovePopupDlg(webView, true);

                    BDBePubAnnotationItem item = BDBePubMemoDialog.this.annotationItem;
                    // This is read before the listener check, so annotationItem must be non-null
                    // whenever share is tapped with both views present.
                    String m_selectedText = item.SelectedText;

                    if (BDBePubMemoDialog.this.listener != null)
                    {
                        // Sends index 0 of each rectangle list, so Left, Top, Width and Height
                        // each need at least one element.
                        BDBePubMemoDialog.this.listener.OnSelectionData(BDBePubMenuType.SHARE_MENU,
                                                 item.SpineId, item.StartPosition, item.EndPosition,
                                                 item.StartXPath, item.StartXPathOffset, item.EndXPath,
                                                 item.EndXPathOffset, m_selectedText, item.Left.get(0),
                                                 item.Top.get(0), item.Width.get(0),
                                                 item.Height.get(0));
                    }
                }
            }
        };

        // 하나의 메모 팝업 메뉴 안에서, change color / view memo / delete memo / share 옵션
        LayoutInflater.from(context).inflate(BDBUtil.getResLayout(context, "annotation_memo_menu"), this);
        bindCloseButton();

        ImageView imgChangehighlight = findViewById(BDBUtil.getResourceId(context, "btn_menu_changecolor"));

        // Requires a non-null color. Comparisons use the lower-cased value, so "#E1EFB8" matches
        // the green branch. An empty value falls back to yellow, and unmatched values leave the
        // layout's default image.
        String annotationItemColor = this.annotationItem.color.toLowerCase();

        if (annotationItemColor.isEmpty() || annotationItemColor.equals("#fbedb8"))
        {
            // #fbedb8	노랑 형광펜
            imgChangehighlight.setImageResource(
                BDBUtil.getDrawableResourceId(context, "img_reselection_y"));
        }
        else if (annotationItemColor.equals("#e1efb8"))
        {
            // #e1efb8	초록 형광펜
            imgChangehighlight.setImageResource(
                BDBUtil.getDrawableResourceId(context, "img_reselection_g"));
        }
        else if (annotationItemColor.equals("#cec0e9"))
        {
            // #cec0e9	보라(보라색) 형광펜
            imgChangehighlight.setImageResource(
                BDBUtil.getDrawableResourceId(context, "img_reselection_pp"));
        }
        else if (annotationItemColor.equals("#b1e7f9"))
        {
            // #b1e7f9	파랑 형광펜
            imgChangehighlight.setImageResource(
                BDBUtil.getDrawableResourceId(context, "img_reselection_b"));
        }
        else if (annotationItemColor.equals("#fbbfbe"))
        {
            // #fbbfbe	빨강 형광펜
            imgChangehighlight.setImageResource(
                BDBUtil.getDrawableResourceId(context, "img_reselection_pk"));
        }
        else if (annotationItemColor.equals("underline"))
        {
            imgChangehighlight.setImageResource(
                BDBUtil.getDrawableResourceId(context, "img_reselection_underline"));
        }

        imgChangehighlight.setOnClickListener(changeColorClickListener);

        //--------------------------------------------------------------------------------------------------------------
        viewMemoButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_view_memo"));
        viewMemoButton.setOnClickListener(viewMemoClickListener);

        deleteMemoButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_del_memo"));
        deleteMemoButton.setOnClickListener(deleteMemoClickListener);

        shareButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_memo_share"));
        if (shareButton != null)
            shareButton.setOnClickListener(shareClickListener);
    }

    /**
     * With an empty body, dismiss does not close the menu. Closing happens only through
     * ePubView.RemovePopupDlg in the click handlers.
     */
    public void dismiss()
    {
    }
}
