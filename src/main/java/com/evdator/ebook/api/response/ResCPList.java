/*
 * Models a nested response that carries per-ebook sync records. The outer object holds a list of
 * AnnotateEbookInfo.EbookList entries. Each entry bundles a last-read position, status entries,
 * memos, highlights, bookmarks and a SyncUnidocsPdf record, alongside reading counters.
 * AnnotateEbookInfo also carries account, device and trace fields and a second EbookList list that
 * is separate from the outer one. Every nested type is a non-static inner class, so an
 * AnnotateEbookInfo can only be built through a ResCPList instance, and each of its member types
 * only through an AnnotateEbookInfo instance. Beyond accessors, the only logic is an
 * enclosing-instance check in each inner constructor and a syncType default of 1 in five of them.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

import app.db.CommonUtil;

/**
 * Extends ResBukersBaseObject, unlike the ResBaseObject parent of the other response classes here,
 * so any shared fields or behaviour come from that base rather than from this class.
 */
public final class ResCPList extends ResBukersBaseObject {
    /**
     * Null until setSyncEbookList is called, so callers must check for null before iterating.
     * Elements are the inner EbookList type, so each one was created through some
     * AnnotateEbookInfo instance.
     */
    private ArrayList<AnnotateEbookInfo.EbookList> syncEbookList;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this response.
     */
    public final ArrayList<AnnotateEbookInfo.EbookList> getSyncEbookList() {
        return this.syncEbookList;
    }

    /**
     * Keeps the caller's list by reference and runs no null check, unlike the setters in
     * ResDeviceList; passing null puts the field back to its unset state.
     */
    public final void setSyncEbookList(ArrayList<AnnotateEbookInfo.EbookList> syncEbookList) {
        this.syncEbookList = syncEbookList;
    }

    /**
     * Non-static inner class: it is created as response.new AnnotateEbookInfo() on an existing
     * ResCPList, and its own nested types in turn need an AnnotateEbookInfo instance. Besides the
     * record types, it groups userId, password, storeId, code, ebook, a resultCode/resultMessage
     * pair, one Device, a deviceList string, trace data and a second syncEbookList.
     */
    public final class AnnotateEbookInfo {
        /**
         * All eleven fields start null; no field has a default and the setters below do no
         * validation.
         */
        private String code;
        private Device deviceInfo;
        /**
         * A single String, not a collection of Device objects; nothing here parses it or relates
         * it to deviceInfo.
         */
        private String deviceList;
        private String ebook;
        private String password;
        private String resultCode;
        private String resultMessage;
        private String storeId;
        /**
         * Independent of the outer ResCPList.syncEbookList field; filling one leaves the other
         * unchanged.
         */
        private ArrayList<EbookList> syncEbookList;
        /**
         * trace and deviceInfo are null on a new object, so code reading getTrace() or
         * getDeviceInfo() must handle null.
         */
        private TraceInfo trace;
        private String userId;

        public AnnotateEbookInfo() {
            // Hands the enclosing ResCPList to CommonUtil.checkParameterNotNull under the label
            // this$0; every nested constructor below repeats this with AnnotateEbookInfo.this.
            CommonUtil.checkParameterNotNull(ResCPList.this, "this$0");
        }

        /**
         * Single device record stored in deviceInfo. Its resultCode and resultMessage are separate
         * from the pair on AnnotateEbookInfo, so a caller must read whichever pair was filled. It
         * is created from an AnnotateEbookInfo instance, for example info.new Device().
         */
        public final class Device {
            private String deviceId;
            private String deviceName;
            private String deviceType;
            private String resultCode;
            private String resultMessage;
            private String status;

            /**
             * No defaults are set: all six String fields, including status, start null.
             */
            public Device() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
            }

            public final String getResultCode() {
                return this.resultCode;
            }

            public final void setResultCode(String resultCode) {
                this.resultCode = resultCode;
            }

            public final String getStatus() {
                return this.status;
            }

            public final void setStatus(String status) {
                this.status = status;
            }

            public final String getDeviceId() {
                return this.deviceId;
            }

            public final void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public final String getResultMessage() {
                return this.resultMessage;
            }

            public final void setResultMessage(String resultMessage) {
                this.resultMessage = resultMessage;
            }

            public final String getDeviceName() {
                return this.deviceName;
            }

            public final void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public final String getDeviceType() {
                return this.deviceType;
            }

            public final void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }
        }

        /**
         * Status record held in EbookList.syncStatusList. Unlike the other record types, it has no
         * syncType field and its constructor sets nothing, so syncTypeCd and lastUpdateSeq start
         * at 0 and the strings start null.
         */
        public final class StatusList {
            /**
             * The only field here whose name starts with an upper-case letter. Its accessors are
             * still getLastUpdateDeviceName and setLastUpdateDeviceName, so anything matching by
             * exact field name sees LastUpdateDeviceName.
             */
            private String LastUpdateDeviceName;
            private String lastUpdateDate;
            private String lastUpdateDeviceId;
            /**
             * A plain int cannot tell an unset value from a received 0; the same holds for every
             * int field in these record types.
             */
            private int lastUpdateSeq;
            private int syncTypeCd;

            public StatusList() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
            }

            public final String getLastUpdateDate() {
                return this.lastUpdateDate;
            }

            public final void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public final String getLastUpdateDeviceId() {
                return this.lastUpdateDeviceId;
            }

            public final void setLastUpdateDeviceId(String lastUpdateDeviceId) {
                this.lastUpdateDeviceId = lastUpdateDeviceId;
            }

            public final String getLastUpdateDeviceName() {
                return this.LastUpdateDeviceName;
            }

            public final void setLastUpdateDeviceName(String lastUpdateDeviceName) {
                this.LastUpdateDeviceName = lastUpdateDeviceName;
            }

            public final int getLastUpdateSeq() {
                return this.lastUpdateSeq;
            }

            public final void setLastUpdateSeq(int lastUpdateSeq) {
                this.lastUpdateSeq = lastUpdateSeq;
            }

            public final int getSyncTypeCd() {
                return this.syncTypeCd;
            }

            public final void setSyncTypeCd(int syncTypeCd) {
                this.syncTypeCd = syncTypeCd;
            }
        }

        /**
         * Last-read position for one ebook, kept in EbookList.syncLastpage: chapterNo plus a
         * startPath and startOffset point, with seq, ebookSeq, regDt and statusCd alongside. It
         * has no end point, unlike the highlight and memo records.
         */
        public final class Lastpage {
            private int chapterNo;
            private int ebookSeq;
            private String regDt;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            private int syncType;

            public Lastpage() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
                // syncType is the only field given a starting value. A new Lastpage reports 1
                // until setSyncType changes it, while seq, ebookSeq, chapterNo and startOffset
                // read 0 and the strings read null.
                this.syncType = 1;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * One synchronised ebook entry, identified by ebookId and seq. Its int fields favor,
         * finishRead, finishReadCount and lastReadPercent hold reading state. Its object and list
         * fields attach the last-read position, status records, memos, highlights, bookmarks and a
         * SyncUnidocsPdf record. The constructor sets no defaults, so every list is null until a
         * setter supplies one.
         */
        public final class EbookList {
            private String ebookId;
            private int favor;
            private int finishRead;
            private int finishReadCount;
            private String finishReadDate;
            /**
             * Stored as given: nothing here clamps it to a percentage range, so a value outside 0
             * to 100 passes through unchanged.
             */
            private int lastReadPercent;
            private String lastUpdateDate;
            /**
             * regDt and lastUpdateDate are plain strings; no date format is parsed or checked in
             * this class.
             */
            private String regDt;
            private int seq;
            private String statusCd;
            /**
             * Despite the List suffix in its element type name, each element of syncBookmarkList
             * is one SyncBookmarkList record; syncHighlightList, syncMemoList and syncStatusList
             * follow the same pattern.
             */
            private ArrayList<SyncBookmarkList> syncBookmarkList;
            private ArrayList<SyncHighlightList> syncHighlightList;
            /**
             * One Lastpage object rather than a list; null until setSyncLastpage is called.
             */
            private Lastpage syncLastpage;
            private ArrayList<SyncMemoList> syncMemoList;
            private ArrayList<StatusList> syncStatusList;
            /**
             * One SyncUnidocsPdf object; null until setSyncUnidocsPdf is called.
             */
            private SyncUnidocsPdf syncUnidocsPdf;

            public EbookList() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
            }

            /**
             * statusCd is a String here and in the record types, while StatusList uses the int
             * syncTypeCd; no code in this file links the two.
             */
            public final String getStatusCd() {
                return this.statusCd;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final String getEbookId() {
                return this.ebookId;
            }

            public final void setEbookId(String ebookId) {
                this.ebookId = ebookId;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final String getLastUpdateDate() {
                return this.lastUpdateDate;
            }

            public final void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public final int getLastReadPercent() {
                return this.lastReadPercent;
            }

            public final void setLastReadPercent(int lastReadPercent) {
                this.lastReadPercent = lastReadPercent;
            }

            public final int getFavor() {
                return this.favor;
            }

            public final void setFavor(int favor) {
                this.favor = favor;
            }

            public final int getFinishRead() {
                return this.finishRead;
            }

            public final void setFinishRead(int finishRead) {
                this.finishRead = finishRead;
            }

            public final int getFinishReadCount() {
                return this.finishReadCount;
            }

            public final void setFinishReadCount(int finishReadCount) {
                this.finishReadCount = finishReadCount;
            }

            public final String getFinishReadDate() {
                return this.finishReadDate;
            }

            public final void setFinishReadDate(String finishReadDate) {
                this.finishReadDate = finishReadDate;
            }

            public final SyncUnidocsPdf getSyncUnidocsPdf() {
                return this.syncUnidocsPdf;
            }

            public final void setSyncUnidocsPdf(SyncUnidocsPdf syncUnidocsPdf) {
                this.syncUnidocsPdf = syncUnidocsPdf;
            }

            public final Lastpage getSyncLastpage() {
                return this.syncLastpage;
            }

            /**
             * Stores the given Lastpage in syncLastpage by reference. It may come from any
             * AnnotateEbookInfo, not necessarily the one that created this entry.
             */
            public final void setSyncLastpage(Lastpage lastpage) {
                this.syncLastpage = lastpage;
            }

            /**
             * Returns the live list or null. The memo, highlight and bookmark getters below behave
             * the same way, so callers must null-check before iterating.
             */
            public final ArrayList<StatusList> getSyncStatusList() {
                return this.syncStatusList;
            }

            public final void setSyncStatusList(ArrayList<StatusList> syncStatusList) {
                this.syncStatusList = syncStatusList;
            }

            public final ArrayList<SyncMemoList> getSyncMemoList() {
                return this.syncMemoList;
            }

            public final void setSyncMemoList(ArrayList<SyncMemoList> syncMemoList) {
                this.syncMemoList = syncMemoList;
            }

            public final ArrayList<SyncHighlightList> getSyncHighlightList() {
                return this.syncHighlightList;
            }

            public final void setSyncHighlightList(ArrayList<SyncHighlightList> syncHighlightList) {
                this.syncHighlightList = syncHighlightList;
            }

            public final ArrayList<SyncBookmarkList> getSyncBookmarkList() {
                return this.syncBookmarkList;
            }

            public final void setSyncBookmarkList(ArrayList<SyncBookmarkList> syncBookmarkList) {
                this.syncBookmarkList = syncBookmarkList;
            }
        }

        /**
         * Record with a free-text message and no position fields, stored singly in
         * EbookList.syncUnidocsPdf. It shares seq, ebookSeq, regDt, statusCd and syncType with the
         * other record types.
         */
        public final class SyncUnidocsPdf {
            private int ebookSeq;
            private String message;
            private String regDt;
            private int seq;
            private String statusCd;
            private int syncType;

            public SyncUnidocsPdf() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
                // Matches the syncType default of Lastpage, SyncHighlightList, SyncMemoList and
                // SyncBookmarkList; StatusList and EbookList have no syncType field.
                this.syncType = 1;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final String getMessage() {
                return this.message;
            }

            public final void setMessage(String message) {
                this.message = message;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Highlighted range within chapterNo: a start point startPath/startOffset and an end point
         * endPath/endOffset, plus the selectedText, a backColor string and pagePercent. Start and
         * end are stored as given, with no ordering between them enforced here.
         */
        public final class SyncHighlightList {
            private String backColor;
            private int chapterNo;
            private int ebookSeq;
            /**
             * endOffset pairs with endPath the way startOffset pairs with startPath; both offsets
             * are ints starting at 0.
             */
            private int endOffset;
            private String endPath;
            private int pagePercent;
            private String regDt;
            private String selectedText;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            private int syncType;

            public SyncHighlightList() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
                // As in Lastpage, syncType starts at 1 and everything else at 0 or null.
                this.syncType = 1;
            }

            public final String getBackColor() {
                return this.backColor;
            }

            public final void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final int getEndOffset() {
                return this.endOffset;
            }

            public final void setEndOffset(int endOffset) {
                this.endOffset = endOffset;
            }

            public final String getEndPath() {
                return this.endPath;
            }

            public final void setEndPath(String endPath) {
                this.endPath = endPath;
            }

            public final int getPagePercent() {
                return this.pagePercent;
            }

            public final void setPagePercent(int pagePercent) {
                this.pagePercent = pagePercent;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final String getSelectedText() {
                return this.selectedText;
            }

            public final void setSelectedText(String selectedText) {
                this.selectedText = selectedText;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Has the same range, text, colour and bookkeeping fields as SyncHighlightList, plus a
         * memo string. The two classes share no parent, so code converting between them must copy
         * each field separately.
         */
        public final class SyncMemoList {
            private String backColor;
            private int chapterNo;
            private int ebookSeq;
            private int endOffset;
            private String endPath;
            private String memo;
            private int pagePercent;
            private String regDt;
            private String selectedText;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            private int syncType;

            public SyncMemoList() {
                // syncType defaults to 1 here, as in SyncHighlightList.
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
                this.syncType = 1;
            }

            public final String getBackColor() {
                return this.backColor;
            }

            public final void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public final String getMemo() {
                return this.memo;
            }

            public final void setMemo(String memo) {
                this.memo = memo;
            }

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final int getEndOffset() {
                return this.endOffset;
            }

            public final void setEndOffset(int endOffset) {
                this.endOffset = endOffset;
            }

            public final String getEndPath() {
                return this.endPath;
            }

            public final void setEndPath(String endPath) {
                this.endPath = endPath;
            }

            public final int getPagePercent() {
                return this.pagePercent;
            }

            public final void setPagePercent(int pagePercent) {
                this.pagePercent = pagePercent;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final String getSelectedText() {
                return this.selectedText;
            }

            public final void setSelectedText(String selectedText) {
                this.selectedText = selectedText;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Bookmark at a single point: startPath and startOffset within chapterNo, with pagePercent
         * and a memo string that starts null. Unlike SyncHighlightList and SyncMemoList, it has no
         * end point, selected text or colour.
         */
        public final class SyncBookmarkList {
            private int chapterNo;
            private int ebookSeq;
            private String memo;
            private int pagePercent;
            private String regDt;
            private int seq;
            private int startOffset;
            private String startPath;
            private String statusCd;
            private int syncType;

            public SyncBookmarkList() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
                this.syncType = 1;
            }

            public final String getRegDt() {
                return this.regDt;
            }

            public final void setRegDt(String regDt) {
                this.regDt = regDt;
            }

            public final int getPagePercent() {
                return this.pagePercent;
            }

            public final void setPagePercent(int pagePercent) {
                this.pagePercent = pagePercent;
            }

            public final int getSeq() {
                return this.seq;
            }

            public final void setSeq(int seq) {
                this.seq = seq;
            }

            public final String getStartPath() {
                return this.startPath;
            }

            public final void setStartPath(String startPath) {
                this.startPath = startPath;
            }

            public final String getMemo() {
                return this.memo;
            }

            public final void setMemo(String memo) {
                this.memo = memo;
            }

            public final String getStatusCd() {
                return this.statusCd;
            }

            public final void setStatusCd(String statusCd) {
                this.statusCd = statusCd;
            }

            public final int getChapterNo() {
                return this.chapterNo;
            }

            public final void setChapterNo(int chapterNo) {
                this.chapterNo = chapterNo;
            }

            public final int getEbookSeq() {
                return this.ebookSeq;
            }

            public final void setEbookSeq(int ebookSeq) {
                this.ebookSeq = ebookSeq;
            }

            public final int getStartOffset() {
                return this.startOffset;
            }

            public final void setStartOffset(int startOffset) {
                this.startOffset = startOffset;
            }

            public final int getSyncType() {
                return this.syncType;
            }

            public final void setSyncType(int syncType) {
                this.syncType = syncType;
            }
        }

        /**
         * Client environment strings (applicationVersion, deviceModel, osVersion, packageName),
         * all null until set; one instance is held in AnnotateEbookInfo.trace.
         */
        public final class TraceInfo {
            private String applicationVersion;
            private String deviceModel;
            private String osVersion;
            private String packageName;

            public TraceInfo() {
                CommonUtil.checkParameterNotNull(AnnotateEbookInfo.this, "this$0");
            }

            public final String getDeviceModel() {
                return this.deviceModel;
            }

            public final void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public final String getApplicationVersion() {
                return this.applicationVersion;
            }

            public final void setApplicationVersion(String applicationVersion) {
                this.applicationVersion = applicationVersion;
            }

            public final String getOsVersion() {
                return this.osVersion;
            }

            public final void setOsVersion(String osVersion) {
                this.osVersion = osVersion;
            }

            public final String getPackageName() {
                return this.packageName;
            }

            public final void setPackageName(String packageName) {
                this.packageName = packageName;
            }
        }

        /**
         * AnnotateEbookInfo's own accessors follow. None of them copies or null-checks its
         * argument, unlike the setters in ResDeviceList and ResEbookAppLogin.
         */
        public final String getResultCode() {
            return this.resultCode;
        }

        public final void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final String getCode() {
            return this.code;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final String getPassword() {
            return this.password;
        }

        public final void setPassword(String password) {
            this.password = password;
        }

        public final String getResultMessage() {
            return this.resultMessage;
        }

        public final void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        public final String getEbook() {
            return this.ebook;
        }

        public final void setEbook(String ebook) {
            this.ebook = ebook;
        }

        public final String getStoreId() {
            return this.storeId;
        }

        public final void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public final Device getDeviceInfo() {
            return this.deviceInfo;
        }

        /**
         * Stores the given Device in deviceInfo by reference; the Device may have been created
         * from a different AnnotateEbookInfo instance.
         */
        public final void setDeviceInfo(Device device) {
            this.deviceInfo = device;
        }

        public final String getDeviceList() {
            return this.deviceList;
        }

        public final void setDeviceList(String deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * Returns this object's own list, not the outer ResCPList.syncEbookList.
         */
        public final ArrayList<EbookList> getSyncEbookList() {
            return this.syncEbookList;
        }

        public final void setSyncEbookList(ArrayList<EbookList> syncEbookList) {
            this.syncEbookList = syncEbookList;
        }

        public final TraceInfo getTrace() {
            return this.trace;
        }

        /**
         * Stores the argument in the trace field by reference.
         */
        public final void setTrace(TraceInfo traceInfo) {
            this.trace = traceInfo;
        }
    }
}
