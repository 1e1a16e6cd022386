/*
 * Builds the floating menu shown for an existing highlight. It inflates the
 * annotation_highlight_menu layout into itself, picks the change-color icon from the annotation's
 * stored color, and wires four buttons: change color, delete, highlight-to-memo and share. The
 * first three each send their menu type, the book id, the inherited positionX/positionY and the
 * selected text to listener.OnAnnotationSelected, then ask ePubView to remove the popup from
 * webView. Share closes the popup first and then forwards the annotation's full range and first
 * bounding rectangle through listener.OnSelectionData. All wiring happens in the constructor,
 * while the handlers read annotationItem again on each click.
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
 * 하이라이트 선택 플로팅 메뉴 Dialog class
 */
public class BDBePubHighlightDialog extends PopupView
{
    public final String             bookId;
    /**
     * Not final. Handlers read this field when tapped, so replacing it later changes the text and
     * range they report. The color icon chosen in the constructor is not refreshed.
     */
    public BDBePubAnnotationItem    annotationItem;
    /**
     * shareButton and highlightToMemoButton may be null when the inflated layout lacks those ids,
     * and then get no listener. deleteHighlightButton must exist because its listener is set
     * without a check.
     */
    public final View               shareButton;
    public final View               highlightToMemoButton;
    public final View               deleteHighlightButton;

    public BDBePubHighlightDialog(
        Context context, IBDBePubViewListener listener, String bookId, BDBePubAnnotationItem annotationItem)
    {
        super(context, listener);

        this.bookId         = bookId;
        this.annotationItem = annotationItem;

        OnClickListener changeColorClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                // Notifying the listener and removing the popup are independent. With a null
                // listener the popup still closes, and with a null webView or ePubView the
                // listener is still told.
                if (BDBePubHighlightDialog.this.listener != null)
                {
                    BDBePubHighlightDialog.this.listener.OnAnnotationSelected(
                        BDBePubMenuType.CHANGE_COLOR_MENU, bookId,
                        positionX, positionY, BDBePubHighlightDialog.this.annotationItem.SelectedText);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener deleteHighlightClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubHighlightDialog.this.listener != null)
                {
                    BDBePubHighlightDialog.this.listener.OnAnnotationSelected(
                        BDBePubMenuType.DELETE_HIGHLIGHT_MENU, bookId,
                        positionX, positionY, BDBePubHighlightDialog.this.annotationItem.SelectedText);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        // highlight(하이라이트) -> memo(메모) 로 변경
        OnClickListener highlightToMemoClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubHighlightDialog.this.listener != null)
                {
                    BDBePubHighlightDialog.this.listener.OnAnnotationSelected(
                        BDBePubMenuType.HIGHLIGHT_TO_MEMO_MENU, bookId,
                        positionX, positionY, BDBePubHighlightDialog.this.annotationItem.SelectedText);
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
                // Unlike the other buttons, share does nothing at all unless both webView and
                // ePubView are set. When they are, the popup is removed before the listener is
                // called.
                if (webView != null && ePubView != null)
                {
                    ePubView.RemovePopupDlg(webView, true);

                    if (BDBePubHighlightDialog.this.listener != null)
                    {
                        BDBePubAnnotationItem item = BDBePubHighlightDialog.this.annotationItem;

                        // Only the first entry of the Left, Top, Width and Height lists is sent,
                        // so each must hold at least one element or get(0) throws
                        // IndexOutOfBoundsException. A highlight made of several rectangles
                        // reports just the first.
                        BDBePubHighlightDialog.this.listener.OnSelectionData(BDBePubMenuType.SHARE_MENU,
                                                 item.SpineId, item.StartPosition, item.EndPosition,
                                                 item.StartXPath, item.StartXPathOffset, item.EndXPath, item.EndXPathOffset,
                                                 item.SelectedText, item.Left.get(0), item.Top.get(0),
                                                 item.Width.get(0), item.Height.get(0));
                    }
                }
            }
        };

        // 하나의 팝업 메뉴 안에서, 색변경/delete/share/insert memo 옵션
        LayoutInflater.from(context).inflate(BDBUtil.getResLayout(context, "annotation_highlight_menu"), this);
        bindCloseButton();
        // No null check here: the layout must contain btn_menu_changecolor as an ImageView, or
        // setImageResource below throws.
        ImageView imgChangehighlight = findViewById(BDBUtil.getResourceId(context, "btn_menu_changecolor"));

        // color must be non-null. Lower-casing makes the match case-insensitive, so "#FBEDB8"
        // becomes "#fbedb8" and selects the yellow icon. An empty string also picks yellow, and
        // any value not listed keeps whatever image the layout defines.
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

        // The icon view itself acts as the change-color button; there is no separate view for it.
        imgChangehighlight.setOnClickListener(changeColorClickListener);
        //--------------------------------------------------------------------------------------------------------------
        deleteHighlightButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_del_highlight"));
        deleteHighlightButton.setOnClickListener(deleteHighlightClickListener);

        highlightToMemoButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_highlight_to_memo"));
        if (highlightToMemoButton != null)
            highlightToMemoButton.setOnClickListener(highlightToMemoClickListener);

        shareButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_highlight_share"));
        if (shareButton != null)
            shareButton.setOnClickListener(shareClickListener);
    }

    /**
     * The body is empty, so calling dismiss leaves the menu in place. The click handlers close it
     * through ePubView.RemovePopupDlg instead.
     */
    public void dismiss()
    {
    }
}
