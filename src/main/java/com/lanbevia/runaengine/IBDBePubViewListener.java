package com.lanbevia.runaengine;

import com.lanbevia.runaengine.data.BDBePubAnchor;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMenuType;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBePubPackage;

import java.util.List;

public interface IBDBePubViewListener {
  /**
   * 오류 여부를 알려주는 콜백
   *
   * @param result
   *            오류라면 {@code true}
   * @param contentType
   *             "mp3", "mpeg", "jpeg", "gif", "png", "smil", "xmlxhtml", "x-dtbop+xml", "svg", "otf", "ttf" 등을 사용한다.
   */
  void OnReadyContent(boolean result, String contentType);

  void OnPrepareContent();

  /**
   * epub config를 읽어서 오류가 발생했거나 config를 알려 줄때 불린다.
   */
  void OnReadConfigFinished(BDBePubViewConfig viewConfig);

  /**
   * 책 목차 위치를 알려주는 콜백
   */
  void OnGotoPage(String toc, String nav);

  /**
   * 책 페이지 조판이 시작을 알려주는 콜백
   */
  void OnPageCalcStart();

  /**
   * 책 페이지 조판 정보의 변경을 알려주는 콜백
   *
   * @param currentPage
   *            현재 페이지
   * @param numberOfPages
   *            전체 페이지
   */
  void OnPageCalcStatus(int currentPage, int numberOfPages);

  /**
   * 책 페이지 조판이 완료됐음을 알려주는 콜백
   *
   * @param currentPage
   *            현재 페이지
   * @param numberOfPages
   *            전체 페이지
   */
  void OnPageCalcEnd(int currentPage, int numberOfPages);

  /**
   * 책 페이지가 1쪽 넘어갈때 불린다.
   *
   * @param currentPage
   *            현재 페이지
   */
  void OnPageChanged(int currentPage, int leftCurrentPage, int rightCurrentPage);

  // DUAL일때 좌/우로 이동하는경우 불린다.
  void OnDualPageChanged(int currentPage, int previousPage, int nextPage, int sourcePageIndex, int nextPageIndex);

  /**
   * 책 페이지가 1쪽 넘어갈때 불린다.
   */
  void OnNextPage(boolean withAnchor);

  /**
   * 책 페이지 뒤로 넘어갈때 불린다.
   */
  void OnPreviousPage(boolean withAnchor);

  /**
   * 책의 맨 끝에 와서 넘어갈 페이지가 없을때 불린다.
   */
  void onBookEnd();

  /**
   * 책을 처음부터 읽을때 불린다.
   */
  void isFirst();

  /**
   * 책의 맨 끝에 도달했을때 불린다.
   */
  void isLast();

  /**
   * 텍스트 검색이 시작될때 불린다.
   */
  void OnSearchStart();

  /**
   * 텍스트 검색 정보의 변경을 알려주는 콜백
   *
   * @param currentPage
   *            현재 페이지
   */
  void OnSearchStatus(int rid, int currentPage, Object info);

  /**
   * 텍스트 검색이 끝났을때 불린다.
   */
  void OnSearchEnd();

  /**
   * TTS 시작 페이지와 끝 페이지에 도달했을때 알려주는 콜백
   *
   * @param isFirst
   *            시작 페이지라면
   * @param isLast
   *            끝 페이지라면
   */
  void OnEndPageForTTS(boolean isFirst, boolean isLast);
  void OnEndedMultiMedia(BDBePubMultimediaItem currentItem);

  /**
   * 문장 타입니의 TTS 요청을 핸들러에 알려주는 콜백
   *
   * @param nextSentence
   *            다음 읽을 문장
   */
  void OnGetSentenceForTTS(String nextSentence);

  /**
   * 유저가 북마크를 한 상태이면 true
   */
  void OnBookmarkExist(boolean result);

  /**
   * 북마크의 정보를 알려주는 콜백
   */
  void OnGetBookmarkInfo(BDBePubAnnotationItem bookmarkItem);

  /**
   * 메뉴가 보여졌을 때 알려주는 콜백
   */
  void OnShowMenu();

  /**
   * 메뉴가 선택되었을 때 알려 주는 콜백
   *
   * @param menuType
   *            선택된 아이템 {@link BDBePubMenuType}
   * @param position
   *            현재 페이지
   * @param selectedSentence
   *            선택된 텍스트 문장
   * @param startXPath
   *            선택된 시작 위치
   * @param endXPath
   *            선택된 끝 위치
   */
  void OnSelectionData(BDBePubMenuType menuType, int position, String selectedSentence, String startAnchor, String endAnchor,
                       int startOffset, String startXPath, int endOffset, String endXPath, int startScrollMargin, int endScrollMargin,
                       int startX, int startY);
  void OnDragSelecttion(BDBePubAnnotationItem item, int startLine, int endLine, int startCol, int endCol);

  /**
   * 문장 선택 결과를 알려주는 콜백
   *
   * @param path
   *            문장이 위치한 스파인
   */
  void FindSentenceByIdNSelectionResult(int path);

  /**
   * 타이핑 오류에 대한 결과를 알려주는 콜백
   *
   */
  void OnTypingErrorReportMenuSelected(String id, String start, String selectedStr);

  /**
   * 어노테이션 정보를 알려주는 콜백
   */
  void OnAnnotationData(BDBePubAnnotationItem annotationItem);

  /**
   * epub 파일 오류를 알려 주는 콜백
   */
  void OnFileError();

  void fileOrderingFinished();

  /**
   * 하이라이팅된 문장에 대한 ON 처리를 알려주는 콜백
   *
   * @param startAnchorId
   *            하이라이트 시작 위치
   */
  void HighlightOnResult(int startAnchorId);

  /**
   * 하이라이팅된 문장에 대한 OFF 처리를 알려주는 콜벡
   *
   * @param startAnchorId
   *            하이라이트 시작 위치
   */
  void HighlightOffResult(int startAnchorId);

  void MakeToast(String msg);

  public void OnAnnotationCreated(int newSpinePosition, BDBePubAnnotationItem annotationItem);
  public void OnAnnotationUpdated(int position, BDBePubAnnotationItem data);
  public void OnAnnotationDeleted(int position, String annotId);
  public void OnAnnotatioColorChange(String annotId, String colorStr);
  public void OnAnnotationSelected(BDBePubMenuType menuType, String annotId, int startX, int startY, String selectedText);

  public void OnSelectionStart();
  public void OnSelectImage(String name);

  public void OnCurrentEpubPosition(BDBePubPosition pos);
  public void OnAnchorFired(BDBePubAnchor anchor, boolean snapToPage);
  public void OnGetLastCfi(String location);
  public void OnXPathToCfiError(String locationAnchor);

	void setFixed(boolean isFixed);

	public void OnStartBrowseWithLink(String link);

  public void onChangedBrightness(float value);

  public void onConfigurationChanged(BDBePubPackage.CONTENT_ORIENTATION orientation);

  public void onCheckPlayStateMedia(List<BDBePubMultimediaItem> list);
	public void onVideoShowLnk(String link);
	public void OnStartMultiMedia(BDBePubMultimediaItem item);
	public void OnPausedMultiMedia(BDBePubMultimediaItem item);
	public void OnMultimediaTimeUpdate(BDBePubMultimediaItem item);
	public void onMediaFullScreen(boolean fixed);

}
