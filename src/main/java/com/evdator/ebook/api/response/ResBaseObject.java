/*
 * Base response with a numeric result code and a message, whose isSuccess reads only the code.
 */
package com.evdator.ebook.api.response;

public class ResBaseObject {
    private int resultCode = -1;
    private String resultMessage;

    public final int getResultCode() {
        return this.resultCode;
    }

    public final String getResultMessage() {
        return this.resultMessage;
    }

    /**
     * Only a positive code counts as success: the -1 default and 0 both give false. Subclasses may
     * override this.
     */
    public boolean isSuccess() {
        return this.resultCode > 0;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
