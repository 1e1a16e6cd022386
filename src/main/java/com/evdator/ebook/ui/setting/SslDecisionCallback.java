/*
 * Turns a yes/no decision into the outcome of a WebView SSL error: true proceeds and false
 * cancels. A null handler makes either choice a no-op, and the result is Unit.
 */
package com.evdator.ebook.ui.setting;

import android.webkit.SslErrorHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SslDecisionCallback extends Lambda implements Function1 {
    public final SslErrorHandler handler;

    @Override
    public Object invoke(Object isProceed) {
        SslErrorHandler sslErrorHander;
        // The argument is unboxed as Boolean, so a null or non-Boolean value throws instead of
        // choosing either outcome.
        if ((Boolean) isProceed) {
            sslErrorHander = this.handler;
            if (sslErrorHander != null) {
                sslErrorHander.proceed();
            }
        } else {
            sslErrorHander = this.handler;
            if (sslErrorHander != null) {
                sslErrorHander.cancel();
            }
        }

        return Unit.INSTANCE;
    }

    public SslDecisionCallback(SslErrorHandler handler) {
        super(1);
        this.handler = handler;
    }
}
