/*
 * Holds the reply to an update check: a list of UpdateCheck entries plus a result code and a
 * result message. Unlike the other responses here, no field has a default, so each getter returns
 * null until its setter has run.
 */
package com.evdator.ebook.api.response;

import java.util.List;

public final class ResUpdateCheck extends ResBaseObject {
    private List<UpdateCheck> List;
    private Integer result;
    private String resultMsg;

    public final List<UpdateCheck> getList() {
        return this.List;
    }

    public final Integer getResult() {
        return this.result;
    }

    public final String getResultMsg() {
        return this.resultMsg;
    }

    public final void setList(List<UpdateCheck> list) {
        this.List = list;
    }

    public final void setResult(Integer num) {
        this.result = num;
    }

    public final void setResultMsg(String str) {
        this.resultMsg = str;
    }
}
