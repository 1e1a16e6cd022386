package com.lanbevia.runaengine;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION;
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.data.BDBePubMultimediaItem;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.epub.BDBaPubController;
import com.lanbevia.runaengine.epub.BDBePubController;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.view.BDBWebView;
import java.io.File;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BDBePubView extends FrameLayout implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, IBDBWebViewListener {

    public int pageWidth = 0;
    public int pageHeight = 0;
    public Rect contentPadding = new Rect();
    public Hashtable<Integer, Integer> spineIndexMap;
    public BDBWebView mainWebView;
    public BDBWebView leftWebView;
    public BDBWebView rightWebView;
    public BDBePubController controller;
    public BDBePubViewConfig viewConfig;
    public IBDBePubViewListener viewListener;
    public Handler handler;
    public PointF lastTouchPoint;
    public float zoomScale;
    public Activity activity;
    public boolean bLoadFinished;
    public int selectMode;
    public boolean annotationsChanged;
    public ImageView endHandle;
    public String annotationIconName;
    public boolean isPaginated;
    public boolean isDragging;
    public boolean fixed;
    public float scaleFactor;
    public BDB_EPUB_MEMO_LOCATION memoLocation;
    public String customSelectionColor;
    public int customSelectionColorAlpha;
    public AccessibilityManager accessibilityManager;
    public boolean accessibilityEnabled;
    public BDBaPubController aPubController;
    public BDBAPub aPub;
    public Hashtable<String, BDBePubAnnotationItem> annotationsById;
    public Hashtable<String, BDBePubAnnotationItem> annotationItems;

    @Override
    public void bdbWEbViewMakeMultiMediaList(BDBWebView webView, JSONObject jsonParam) {

        try {
            if (jsonParam.has("media")) {
                JSONArray multiMediaList = jsonParam.getJSONArray("media");
                int m = multiMediaList.length();
                for (int j = 0; j < m; j++) {
                    JSONObject multiMediaItem = multiMediaList.getJSONObject(j);
                    BDBePubMultimediaItem pubMultimediaItem = new BDBePubMultimediaItem();
                    pubMultimediaItem.Type = multiMediaItem.getString("type");
                    pubMultimediaItem.Path = multiMediaItem.getString("src").trim();
                    pubMultimediaItem.Position = multiMediaItem.getString("pos");
                    pubMultimediaItem.Spine = webView.currentSpine;
                    pubMultimediaItem.Index = j;
                    pubMultimediaItem.IsPlay = false;
                    pubMultimediaItem.IsPlayNowView = false;
                    String fileName = pubMultimediaItem.Path;
                    fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
                    pubMultimediaItem.Filename = fileName;

                    if (viewConfig.mMultiMediaList.getItem(webView.currentSpine, j) == null) {
                        viewConfig.mMultiMediaList.setItem(pubMultimediaItem);
                    }

                }

                viewConfig.mMultiMediaList.Sort();
            }
        } catch (JSONException e) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, e.getMessage());
        }
    }

    @Override
    public void bdbWebViewBrowseWithLink(String link) {
        if (link.contains("runa://"))
            link = link.replace("runa://", "file://");

        Intent intent = null;
        if (isDragging && viewListener != null) {
            viewListener.OnStartBrowseWithLink(link);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(intent);
        }
    }

    @Override
    public void bdbWebViewCalSelection(final BDBWebView webView, final BDBePubAnnotationItem iBDBePubAnnotationItem) {
        try {

            if (bLoadFinished) {
                iBDBePubAnnotationItem.PageNo = getGlobalPage(webView.currentSpine, iBDBePubAnnotationItem._PageNo.get(0));
                for (int i = 0; i < iBDBePubAnnotationItem._Left.size(); i++) {
                    if (fixed) {
                        iBDBePubAnnotationItem._Top.set(i, (int) (iBDBePubAnnotationItem._Top
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem._Left.set(i, (int) (iBDBePubAnnotationItem._Left
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem._Height.set(i, (int) (iBDBePubAnnotationItem._Height
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem._Width.set(i, (int) (iBDBePubAnnotationItem._Width
                                .get(i) * scaleFactor));
                        iBDBePubAnnotationItem.Left.set(i, (pageWidth < iBDBePubAnnotationItem._Left.get(i)) ? iBDBePubAnnotationItem._Left.get(i) - ((iBDBePubAnnotationItem._PageNo
                                .get(i) - 1) * pageWidth) + contentPadding.left : iBDBePubAnnotationItem._Left
                                .get(i) + contentPadding.left);
                        iBDBePubAnnotationItem.Top.set(i, (pageHeight < iBDBePubAnnotationItem._Top.get(i)) ? iBDBePubAnnotationItem._Top.get(i) - ((iBDBePubAnnotationItem._PageNo
                                .get(i) - 1) * pageHeight) + contentPadding.top : iBDBePubAnnotationItem._Top
                                .get(i) + contentPadding.top);
                        iBDBePubAnnotationItem.Height.set(i, iBDBePubAnnotationItem._Height.get(i));
                        iBDBePubAnnotationItem.Width.set(i, iBDBePubAnnotationItem._Width.get(i));
                    } else {
                        if (viewConfig.getScrollMode() == BDB_SCROLL_MODE.VSCROLL) {
                            iBDBePubAnnotationItem._Top.set(i, (int) (iBDBePubAnnotationItem._Top
                                    .get(i) * mainWebView.getScale()));
                            iBDBePubAnnotationItem.Left.set(i, (pageWidth < iBDBePubAnnotationItem._Left.get(i)) ? iBDBePubAnnotationItem._Left.get(i) - ((iBDBePubAnnotationItem._PageNo
                                    .get(i) - 1) * pageWidth) + contentPadding.left : iBDBePubAnnotationItem._Left
                                    .get(i) + contentPadding.left);
                            iBDBePubAnnotationItem.Top.set(i, (pageHeight < iBDBePubAnnotationItem._Top.get(i)) ? iBDBePubAnnotationItem._Top.get(i) - ((iBDBePubAnnotationItem._PageNo
                                    .get(i) - 1) * pageHeight) + contentPadding.top : iBDBePubAnnotationItem._Top
                                    .get(i) + contentPadding.top);
                        } else {
                            if (!isDualPageActive()) {
                                iBDBePubAnnotationItem.Left.set(i, (pageWidth < iBDBePubAnnotationItem._Left.get(i)) ? iBDBePubAnnotationItem._Left.get(i) - ((iBDBePubAnnotationItem._PageNo
                                        .get(i) - 1) * pageWidth) + contentPadding.left : iBDBePubAnnotationItem._Left
                                        .get(i) + contentPadding.left);
                                iBDBePubAnnotationItem.Top.set(i, (pageHeight < iBDBePubAnnotationItem._Top.get(i)) ? iBDBePubAnnotationItem._Top.get(i) - ((iBDBePubAnnotationItem._PageNo
                                        .get(i) - 1) * pageHeight) + contentPadding.top : iBDBePubAnnotationItem._Top
                                        .get(i) + contentPadding.top);
                            } else {
                                // Two-page spread: place the position in the left or right half
                                if (getGlobalPage(webView.currentSpine, iBDBePubAnnotationItem._PageNo.get(i)) % 2 == 1) {
                                    if (iBDBePubAnnotationItem._Left.get(i) > pageWidth / 2) {
                                        if (iBDBePubAnnotationItem._Left.get(i)
                                                / (pageWidth / 2) >= iBDBePubAnnotationItem._PageNo
                                                .get(i) - 1) {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left.get(i)
                                                                    % (pageWidth / 2))
                                                                    + pageWidth
                                                                    / 2
                                                                    + contentPadding.left);
                                        } else {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left.get(i) % (pageWidth / 2))
                                                                    + contentPadding.left);
                                        }
                                    } else {
                                        iBDBePubAnnotationItem.Left.set(i, iBDBePubAnnotationItem._Left
                                                .get(i) + pageWidth / 2 + contentPadding.left);
                                    }
                                } else {
                                    if (iBDBePubAnnotationItem._Left.get(i) > pageWidth / 2) {
                                        if (iBDBePubAnnotationItem._Left.get(i)
                                                / (pageWidth / 2) > iBDBePubAnnotationItem._PageNo
                                                .get(i) - 1) {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left.get(i)
                                                                    % (pageWidth / 2))
                                                                    + pageWidth
                                                                    / 2
                                                                    + contentPadding.left);
                                        } else {
                                            iBDBePubAnnotationItem.Left
                                                    .set(i,
                                                            (iBDBePubAnnotationItem._Left
                                                                    .get(i) % (pageWidth / 2))
                                                                    + contentPadding.left);
                                        }
                                    } else {
                                        iBDBePubAnnotationItem.Left.set(i, iBDBePubAnnotationItem._Left
                                                .get(i) + contentPadding.left);
                                    }

                                }
                                iBDBePubAnnotationItem.Top
                                        .set(i,
                                                (pageHeight < iBDBePubAnnotationItem._Top
                                                        .get(i)) ? iBDBePubAnnotationItem._Top
                                                        .get(i)
                                                        - ((iBDBePubAnnotationItem._PageNo
                                                        .get(i) - 1) * pageHeight)
                                                        + contentPadding.top : iBDBePubAnnotationItem._Top
                                                        .get(i) + contentPadding.top);
                            }
                        }
                    }
                }
            }
            annotationItems.clear();

            if (customSelectionColor != null) {
                iBDBePubAnnotationItem.useCustomSelectionColor = true;
                iBDBePubAnnotationItem.color = customSelectionColor;
                iBDBePubAnnotationItem.selectionAlpha = customSelectionColorAlpha;
            }

            annotationItems.put(iBDBePubAnnotationItem.AnnotationId, iBDBePubAnnotationItem);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.postInvalidate();
                }
            });

        } catch (Exception ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }
    }

    @Override
    public void bdbWebViewChangeViewSize(float contentWidth, float contentHeight) {
        pageWidth = (int) contentWidth;
        pageHeight = (int) contentHeight;
    }

    @Override
    public void bdbWebViewClearSelection(final BDBWebView webView) {
        try {
            if (bLoadFinished) {
                annotationItems.clear();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.postInvalidate();
                    }
                });
            }
        } catch (Exception ex) {
            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
        }

    }

    @Override
    public BDBePubMultimediaItem bdbWebViewCurrentPlayingMultimediaItem() {
        BDBePubMultimediaItem multimediaItem = null;

        if (viewConfig != null) {
            if (viewConfig.mMultiMediaList != null) {
                multimediaItem = viewConfig.mMultiMediaList.getOnPlayingItem();
            }
        }
        return multimediaItem;
    }


    @Override
    public int bdbWebViewCurrentSelectMode() {
        return selectMode;
    }

    public void bdbWebViewDelAnnotation(BDBWebView webView, String annoId, int selectedSpineIndex) {

        if (viewListener != null)
            viewListener.OnAnnotationDeleted(selectedSpineIndex, annoId);
    }

    @Override
    public void bdbWebViewDidStartLoad(BDBWebView webView) {
    }

    @Override
    public boolean bdbWebViewEnableMoveToNextSpine(BDBWebView webView) {
        boolean ret = true;

        if (webView.currentSpine >= controller.GetContentFileCount() - 1) {
            ret = false;
            if (viewListener != null)
                viewListener.isLast();
        }

        return ret;
    }

    @Override
    public boolean bdbWebViewEnableMoveToPrevSpine(BDBWebView webView) {
        boolean ret = true;
        if (webView.currentSpine <= 0) {
            ret = false;
            if (viewListener != null)
                viewListener.isFirst();
        }
        return ret;
    }

    @Override
    public Hashtable<String, BDBePubAnnotationItem> bdbWebViewGetAnnotation() {
        return annotationsById;
    }

    @Override
    public String bdbWebViewGetFontColor() {
        return viewConfig.getFontColor();
    }

    @Override
    public BDB_EPUB_MEMO_LOCATION bdbWebViewGetMemoLocation() {
        return memoLocation;
    }

    @Override
    public int bdbWebViewGetMultimediaCount() {
        int size = 0;
        if (viewConfig != null) {
            if (viewConfig.mMultiMediaList != null) {
                size = viewConfig.mMultiMediaList.getList().size();
            }
        }
        return size;
    }

    @Override
    public BDBePubMultimediaItem bdbWebViewGetMultimediaItem(BDBWebView webView, int position) {
        BDBePubMultimediaItem multimediaItem = null;
        if (viewConfig != null) {
            if (viewConfig.mMultiMediaList != null) {
                multimediaItem = viewConfig.mMultiMediaList.getItem(webView.currentSpine, position);
            }
        }

        return multimediaItem;

    }

    @Override
    public String bdbWebViewGetResourceData(BDBWebView webView, String url) {

        String spineFile;
        int spineIndex;
        String rsrcPath;

        if (controller.Package.getHomePath().length() > 0) {

            spineFile = url;
            BDBLog.i("spineFile : " + spineFile);
            spineFile = spineFile.substring(controller.Package.getHomePath().length() + 1);

            spineIndex = getSpineIndexByHref(spineFile);
            int width = pageWidth;
            if (isDualPageActive())
                width = (int) (pageWidth / 2);
            if (spineIndex == webView.currentSpine) {
                rsrcPath = controller.MakePage(activity, spineIndex, viewConfig,
                        zoomScale, width, pageHeight, isPaginated, isFixed(),
                        viewConfig.getScrollMode(), webView.roleType);


                return rsrcPath;
            }

        }

        return "";

    }


    @Override
    public Hashtable<String, BDBePubAnnotationItem> bdbWebViewGetSelection() {

        return annotationItems;
    }

    @Override
    public void bdbWebViewInvalidate() {

        refreshWebViews();
    }



    @Override
    public void bdbWebViewMakeAnnotationList(final BDBWebView webView, final JSONArray param) {

        JSONArray positions;
        BDBePubAnnotationItem annotation;
        int positionLeft, positionTop, positionWidth, positionHeight, positionPageNo, res;

        for (int i = 0; i < param.length(); i++) {
            try {
                String annoId = param.getJSONObject(i).getString("id");
                annotation = annotationsById.get(annoId);
                res = param.getJSONObject(i).getInt("res");
                // Entries without a page are rejected here
                param.getJSONObject(i).getInt("page");


                if (annotation != null) {
                    annotation.clearLocation();
                    if (annotation.Version.equals("0")) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "(Recv) 3th Annotation Id : "
                                + annotation.AnnotationId + ", Res : " + res);
                        if (res < 0) {
                            annotationsById.remove(annoId);
                            if (viewListener != null) {
                                viewListener.OnXPathToCfiError(annoId);
                            }
                            continue;
                        }

                        String startPath = param.getJSONObject(i).getString("start");
                        String endPath = param.getJSONObject(i).getString("end");
                        annotation.Version = "1";
                        annotation.StartPosition = startPath;
                        annotation.EndPosition = endPath;

                        if (annotation.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {
                            annotation.SelectedText = param.getJSONObject(i).getString("text");
                            putIntegerAt(annotation._PageNo, 0, param.getJSONObject(i).
                                    getInt("page"));
                        } else {
                            positions = param.getJSONObject(i).getJSONArray("positions");
                            for (int j = 0; j < positions.length(); j++) {
                                positionLeft = positions.getJSONObject(j).getInt("left");
                                positionTop = positions.getJSONObject(j).getInt("top");
                                positionWidth = positions.getJSONObject(j).getInt("width");
                                positionHeight = positions.getJSONObject(j).getInt("height");
                                positionPageNo = positions.getJSONObject(j).getInt("pageNo");

                                if (fixed) {
                                    positionTop = (int) (scaleFactor * positionTop);
                                    positionWidth = (int) (scaleFactor * positionWidth);
                                    positionHeight = (int) (scaleFactor * positionHeight);
                                    positionLeft = (int) (scaleFactor * positionLeft);

                                }

                                putIntegerAt(annotation.Left, j, positionLeft);
                                putIntegerAt(annotation.Top, j, positionTop);
                                putIntegerAt(annotation.Width, j, positionWidth);
                                putIntegerAt(annotation.Height, j, positionHeight);
                                putIntegerAt(annotation._Left, j, positionLeft);
                                putIntegerAt(annotation._Top, j, positionTop);
                                putIntegerAt(annotation._Width, j, positionWidth);
                                putIntegerAt(annotation._Height, j, positionHeight);
                                putIntegerAt(annotation._PageNo, j, positionPageNo);
                            }
                        }
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "(Recv) 3th Annotation Id : "
                                + annotation.AnnotationId + ", ConvCfi : "
                                + annotation.StartPosition);

                    } else {
                        if (annotation.type == BDBEPUB_ANNOTATION_TYPE.BOOKMARK) {

                            Integer pageNo = param.getJSONObject(i).getInt("page");
                            putIntegerAt(annotation._PageNo, 0, pageNo);
                        } else {
                            positions = param.getJSONObject(i).getJSONArray("positions");

                            for (int j = 0; j < positions.length(); j++) {
                                positionLeft = positions.getJSONObject(j).getInt("left");
                                positionTop = positions.getJSONObject(j).getInt("top");
                                positionWidth = positions.getJSONObject(j).getInt("width");
                                positionHeight = positions.getJSONObject(j).getInt("height");
                                positionPageNo = positions.getJSONObject(j).getInt("pageNo");

                                if (fixed) {
                                    positionTop = (int) (scaleFactor * positionTop);
                                    positionWidth = (int) (scaleFactor * positionWidth);
                                    positionHeight = (int) (scaleFactor * positionHeight);
                                    positionLeft = (int) (scaleFactor * positionLeft);
                                }

                                putIntegerAt(annotation.Left, j, positionLeft);
                                putIntegerAt(annotation.Top, j, positionTop);
                                putIntegerAt(annotation.Width, j, positionWidth);
                                putIntegerAt(annotation.Height, j, positionHeight);
                                putIntegerAt(annotation._Left, j, positionLeft);
                                putIntegerAt(annotation._Top, j, positionTop);
                                putIntegerAt(annotation._Width, j, positionWidth);
                                putIntegerAt(annotation._Height, j, positionHeight);

                                putIntegerAt(annotation._PageNo, j, positionPageNo);
                            }
                        }

                    }
                    addAnnotation(webView, annotation, false, res);
                }
            } catch (JSONException ex) {
                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, ex.getMessage());
            }
        }
    }


    @Override
    public void bdbWebViewMakeToast(String param) {
        if (this.viewListener != null)
            this.viewListener.MakeToast(param);
    }

}
