/*
 * Continuation that inspects a finished task. If the task failed with a RemoteApiException, it
 * sets the operation's refreshing flag and invokes the operation again through the client,
 * returning the new task. Any other outcome, success included, passes the original task through
 * unchanged.
 */
package app.auth.internal;

import apiclient.RemoteApiException;
import tasks.EventPayload;
import tasks.ResultFunction;

public final class ResultChainer implements ResultFunction {

    public final AuthApiManager authClientBase;
    public final ApiCall apiCall;

    @Override
    public final Object chainResult(EventPayload task) {
        if (task.getException() instanceof RemoteApiException) {
            AuthClientBase client = this.authClientBase;
            // Assumes the stored call is an AnnotationClickListener; any other ApiCall type would
            // throw ClassCastException here.
            AnnotationClickListener operation = (AnnotationClickListener) this.apiCall;
            // Set before invoking, so the repeated call builds its remote step in refresh mode,
            // without the feature list.
            operation.refreshing = true;
            task = client.invoke(operation);
        }
        return task;
    }

    public ResultChainer(AuthApiManager authClientBase2, ApiCall apiCall2) {
        this.authClientBase = authClientBase2;
        this.apiCall = apiCall2;
    }
}
