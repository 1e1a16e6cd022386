/*
 * Builds the floating menu shown for a fresh text selection and keeps the selection's spine index,
 * character positions, start and end XPath nodes with offsets, text and bounding box in final
 * fields. Add-highlight, add-memo, search and TTS each send those values with their menu type to
 * listener.OnSelectionData, then remove the popup through ePubView. Share removes the popup first
 * and sends the stored left/top in place of the inherited positionX/positionY. The
 * continue-selection button marks the selection as continuing on ePubView and turns the page,
 * leaving the popup open. The menu is split into two pages toggled by prev and next areas, and
 * setTTS can hide the TTS entry after construction.
 */
package com.lanbevia.runaengine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanbevia.runaengine.IBDBePubViewListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.data.BDBePubMenuType;

import app.click2.PopupView;

/**
 * 텍스트 선택 플로팅 메뉴 Dialog Class
 */
public class BDBePubSelectionDialog extends PopupView
{
    public final static int DEFAULT_VALUE = 0;
    /**
     * Position and XPath strings are stored exactly as the caller passed them and forwarded
     * unchanged; nothing here parses them.
     */
    public final String     startPosition;
    public final String     endPosition;
    public final String     startXPath;
    public final String     endXPath;
    public final String     selectedText;
    /**
     * left and top are used only by share; the other actions send the inherited positionX and
     * positionY in their place. width and height go out with every action.
     */
    public final int        left;
    public final int        top;
    public final int        width;
    public final int        height;
    public final int        spineIndex;
    public final int        startXPathOffset;
    public final int        endXPathOffset;
    /**
     * continueSelectionButton and continueSelectionLine may be null if the layout omits them;
     * every use checks for that.
     */
    public final View       continueSelectionButton;
    public final View       continueSelectionLine;
    public final View       shareButton;

    public final View       addHighlightButton;
    public final View       addMemoButton;
    public final View       ttsButton;
    public final View       searchButton;

    /**
     * These are the first and second menu pages. The constructor shows the first and hides the
     * second, and the prev/next handlers swap them.
     */
    final public View       firstMenuLayout;

    final public View       secondMenuLayout;

    /**
     * Tapping nextButtonArea shows the second page and prevButtonArea; tapping prevButtonArea
     * reverses that. Their starting visibility comes from the layout, not from this class.
     */
    final public View       prevButtonArea;
    final public View       nextButtonArea;

    /**
     * Every selection field is assigned before the listeners are built. The listeners read them
     * through the outer instance when clicked, so they always see the stored values.
     */
    public BDBePubSelectionDialog(
        Context context, IBDBePubViewListener listener,
        int spineIndex, String startPosition, String endPosition, String strStartNode, int startNodeOffset,
        String strEndNode, int endNodeOffset, String selectedText, int left, int top, int width, int height,
        boolean isComicBook, boolean allowUserTts, boolean allowUserToUseTheLastSelection)
    {
        super(context, listener);

        this.startPosition = startPosition;
        this.endPosition   = endPosition;

        this.selectedText = selectedText;

        this.left = left;
        this.top  = top;

        this.width  = width;
        this.height = height;

        this.spineIndex = spineIndex;

        // The node and offset parameters are stored under XPath names. Start and end stay as
        // separate node/offset pairs and are passed to the listener in that order.
        this.startXPath       = strStartNode;
        this.endXPath         = strEndNode;
        this.startXPathOffset = startNodeOffset;
        this.endXPathOffset   = endNodeOffset;

        // Continues the selection on the next page.
        OnClickListener continueSelectionClick = v -> {
            // The continue flag is set before the page turn is requested. No listener call and no
            // popup removal happen here, so the menu stays open.
            if (ePubView != null) {
                ePubView.setContinueSelection();
                ePubView.MoveToNextPage();
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener addHighlightClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                // Reports the stored range with the inherited positionX/positionY as the position,
                // not left/top. The popup removal below runs whether or not a listener exists.
                if (BDBePubSelectionDialog.this.listener != null)
                {
                    BDBePubSelectionDialog.this.listener.OnSelectionData(
                        BDBePubMenuType.ADD_HIGHLIGHT_MENU, BDBePubSelectionDialog.this.spineIndex,
                        BDBePubSelectionDialog.this.startPosition, BDBePubSelectionDialog.this.endPosition,
                        BDBePubSelectionDialog.this.startXPath, BDBePubSelectionDialog.this.startXPathOffset,
                        BDBePubSelectionDialog.this.endXPath, BDBePubSelectionDialog.this.endXPathOffset,
                        BDBePubSelectionDialog.this.selectedText, BDBePubSelectionDialog.this.positionX,
                        BDBePubSelectionDialog.this.positionY, BDBePubSelectionDialog.this.width,
                        BDBePubSelectionDialog.this.height);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener addMemoClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubSelectionDialog.this.listener != null)
                {
                    BDBePubSelectionDialog.this.listener.OnSelectionData(
                        BDBePubMenuType.ADD_MEMO_MENU, BDBePubSelectionDialog.this.spineIndex,
                        BDBePubSelectionDialog.this.startPosition, BDBePubSelectionDialog.this.endPosition,
                        BDBePubSelectionDialog.this.startXPath, BDBePubSelectionDialog.this.startXPathOffset,
                        BDBePubSelectionDialog.this.endXPath, BDBePubSelectionDialog.this.endXPathOffset,
                        BDBePubSelectionDialog.this.selectedText, BDBePubSelectionDialog.this.positionX,
                        BDBePubSelectionDialog.this.positionY, BDBePubSelectionDialog.this.width,
                        BDBePubSelectionDialog.this.height);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener searchClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubSelectionDialog.this.listener != null)
                {
                    BDBePubSelectionDialog.this.listener.OnSelectionData(
                        BDBePubMenuType.SEARCH_MENU, BDBePubSelectionDialog.this.spineIndex,
                        BDBePubSelectionDialog.this.startPosition, BDBePubSelectionDialog.this.endPosition,
                        BDBePubSelectionDialog.this.startXPath, BDBePubSelectionDialog.this.startXPathOffset,
                        BDBePubSelectionDialog.this.endXPath, BDBePubSelectionDialog.this.endXPathOffset,
                        BDBePubSelectionDialog.this.selectedText, BDBePubSelectionDialog.this.positionX,
                        BDBePubSelectionDialog.this.positionY, BDBePubSelectionDialog.this.width,
                        BDBePubSelectionDialog.this.height);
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
                // Share alone requires both webView and ePubView; without them nothing is sent. It
                // closes the popup before notifying and passes the original left and top.
                if (webView != null && ePubView != null)
                {
                    ePubView.RemovePopupDlg(webView, true);

                    if (BDBePubSelectionDialog.this.listener != null)
                    {
                        BDBePubSelectionDialog.this.listener.OnSelectionData(
                            BDBePubMenuType.SHARE_MENU, BDBePubSelectionDialog.this.spineIndex,
                            BDBePubSelectionDialog.this.startPosition, BDBePubSelectionDialog.this.endPosition,
                            BDBePubSelectionDialog.this.startXPath, BDBePubSelectionDialog.this.startXPathOffset,
                            BDBePubSelectionDialog.this.endXPath, BDBePubSelectionDialog.this.endXPathOffset,
                            BDBePubSelectionDialog.this.selectedText, BDBePubSelectionDialog.this.left,
                            BDBePubSelectionDialog.this.top, BDBePubSelectionDialog.this.width,
                            BDBePubSelectionDialog.this.height);
                    }
                }
            }
        };

        //--------------------------------------------------------------------------------------------------------------
        OnClickListener ttsClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                if (BDBePubSelectionDialog.this.listener != null)
                {
                    BDBePubSelectionDialog.this.listener.OnSelectionData(
                        BDBePubMenuType.TTS_MENU, BDBePubSelectionDialog.this.spineIndex,
                        BDBePubSelectionDialog.this.startPosition, BDBePubSelectionDialog.this.endPosition,
                        BDBePubSelectionDialog.this.startXPath, BDBePubSelectionDialog.this.startXPathOffset,
                        BDBePubSelectionDialog.this.endXPath, BDBePubSelectionDialog.this.endXPathOffset,
                        BDBePubSelectionDialog.this.selectedText, BDBePubSelectionDialog.this.positionX,
                        BDBePubSelectionDialog.this.positionY, BDBePubSelectionDialog.this.width,
                        BDBePubSelectionDialog.this.height);
                }

                if (webView != null)
                {
                    if (ePubView != null)
                        ePubView.RemovePopupDlg(webView, true);
                }
            }
        };

        OnClickListener prevClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                // All four views are dereferenced without checks, so if either arrow area exists
                // in the layout, both menu pages and both arrow areas must exist too. The fields
                // are read through the outer this at click time, after the constructor has
                // assigned them.
                BDBePubSelectionDialog.this.firstMenuLayout.setVisibility(View.VISIBLE);
                BDBePubSelectionDialog.this.secondMenuLayout.setVisibility(View.GONE);

                BDBePubSelectionDialog.this.nextButtonArea.setVisibility(View.VISIBLE);
                BDBePubSelectionDialog.this.prevButtonArea.setVisibility(View.GONE);
            }
        };

        OnClickListener nextClickListener = new OnClickListener()
        {
            public void onClick(View v)
            {
                BDBePubSelectionDialog.this.firstMenuLayout.setVisibility(View.GONE);
                BDBePubSelectionDialog.this.secondMenuLayout.setVisibility(View.VISIBLE);

                BDBePubSelectionDialog.this.nextButtonArea.setVisibility(View.GONE);
                BDBePubSelectionDialog.this.prevButtonArea.setVisibility(View.VISIBLE);
            }
        };

        // Inflation must come before every findViewById below, since all those views come from
        // this layout attached to the popup itself.
        LayoutInflater.from(context).inflate(BDBUtil.getResLayout(context, "annotation_main_menu"), this);

        bindCloseButton();

        //--------------------------------------------------------------------------------------------------------------
        addHighlightButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_add_highlight"));
        // addHighlightButton, addMemoButton, searchButton, shareButton and ttsButton are used
        // without null checks and must all exist in annotation_main_menu.
        addHighlightButton.setOnClickListener(addHighlightClickListener);

        addMemoButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_add_memo"));
        addMemoButton.setOnClickListener(addMemoClickListener);

        //--------------------------------------------------------------------------------------------------------------
        searchButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_search"));
        searchButton.setOnClickListener(searchClickListener);


        shareButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_share"));
        shareButton.setOnClickListener(shareClickListener);

        // If the layout has no such button, continue selection is unavailable whatever
        // allowUserToUseTheLastSelection says.
        continueSelectionButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_continue_selection"));
        if (continueSelectionButton != null)
            continueSelectionButton.setOnClickListener(continueSelectionClick);

        continueSelectionLine = findViewById(BDBUtil.getResourceId(context, "line_menu_continue_selection"));

        // The button and its separator line are shown or hidden together, and either may be absent
        // from the layout.
        if (allowUserToUseTheLastSelection)
        {
            if (continueSelectionButton != null)
                continueSelectionButton.setVisibility(View.VISIBLE);

            if (continueSelectionLine != null)
                continueSelectionLine.setVisibility(View.VISIBLE);
        }
        else
        {
            if (continueSelectionButton != null)
                continueSelectionButton.setVisibility(View.GONE);

            if (continueSelectionLine != null)
                continueSelectionLine.setVisibility(View.GONE);
        }

        ttsButton = findViewById(BDBUtil.getResourceId(context, "btn_menu_tts"));
        ttsButton.setOnClickListener(ttsClickListener);

        //--------------------------------------------------------------------------------------------------------------
        firstMenuLayout = findViewById(BDBUtil.getResourceId(context, "ll_first_menu"));
        // Forces the menu to start on the first page, overriding any visibility set in the layout.
        if (firstMenuLayout != null)
            firstMenuLayout.setVisibility(View.VISIBLE);

        secondMenuLayout = findViewById(BDBUtil.getResourceId(context, "ll_second_menu"));
        if (secondMenuLayout != null)
            secondMenuLayout.setVisibility(View.GONE);

        prevButtonArea = findViewById(BDBUtil.getResourceId(context, "ll_prev_btn_area"));
        if (prevButtonArea != null)
            prevButtonArea.setOnClickListener(prevClickListener);

        nextButtonArea = findViewById(BDBUtil.getResourceId(context, "ll_next_btn_area"));
        if (nextButtonArea != null)
            nextButtonArea.setOnClickListener(nextClickListener);
    }

    /**
     * The body is empty, so this does not close the menu. Handlers remove it through
     * ePubView.RemovePopupDlg.
     */
    public void dismiss()
    {
    }

    /**
     * Shows or hides the TTS entry after construction and keeps its listener. ttsButton is
     * non-null here, because the constructor would already have thrown setting its listener if the
     * view were missing.
     */
    public void setTTS(boolean isTTS)
    {
        if (isTTS)
            ttsButton.setVisibility(View.VISIBLE);
        else
            ttsButton.setVisibility(View.GONE);
    }
}
