/*
 * Base that requires only getMethodName; unlike ReqBaseObject it adds no device or trace data.
 */
package com.evdator.ebook.api.request;

public abstract class ReqBukersBaseObject {
    public abstract String getMethodName();
}
