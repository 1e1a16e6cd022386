/*
 * Holds one user's reading records as a list of ReadList entries plus a user number, all through
 * plain getters and setters with no validation. A fresh instance has an empty list, user number 0,
 * and empty strings in each entry's text fields.
 */
package com.evdator.ebook.api.response;

import java.util.ArrayList;

public final class ResEbookReadList extends ResBaseObject {

    /**
     * Starts as an empty list, so getSetList returns non-null until setSetList is handed null. The
     * setter keeps the caller's list object itself, so later changes to that list show here.
     */
    private ArrayList<ReadList> setList = new ArrayList<>();
    private int userNo;

    final public ArrayList<ReadList> getSetList() {
        return setList;
    }

    final public int getUserNo() {
        return userNo;
    }

    final public void setSetList(ArrayList<ReadList> setList) {
        this.setList = setList;
    }

    final public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    /**
     * Static nested, so entries can be created without an outer instance. Its int fields start at
     * 0 and its string fields at "".
     */
    public static final class ReadList {

        private String ebookId = "";
        private int finishRead;
        private int finishReadCount;
        private String finishReadDate = "";
        private int lastReadPercent;
        private int seq;

        final public String getEbookId() {
            return ebookId;
        }

        final public int getFinishRead() {
            return finishRead;
        }

        final public int getFinishReadCount() {
            return finishReadCount;
        }

        final public String getFinishReadDate() {
            return finishReadDate;
        }

        final public int getLastReadPercent() {
            return lastReadPercent;
        }

        final public int getSeq() {
            return seq;
        }

        final public void setEbookId(String ebookId) {
            this.ebookId = ebookId;
        }

        final public void setFinishRead(int finishRead) {
            this.finishRead = finishRead;
        }

        final public void setFinishReadCount(int finishReadCount) {
            this.finishReadCount = finishReadCount;
        }

        final public void setFinishReadDate(String finishReadDate) {
            this.finishReadDate = finishReadDate;
        }

        final public void setLastReadPercent(int lastReadPercent) {
            this.lastReadPercent = lastReadPercent;
        }

        final public void setSeq(int seq) {
            this.seq = seq;
        }

    }

}
