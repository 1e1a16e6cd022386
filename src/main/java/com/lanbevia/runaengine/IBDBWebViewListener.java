/*
 * Contract between a BDBWebView and its host. The web view pulls settings, annotations, selection,
 * multimedia items and resource data from the implementer. It pushes back load events, JSON lists
 * built from the page, selection picker positions, spine navigation requests and media playback
 * events. About half the methods take the calling BDBWebView, which lets one implementer tell
 * several views apart.
 */
package com.lanbevia.runaengine;

import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.view.BDBWebView;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBDBWebViewListener {
	public void bdbWebViewChangeViewSize(float w, float h);
  public void bdbWebViewDidStartLoad(BDBWebView webView);
	public void bdbWebViewDidFinishLoad(BDBWebView webView);
	public void bdbWebViewInvalidate();
	public BDB_EPUB_MEMO_LOCATION bdbWebViewGetMemoLocation();
	public int bdbWebViewCurrentSelectMode();
	public int bdbWebViewGetMultimediaCount();
	public BDBePubMultimediaItem bdbWebViewGetMultimediaItem(BDBWebView bdbWebView, int index);
	public String bdbWebViewGetFontColor();
	public int getLineColor();
	public int getLineWidth();
	public void onMediaFullScreen(boolean width);
	public Hashtable<String, BDBePubAnnotationItem> bdbWebViewGetAnnotation();
	/**
	 * Gives the web view the DRM helper that reads content files by name.
	 */
	public IBDBePubDrmHelper getHelper();
	public boolean isEInkDevice();
	public boolean getIsScaling();

	/**
	 * Return JSON text that the implementer builds for the given web view; in the Maked callbacks
	 * below, JSON travels the other way.
	 */
	public String bdbWebViewMakeAnnotationJSON(BDBWebView bdbWebView);
	public String bdbWebViewMakeTocJSON(BDBWebView bdbWebView);

	/**
	 * Returns a resource's content as a String for the path the web view passes.
	 */
	public String bdbWebViewGetResourceData(BDBWebView bdbWebView, String resPath);
	public void bdbWebViewSmilInitPageParse(BDBWebView bdbWebView);

	/**
	 * Requests for the next or previous sub-spine or spine, each naming the web view that raised
	 * it.
	 */
	public void bdbWebViewRequestNextSubSpine(BDBWebView bdbWebView);
	public void bdbWebViewRequestPrevSubSpine(BDBWebView bdbWebView);
	public void bdbWebViewRequestNextSpine(BDBWebView bdbWebView);
	public void bdbWebViewRequestPrevSpine(BDBWebView bdbWebView);

	/**
	 * Receive JSON objects built from the page content: anchors, images, tables, paragraphs, math
	 * and paper pages, each tagged with its web view.
	 */
	public void bdbWebViewMakedAnchorList(BDBWebView bdbWebView, JSONObject json);
	public void bdbWebViewMakedImgList(BDBWebView bdbWebView, JSONObject json);
	public void bdbWebViewMakedTableList(BDBWebView bdbWebView, JSONObject json);
	public void bdbWebViewMakedParagraphList(BDBWebView bdbWebView, JSONObject json);
	public void bdbWebViewMakedMathList(BDBWebView bdbWebView, JSONObject json);
	public void bdbWebViewMakedPaperPageList(BDBWebView bdbWebView, JSONObject json);

	/**
	 * The TOC and annotation lists arrive as JSON arrays rather than objects.
	 */
	public void bdbWebViewMakedTocJSON(BDBWebView bdbWebView, JSONArray jsonArray);
	public void bdbWebViewMakeAnnotationList(BDBWebView bdbWebView, JSONArray jsonArray);


	public Hashtable<String, BDBePubAnnotationItem> bdbWebViewGetSelection();

	/**
	 * Each selection handle is reported with its line and the annotation item it belongs to.
	 */
	public void bdbWebViewSetStartPicker(int line, BDBePubAnnotationItem annotation);
	public void bdbWebViewSetEndPicker(int line, BDBePubAnnotationItem annotation);

	public void bdbWebViewClearSelection(BDBWebView bdbWebView);

	/**
	 * @return 현재 재생중인 멀티미디어 객체를 반환한다.
	 */
	public BDBePubMultimediaItem bdbWebViewCurrentPlayingMultimediaItem();
	/**
	 * Pairs with the getter above: the item set here is the one that the getter should return as
	 * currently playing.
	 */
	public void bdbWebViewSetCurrentPlayMultimediaItem(BDBePubMultimediaItem item);

	public void bdbWEbViewMakeMultiMediaList(BDBWebView bdbWebView, JSONObject json);

	/**
	 * Each playback event carries the affected multimedia item.
	 */
	public void OnStartMultiMedia(BDBePubMultimediaItem currentItem);
	public void OnPausedMultiMedia(BDBePubMultimediaItem currentItem);
	public void OnEndedMultiMedia(BDBePubMultimediaItem currentItem);

	public void OnMultimediaTimeUpdate(BDBePubMultimediaItem currentItem);

  public void bdbWebViewSelectionStart(BDBWebView bdbWebView);
  public void bdbWebViewSelectionStartFirst();
  public void bdbWebViewSelectImage(String src);

	public void bdbWebViewCheckAnchor(BDBWebView bdbWebView, String contentPath, boolean exist);

	/**
	 * Ask whether moving to the previous or next spine is allowed; bdbWebViewMoveDidFinished
	 * reports when a move has ended.
	 */
	public boolean bdbWebViewEnableMoveToPrevSpine(BDBWebView bdbWebView);
	public boolean bdbWebViewEnableMoveToNextSpine(BDBWebView bdbWebView);
	public void bdbWebViewMoveDidFinished(BDBWebView bdbWebView);

  public void bdbWebViewCalSelection(BDBWebView bdbWebView, BDBePubAnnotationItem annotationItem);
  /**
   * Delivers a whole selection: anchor, paper page, text, index, start and end XPath with offsets,
   * screen coordinates of both ends, and three layout flags.
   */
  public void bdbWebViewSelectionData(BDBWebView bdbWebView, String anchor, String paperPage, String highlightString, int idx, String startXPath, int startOffset, String endXPath, int endOffset, int startX, int startY, int endX, int endY, boolean isNewLine, boolean isImgSolo, boolean isTLOverlap);

  public void bdbWebViewMakeToast(String msg);

  public void bdbWebViewBrowseWithLink(String link);
}
