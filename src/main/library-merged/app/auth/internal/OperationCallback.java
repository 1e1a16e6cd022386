/*
 * Failure callback bound to one operation. It copies the returned credential and the two token
 * strings onto the operation, and notifies the listener of the status if one is set. It then marks
 * the operation completed and delivers the status with a null result.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

import credential.LoginCredential;
import session.ResultListener;

public final class OperationCallback extends BookRowHolder {
    public final AnnotationClickListener op;

    public final void onResult(Status status, LoginCredential credential, String str, String str2) {
        AnnotationClickListener op = this.op;
        op.credential = credential;
        op.accessToken = str;
        op.refreshToken = str2;
        ResultListener resultListener2 = op.listener;
        if (resultListener2 != null) {
            resultListener2.onStatus(status);
        }
        AnnotationClickListener op2 = this.op;
        op2.completed = true;
        op2.resultCallback.deliver(null, status);
    }

    public OperationCallback(AnnotationClickListener operation) {
        this.op = operation;
    }
}
