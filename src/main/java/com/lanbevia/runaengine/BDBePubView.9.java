package com.lanbevia.runaengine;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.common.BDBLog.BDB_LOG_TYPE;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDB_DEVICE_ORIENTATION;
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE;
import com.lanbevia.runaengine.data.BDB_SELECTION_MOVE_TYPE;
import com.lanbevia.runaengine.data.BDBePubAccessbilitySelection;
import com.lanbevia.runaengine.data.BDBePubAnchor;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubImgItem;
import com.lanbevia.runaengine.data.BDBePubMathItem;
import com.lanbevia.runaengine.data.BDBePubNcxItem;
import com.lanbevia.runaengine.data.BDBePubPaperPageItem;
import com.lanbevia.runaengine.data.BDBePubParagraphItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubTableItem;
import com.lanbevia.runaengine.data.BDBePubTocItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBWebView.BDBWEBVIEW_LOAD_ORDER;
import com.lanbevia.runaengine.view.BDBePubVerticalScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * ePub 보기 처리
 */
public class BDBePubView extends FrameLayout implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

	public Hashtable<Integer, Integer> spineIndexMap;
	public BDB_EPUB_FULL_SCREEN_MODE fullScreenMode;
	public boolean isPaginated;

	public IBDBePubViewListener viewListener;
	public BDBePubController controller;

	public Activity activity;
	public BDBePubViewConfig viewConfig;

	public BDBePubPosition position;
	public boolean bLoadFinished;
	
	public int pageWidth,  pageHeight, viewWidth;
	public BDB_DEVICE_ORIENTATION deviceOrientation;
	public String annotationKey;
	public int pageCount;

	public float zoomScale;

	public BDBWebView mainWebView;
	public BDBWebView leftWebView;
	public BDBWebView subWebView;
	public BDBWebView ttsWebView;	//TTS를 위한 콘텐츠 뷰가 보여지고 있는 웹뷰 

	public boolean isDragging;
	public boolean isLoadingPending;
	public boolean annotationPending;
	public boolean isPreparing;
	public AccessibilityManager accessibilityManager;

	public FrameLayout webViewContainer;
	public BDBePubVerticalScrollView verticalScrollView;

	public BDBAPub aPub;
	public boolean highlightEnabled;

	/**
	 * The cache key is built from pagination, page size, scroll mode and font size. Changing any
	 * one of them reads a different bucket. The result is a new list, and it is empty when the
	 * bucket does not exist.
	 */
	public ArrayList<BDBePubPaperPageItem> GetPaperPageList() {
		ArrayList<BDBePubPaperPageItem> list = new ArrayList<>();
		String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight,
				viewConfig.getScrollMode(), viewConfig.getFontsize());
		if (viewConfig.mPaperPageList.getHashMap().containsKey(modeString)) {
			list.addAll(viewConfig.mPaperPageList.getList(modeString));
		}
		return list;
	}

	/**
	 * Returns 0 while no web view is assigned for TTS.
	 */
	public int GetParagraphCount() {
		if (this.ttsWebView == null) {
			return 0;
		}
		return this.ttsWebView.getParagraphCount();

	}

	/**
	 * Values come out in HashMap iteration order, not page order. Callers that need order must
	 * sort them.
	 */
	public ArrayList<BDBePubParagraphItem> GetParagraphList() {
		ArrayList<BDBePubParagraphItem> list = new ArrayList<BDBePubParagraphItem>();
		String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(),
				viewConfig.getFontsize());
		if (viewConfig.mParagraphMap.getHashMap().containsKey(modeString)) {
			HashMap<String, BDBePubParagraphItem> orgList = this.viewConfig.mParagraphMap.getList(modeString);

			for (String key : orgList.keySet()) {
				list.add(orgList.get(key));
			}
		}

		return list;
	}

	/**
	 * An empty string also means that no sentence is available: the view is scrolling or has no
	 * TTS web view.
	 */
	public String GetPrevSentenceForTTS() {
		if (!isPaginated || this.ttsWebView == null) {
			return "";
		}
		return this.ttsWebView.GetTTSPrevSentence();
	}

	public ArrayList<BDBePubTableItem> GetTableList() {
		ArrayList<BDBePubTableItem> list = new ArrayList<BDBePubTableItem>();
		String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(),
				viewConfig.getFontsize());

		if (viewConfig.mTableList.getHashMap().containsKey(modeString))
			list.addAll(viewConfig.mTableList.getList(modeString));

		return list;
	}

	public Object GetToc() {
		if (controller == null)
			return null;
		return controller.getTocList();
	}

	public void InitView(Context c, String drmKey, BDBePubPosition position, BDBePubViewConfig viewConfig, Rect screenRect,
						 IBDBePubDrmHelper drmHelper, IBDBePubViewListener listener,
						 ArrayList<BDBePubAnnotationItem> highlight,
						 boolean isPaginated, boolean bigImageTextSpace, boolean swipeable,
						 int deviceOrientation) {
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_VERBOSE, "deviceOrientation: "+deviceOrientation);
		// 1 selects portrait and 2 selects landscape. Any other value keeps the orientation
		// already set.
		if(deviceOrientation == 1)
			this.deviceOrientation = BDB_DEVICE_ORIENTATION.PORTRAIT;
		else if(deviceOrientation == 2)
			this.deviceOrientation = BDB_DEVICE_ORIENTATION.LANDSCAPE;
		InitView(c, drmKey, position, viewConfig, screenRect, drmHelper, listener, highlight, isPaginated, bigImageTextSpace, swipeable);
	}

	public void InitView(Context c, String drmKey, BDBePubPosition position, BDBePubViewConfig viewConfig, Rect screenRect,
						 IBDBePubDrmHelper drmHelper, IBDBePubViewListener listener,
						 ArrayList<BDBePubAnnotationItem> highlight,
						 boolean isPaginated, boolean bigImageTextSpace,
						 boolean isLeftToRight,
						 boolean swipeable) {
		isDragging = isLeftToRight;
		InitView(c, drmKey, position, viewConfig, screenRect, drmHelper, listener, highlight, isPaginated, bigImageTextSpace, swipeable);
	}


	/**
	 * Turns each item's spine-local page (_page) into a global page for its spine and writes it
	 * back under the current mode key. Items with spineIdx -1 keep their page. With replace false
	 * nothing is changed, but the stored list is still sorted.
	 */
	public final void remapPaperPageItems(boolean replace) {
		try {
			ArrayList<BDBePubPaperPageItem> list = GetPaperPageList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
			if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubPaperPageItem item = list.get(i);			
					if(item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mPaperPageList.changeItem(modeString, item);
					} // if
				} // for
				// Global pages can change the order of items, so the stored list is sorted after
				// every change has been written.
				viewConfig.mPaperPageList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		// The end marker is logged even when an exception stopped the loop, so listeners of the
		// log always see the pass finish.
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewPaperPageEnd");
	} // remapPaperPageItems
	
	public final void remapParagraphItems(boolean replace) {
		try {
			ArrayList<BDBePubParagraphItem> list = GetParagraphList();			
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
			if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubParagraphItem item = list.get(i);			
					if(item._spineIdx != -1 && replace) { 
						item.page = getGlobalPage(item._spineIdx, item._page);
						viewConfig.mParagraphMap.changeItem(modeString, item); 
					} // if
				} // for
				viewConfig.mParagraphMap.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewParagraphLoadEnd");
	} // remapParagraphItems

	public final void remapImageItemPages(boolean	replace) {
		try { 
			ArrayList<BDBePubImgItem> list = GetImgList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
	 		if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubImgItem item = list.get(i);
					if(item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mImgList.changeItem(modeString, item); 
					} // if
				} // for
				viewConfig.mImgList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
 		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewImageLoadEnd");
	} // remapImageItemPages



	public final void remapTableItems(boolean replace) {
		try {
			ArrayList<BDBePubTableItem> list = GetTableList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(),
					viewConfig.getFontsize());
			if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubTableItem item = list.get(i);
					if (item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mTableList.changeItem(modeString, item);
					} // if
				} // for
				viewConfig.mTableList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewTableLoadEnd");
	} // remapTableItems


	public final void remapTocItems(boolean replace) {

		try {
			// NCX and TOC tables both hold BDBePubNcxItem and are keyed by Content. Any other type
			// holds BDBePubTocItem and is keyed by href.
			if (controller.getTocType() == BDBEPUBTocType.NCX) {		
				
				List<BDBePubNcxItem> list = (List<BDBePubNcxItem>)GetToc();
				
				if (list != null) {
					int i, l = list.size();
					for (i = 0; i < l; i++) {
						
						BDBePubNcxItem item = list.get(i);
						
						if(item._spineIdx != -1) {
							String content = item.Content;
							// A positive page already cached for this entry and the current mode
							// wins. Only when none is cached and replace is true is the page
							// computed from the spine and stored with AddTocInfo, so the next call
							// for the same mode reads it from the cache. With no viewConfig the
							// cached page is 0, so the page is computed but never stored.
							int page = viewConfig != null ? viewConfig.getTocPage(content, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize()) : 0;
							if (page > 0) {
								item.pageNo = page;
							} else if (replace) {
								item.pageNo = getGlobalPage(item._spineIdx, item._pageNo);
								if (viewConfig != null)
									viewConfig.AddTocInfo(content, item.pageNo, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
							}	
						}
					} // for
				} // if

			} else if (controller.getTocType() == BDBEPUBTocType.TOC) {
			
				List<BDBePubNcxItem> list = (List<BDBePubNcxItem>)GetToc();
				
				if (list != null) {
					int i, l = list.size();
					for (i = 0; i < l; i++) {
						BDBePubNcxItem item = list.get(i);

						if(item._spineIdx != -1) {
							String content = item.Content;
							int page = viewConfig != null ? viewConfig.getTocPage(content, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize()) : 0;
							if (page > 0) {
								item.pageNo = page;
							} else if (replace) {
								item.pageNo = getGlobalPage(item._spineIdx, item._pageNo);
								if (viewConfig != null)
									viewConfig.AddTocInfo(content, item.pageNo, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
							}
						}
					} // for
				} // if
				
			} else {					
				List<BDBePubTocItem> list = (List<BDBePubTocItem>)GetToc();
				
				if (list != null) {
					int i, l = list.size();
					for (i = 0; i < l; i++) {
						BDBePubTocItem item = list.get(i);
						
						// In this branch the spine-local page comes from the controller's entry
						// for the same href. It is copied into item._pageNo before the global page
						// is computed.
						BDBePubTocItem rHref = (BDBePubTocItem) controller.getToc(item.href);
						
						if(item._spineIdx != -1)	{
							String href = item.href;
							int page = viewConfig != null ? viewConfig.getTocPage(href, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize()) : 0;
							if (page > 0)
								item.pageNo = page;
							else if (replace) {
								item._pageNo = rHref._pageNo;
								item.pageNo = getGlobalPage(item._spineIdx, item._pageNo);
								if (viewConfig != null)
									viewConfig.AddTocInfo(href, item.pageNo, isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
							}
						}
					} // for
				} // if
			} // if-else

		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewTocLoadEnd");

	} // remapTocItems

	public final void remapMathItemPages(boolean	replace) {
		try { 
			ArrayList<BDBePubMathItem> list = GetMathList();
			String modeString = viewConfig.MakeModeString(isPaginated, pageWidth, pageHeight, viewConfig.getScrollMode(), viewConfig.getFontsize());
	 		if (list != null) {
				int i, l = list.size();
				for (i = 0; i < l; i++) {
					BDBePubMathItem item = list.get(i);
					if(item.spineIdx != -1 && replace) {
						item.page = getGlobalPage(item.spineIdx, item._page);
						viewConfig.mMathList.changeItem(modeString, item);
					} // if
				} // for
				viewConfig.mMathList.Sort(modeString);
			} // if
		} catch (Exception e) {
			BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
		} // try-catch
 		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, "bdbWebViewMathLoadEnd");
	} // remapMathItemPages

	/**
	 * If a web view already holds this spine, it becomes the main view and jumps straight to the
	 * anchor. The global page is pushed only after bLoadFinished, and -1 (no mapping) leaves the
	 * page unchanged. Otherwise the main web view loads the spine and applies the anchor once
	 * loading is done.
	 */
	public void MoveToByAnchor(BDBePubAnchor anchor) { // anchor에 해당하는 페이지로 시작하게 한다.
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByAnchor , this : {" + anchor.SpineIdx + ", " + anchor.Id + "}");
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByAnchor , Target: {" + anchor.SpineIdx + ", " + anchor.TargetId + "}");
		int spineIdx = anchor.SpineIdx;
		
		// A spine index outside the content file range is ignored with no callback.
		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToAnchor(anchor.TargetId);
				int currentCfiPage = currentWebView.currentPage;
				if (bLoadFinished) {
					// getGlobalPageNumber returns -1 when the spine page has no global mapping. In
					// that case MoveToPage is skipped.
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);
					
					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				
				if (viewListener != null) {
					// isPreparing is set before the listener is told, so the listener already sees
					// the preparing state.
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}									
				
				// In dual-page mode the load is marked pending so the other page can follow once
				// this one finishes.
				if(isDualPageActive())
					isLoadingPending = true;
				
				// An empty target loads with no move order, so the spine opens at its default
				// page.
				if(anchor.TargetId.equalsIgnoreCase("")) {
					mainWebView.moveAnchor = "";
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;					
				} else {								
					mainWebView.moveAnchor = anchor.TargetId;
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;
				} 
				loadHtmlWebView(mainWebView, spineIdx);
			}	
		}
	}	

	public void MoveToByAnchor(String tocFilePath, String anchor) {
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByAnchor , spineFile: {" + tocFilePath + ", " + anchor + "}");
		
		// A path that starts with ".." is resolved against the TOC file's own path before the
		// spine lookup.
		if (tocFilePath.startsWith("..")) { // 상위 폴더에서 부터 와야 하는 특정 상황에서의 처리
			tocFilePath = controller.myPathToAbPath(controller.getTocFilePath(), tocFilePath);
		}

		int spineIdx = getSpineIndexByHref(tocFilePath);
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", GotoPageByAnchor , spineIndex: {" + spineIdx + ", " + anchor + "}");

		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			
			// 세로 스크롤 모드에서는 스크롤 뷰에서 직접 이동한다.
			if(isVerticalScroll()) {
				verticalScrollView.MoveToAnchor(spineIdx, anchor);
				return;
			}
			
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToAnchor(anchor);

				int currentCfiPage = currentWebView.currentPage;

				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);
					
					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}	
		 		
				if(isDualPageActive())
					isLoadingPending = true;
				
				if(anchor.equalsIgnoreCase("")) {
					mainWebView.moveAnchor = ""; 
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;					
				} else {
					mainWebView.moveAnchor = anchor; 
					mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR;
				}
				
				loadHtmlWebView(mainWebView, spineIdx);
				
			}
		}
	}

	public void MoveToByCfi(String spineIndex, String moveCFI) {
		// A non-numeric spineIndex throws NumberFormatException here; it is not caught in this
		// method.
		int spineIdx = Integer.parseInt(spineIndex);
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByCfi , spineIndex: {" + spineIdx + ", " + moveCFI + "}");

		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {

			// In vertical scroll mode the scroll view moves to the CFI itself, and no web view is
			// swapped or loaded.
			if(isVerticalScroll()) {
				verticalScrollView.MoveToCfi(spineIdx, moveCFI);
				return;
			}

			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToCFI(moveCFI);

				int currentCfiPage = currentWebView.currentPage;

				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);

					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}

				if(isDualPageActive())
					isLoadingPending = true;

				mainWebView.moveCFI = moveCFI;
				mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;

				loadHtmlWebView(mainWebView, spineIdx);
			}
		}
	}

	public void MoveToByXPath(int spineIdx, String moveXPath, int moveXPathOffset) {
		BDBLog.Log(BDB_LOG_TYPE.BDB_LOG_INFO, ", MoveToByXPath , spineIndex: {" + spineIdx + ", " + moveXPath + "}");

		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToXPath(moveXPath, moveXPathOffset);

				int currentCfiPage = currentWebView.currentPage;

				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);

					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}

				if(isDualPageActive())
					isLoadingPending = true;

				mainWebView.moveXPath = moveXPath;
				mainWebView.moveXPathOffset = moveXPathOffset;
				mainWebView.loadOrder = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_XPATH;

				loadHtmlWebView(mainWebView, spineIdx);
			}
		}
	}

	/**
	 * Returns null while no web view is assigned for TTS.
	 */
	public BDBePubAccessbilitySelection MoveToChar(BDB_SELECTION_MOVE_TYPE type) {
		if (ttsWebView == null) {
			return null;
		}

		return this.ttsWebView.moveToChar(type);
	}

	/**
	 * Returns -1 while no web view is assigned for TTS.
	 */
	public int MoveToParagraphByIndex(int index) {
		if (ttsWebView == null) {
			return -1;
		}

		return this.ttsWebView.moveToParagraphByIndex(index);
	}

	public BDBePubAccessbilitySelection MoveToSentence(BDB_SELECTION_MOVE_TYPE type, String direction) {
		if (ttsWebView == null) {
			return null;
		}

		return this.ttsWebView.moveToSentence(type, direction);
	}



	public void MoveToSpineFirstPage(int spineIdx) {
		if (spineIdx >= 0 && spineIdx < controller.GetContentFileCount()) {
			BDBWebView currentWebView = findWebViewBySpine(spineIdx);
			if (currentWebView != null) {
				setMainWebView(currentWebView);
				currentWebView.moveToFirstPage();
				
				int currentCfiPage = currentWebView.currentPage;
				
				if (bLoadFinished) {
					int page = getGlobalPageNumber(spineIdx, currentCfiPage);
					
					if (page != -1) {
						MoveToPage(page);
					}
				}
			} else {
				if (viewListener != null) {
					isPreparing = true;
					viewListener.OnPrepareContent() ;
				}	
				
				// After loading, the main view starts from page 1 of the spine.
				mainWebView.currentPage = 1;
		 		mainWebView.loadOrder  = BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;					
				
				loadHtmlWebView(mainWebView, spineIdx);
			}
		}
	}

} // class BDBePubView
