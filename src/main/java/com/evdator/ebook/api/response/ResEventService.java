/*
 * Carries a message, a result and a total as boxed values. Every field starts null, so callers
 * unboxing getResult or getTotal must handle an unset value.
 */
package com.evdator.ebook.api.response;

public final class ResEventService  extends ResBaseObject {

    private String message;
    private Integer result;
    private Integer total;

    final public String getMessage() {
        return this.message;
    }

    final public Integer getResult() {
        return this.result;
    }

    final public Integer getTotal() {
        return this.total;
    }

    final public void setMessage(String message) {
        this.message = message;
    }

    final public void setResult(Integer result) {
        this.result = result;
    }

    final public void setTotal(Integer total) {
        this.total = total;
    }

}
