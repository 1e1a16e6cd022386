/*
 * Holds a download outcome: an Info object, an int result and a message. These start as a new
 * Info, -1 and empty text, and toString joins result and message.
 */
package com.evdator.ebook.api.response;

import com.evdator.ebook.api.Info;

import app.db.CommonUtil;

public final class ResDonload extends ResBaseObject {
    private Info info = new Info();
    private String message = "";
    private int result = -1;

    public final Info getInfo() {
        return this.info;
    }

    public final void setInfo(Info info) {
        CommonUtil.checkParameterNotNull(info, "<set-?>");
        this.info = info;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        CommonUtil.checkParameterNotNull(message, "<set-?>");
        this.message = message;
    }

    @Override
    public String toString() {
        // Example: result 0 and message OK give [0]OK, while a fresh object gives [-1].
        return "[" + this.result + "]" + this.message;
    }
}
