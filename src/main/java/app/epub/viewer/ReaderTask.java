package app.epub.viewer;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.common.BDBApacheLang;
import com.lanbevia.runaengine.common.BDBLog;
import com.lanbevia.runaengine.data.AVDTTSText;
import com.lanbevia.runaengine.view.BDBWebView;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;

import java.io.File;
import java.util.Set;

import app.db.CommonUtil;
import app.epub.SearchFragmentArgs;
import components.CachedSetHolder;
import inject.ValueSupplier;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of several small jobs chosen by taskId; what payload and argument must hold depends on
 * that id, and any id other than 0 to 3 takes the default branch.
 */
public final class ReaderTask implements Runnable {
    public final int taskId;
    public final Object payload;
    public final Object argument;

    /**
     * The argument order differs from the field order: obj becomes payload, obj2 becomes argument,
     * and i becomes taskId.
     */
    public ReaderTask(Object obj, Object obj2, int i) {
        this.taskId = i;
        this.payload = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                AVDTTSText tpt = (AVDTTSText) this.payload;
                EpubViewModel this$0 = (EpubViewModel) this.argument;
                CommonUtil.checkParameterNotNull(tpt, "$tpt");
                CommonUtil.checkParameterNotNull(this$0, "this$0");
                // The highlight is drawn only when the draw type is exactly "Y". If the view model
                // has no epubView yet, the task does nothing.
                if (tpt.getDrawType().equals("Y")) {
                    BDBePubView bDBePubView = this$0.epubView;
                    if (bDBePubView != null) {
                        bDBePubView.AVDTTSHightlightWithIndex(tpt.getStartCfi(), this$0.ttsIndex, this$0.highlightColor, Boolean.valueOf(true));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                BDBWebView.JsBridge this$02 = (BDBWebView.JsBridge) this.payload;
                String $returnVal = (String) this.argument;
                BDBWebView bDBWebView = this$02.webView;
                JSONArray jSONArray = null;
                try {
                    // pageFinishTime is only re-marked while logging is on, so each logged time
                    // counts from the previous log point.
                    if (BDBLog.isEnableLog) {
                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "[" + bDBWebView.currentSpine + "]JS 로딩 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageFinishTime));
                        bDBWebView.pageFinishTime = System.currentTimeMillis();
                    }
                    // The file at _basePath is removed before the result is parsed. A failed
                    // delete is only logged, and parsing goes on.
                    if (BDBApacheLang.isNotEmpty(bDBWebView._basePath)) {
                        File orgFile = new File(bDBWebView._basePath);
                        if (orgFile.exists()) {
                            if (!orgFile.delete()) {
                                BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "org file delete error");
                            }
                        }
                    }
                    // The script result arrives with its quotes escaped as \", and they must be
                    // unescaped before it parses as JSON.
                    $returnVal = $returnVal.replace("\\\"", "\"");
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "return val = " + $returnVal);
                    jSONArray = new JSONArray($returnVal);
                    // Element 0 must hold "total" as a numeric string. A missing key or a
                    // non-number throws, and that is caught below, so numberOfPages keeps its old
                    // value.
                    bDBWebView.numberOfPages = Integer.parseInt(jSONArray.getJSONObject(0).getString("total"));
                    if (bDBWebView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_SEARCH) {
                        if (BDBLog.isEnableLog) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, "[" + bDBWebView.currentSpine + "]검색 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageFinishTime));
                            bDBWebView.pageFinishTime = System.currentTimeMillis();
                        }
                    } else if (bDBWebView.roleType == BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_PREVIEW) {
                        if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX) {
                            // Once the page count is known, any pending move is carried out, and
                            // loadOrder is then cleared so it runs only once.
                            bDBWebView.moveToPage(bDBWebView.currentPage);
                        } else if (bDBWebView.loadOrder != BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT) {
                            if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR) {
                                bDBWebView.moveToAnchor(bDBWebView.moveAnchor);
                            } else if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI) {
                                bDBWebView.moveToCFI(bDBWebView.moveCFI);
                            }
                        } else {
                            // For a percent order, currentPage has to be computed from the percent
                            // before the move.
                            bDBWebView.setPageFromPercent();
                            bDBWebView.moveToPage(bDBWebView.currentPage);
                        }
                        bDBWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;
                    } else {
                        JSONObject tocs;
                        JSONArray anns;
                        // The extra result objects are read only when the array has more than the
                        // count entry. Fixed layout reads indices 1 to 6, and reflowable reads 1
                        // to 9 plus an optional 10.
                        if (jSONArray.length() > 1) {
                            JSONObject anchors;
                            if (bDBWebView.fixedLayout) {
                                tocs = jSONArray.getJSONObject(1);
                                JSONObject jSONObject = jSONArray.getJSONObject(2);
                                anchors = jSONArray.getJSONObject(3);
                                JSONObject size = jSONArray.getJSONObject(4);
                                JSONObject imgs = jSONArray.getJSONObject(5);
                                JSONObject multimedias = jSONArray.getJSONObject(6);
                                JSONArray tocsArray = tocs.getJSONArray("tocs");
                                anns = jSONObject.getJSONArray("annos");
                                if (size.has("width")) {
                                    float width = (float) size.getInt("width");
                                    float height = (float) size.getInt("height");
                                    // fit the page into the view by the smaller of the two scale ratios
                                    float f = ((float) bDBWebView.contentWidth) / width < ((float) bDBWebView.contentHeight) / height ? ((float) bDBWebView.contentWidth) / width : ((float) bDBWebView.contentHeight) / height;
                                    // For example, a 1080x1920 view and a 1200x1600 page give
                                    // ratios 0.9 and 1.2. The factor is 0.9, and the scaled page
                                    // is 1080x1440.
                                    bDBWebView.scaleFactor = f;
                                    if (bDBWebView.listener != null) {
                                        bDBWebView.listener.bdbWebViewChangeViewSize(width * f, height * f);
                                    }
                                }
                                if (bDBWebView.listener != null) {
                                    bDBWebView.listener.bdbWebViewMakedTocJSON(bDBWebView, tocsArray);
                                    bDBWebView.listener.bdbWebViewMakedAnchorList(bDBWebView, anchors);
                                    bDBWebView.listener.bdbWebViewMakedImgList(bDBWebView, imgs);
                                    bDBWebView.listener.bdbWebViewMakeAnnotationList(bDBWebView, anns);
                                    bDBWebView.listener.bdbWEbViewMakeMultiMediaList(bDBWebView, multimedias);
                                }
                            } else {
                                tocs = jSONArray.getJSONObject(1);
                                JSONObject annos = jSONArray.getJSONObject(2);
                                JSONObject videos = jSONArray.getJSONObject(3);
                                anchors = jSONArray.getJSONObject(4);
                                JSONObject imgs2 = jSONArray.getJSONObject(5);
                                JSONObject tables = jSONArray.getJSONObject(6);
                                JSONObject maths = jSONArray.getJSONObject(7);
                                JSONObject paperPages = jSONArray.getJSONObject(8);
                                JSONObject paragraphs = jSONArray.getJSONObject(9);
                                JSONArray tocsArray2 = tocs.getJSONArray("tocs");
                                anns = annos.getJSONArray("annos");
                                if (bDBWebView.listener != null) {
                                    bDBWebView.listener.bdbWebViewMakedTocJSON(bDBWebView, tocsArray2);
                                    bDBWebView.listener.bdbWebViewMakedAnchorList(bDBWebView, anchors);
                                    bDBWebView.listener.bdbWebViewMakedImgList(bDBWebView, imgs2);
                                    bDBWebView.listener.bdbWebViewMakedTableList(bDBWebView, tables);
                                    bDBWebView.listener.bdbWebViewMakedMathList(bDBWebView, maths);
                                    bDBWebView.listener.bdbWebViewMakedPaperPageList(bDBWebView, paperPages);
                                    bDBWebView.listener.bdbWebViewMakedParagraphList(bDBWebView, paragraphs);
                                    bDBWebView.listener.bdbWEbViewMakeMultiMediaList(bDBWebView, videos);
                                    bDBWebView.listener.bdbWebViewMakeAnnotationList(bDBWebView, anns);
                                }
                                // Index 10, when present, carries the last read position. A
                                // "xpathtocfi" value of 0 means the position could be turned into
                                // a CFI to move to. Any other value drops the pending move.
                                if (jSONArray.length() > 10) {
                                    JSONObject lastReadInfo = jSONArray.getJSONObject(10);
                                    BDBWebView.BDBWEBVIEW_LOAD_ORDER order;
                                    if (Integer.parseInt(lastReadInfo.getString("xpathtocfi")) == 0) {
                                        bDBWebView.moveCFI = lastReadInfo.getString("cfi");
                                        order = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI;
                                    } else {
                                        BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, "Last Read Position Convert Failed");
                                        order = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;
                                    }
                                    bDBWebView.loadOrder = order;
                                }
                            }
                        }
                        // With no pages, the SMIL parse and the pending move are both skipped, and
                        // loadOrder stays set.
                        if (bDBWebView.numberOfPages < 1) {
                            BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, "InitResult failed, Spine : " + bDBWebView.currentSpine + ", Total :" + bDBWebView.numberOfPages);
                        } else {
                            if (bDBWebView.listener != null) {
                                bDBWebView.listener.bdbWebViewSmilInitPageParse(bDBWebView);
                            }
                            if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PAGEINDEX) {
                                bDBWebView.moveToPage(bDBWebView.currentPage);
                            } else if (bDBWebView.loadOrder != BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_PERCENT) {
                                if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_ANCHOR) {
                                    bDBWebView.moveToAnchor(bDBWebView.moveAnchor);
                                } else if (bDBWebView.loadOrder == BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_CFI) {
                                    bDBWebView.moveToCFI(bDBWebView.moveCFI);
                                }
                            } else {
                                bDBWebView.setPageFromPercent();
                                bDBWebView.moveToPage(bDBWebView.currentPage);
                            }
                            bDBWebView.loadOrder = BDBWebView.BDBWEBVIEW_LOAD_ORDER.BDBWEBVIEW_LOAD_ORDER_NONE;
                        }
                    }
                } catch (Exception e) {
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_WARNING, e.getMessage());
                }
                // This block and the finish callback run whether or not parsing threw, so
                // listeners always hear that loading ended.
                if (BDBLog.isEnableLog) {
                    String $errorMsg = "[" + bDBWebView.currentSpine + "]데이터 처리 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageFinishTime);
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, $errorMsg);
                    $errorMsg = "[" + bDBWebView.currentSpine + "]파일 처리 완료시간 : " + BDBLog.getDebugExecLogTime(bDBWebView.pageStartTime);
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_INFO, $errorMsg);
                }
                if (bDBWebView.listener != null) {
                    bDBWebView.listener.bdbWebViewDidFinishLoad(bDBWebView);
                    return;
                }
                return;
            }
            case 2: {
                WebView this$03 = (WebView) this.payload;
                String $javascript = (String) this.argument;
                // The script's result is discarded because no callback is given.
                this$03.evaluateJavascript($javascript, null);
                return;
            }
            case 3: {
                EpubSearchMetaFragment this$04 = (EpubSearchMetaFragment) this.payload;
                Bundle $it = (Bundle) this.argument;
                CommonUtil.checkParameterNotNull(this$04, "this$0");
                CommonUtil.checkParameterNotNull($it, "$it");
                EditText editText = this$04.getBinding().searchInput;
                // The class loader is set before any value is read from the bundle.
                $it.setClassLoader(SearchFragmentArgs.class.getClassLoader());
                if ($it.containsKey("searchType")) {
                    // searchType is read, but its value is not used.
                    $it.getInt("searchType");
                }
                // A missing "searchText" key leaves the input empty. A key that is present with a
                // null value throws instead.
                String searchText = "";
                if ($it.containsKey("searchText")) {
                    String string = $it.getString("searchText");
                    if (string != null) {
                        searchText = string;
                    } else {
                        throw new IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.");
                    }
                }
                editText.setText(searchText);
                // The click comes after setText, so the search runs on the text just filled in.
                this$04.getBinding().searchButton.performClick();
                return;
            }
            default: {
                CachedSetHolder setHolder = (CachedSetHolder) this.payload;
                ValueSupplier valueSupplier = (ValueSupplier) this.argument;
                // Locking on the holder makes the null check and the add atomic with respect to
                // other code that locks the same holder.
                synchronized (setHolder) {
                    // until the value set exists the supplier itself is queued, afterwards its value is added
                    Object next = valueSupplier;
                    Set target;
                    if (setHolder.values == null) {
                        target = setHolder.pendingSuppliers;
                    } else {
                        target = setHolder.values;
                        // get() is called while the lock is still held.
                        next = valueSupplier.get();
                    }
                    target.add(next);
                }
                return;
            }
        }
    }
}
