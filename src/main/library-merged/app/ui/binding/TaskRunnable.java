/*
 * Packs several unrelated deferred tasks into one Runnable: kind picks the task, and two untyped
 * payloads are cast to whatever that task needs. Kind 0 records a CPU sample, 1 hands an event to
 * a measurement service, and 2 resolves a value into an AtomicReference and wakes its waiters.
 * Kind 3 queues a runnable on a measurement service, and 4 runs a continuation and chains its
 * result. The constructor that takes a TokenRefresher and a string sets kind 5, which falls to the
 * default branch and starts an access-token refresh for the app named by the string. Callers must
 * pair each kind with payloads of the matching types, because a mismatch throws ClassCastException
 * only when run() executes.
 */
package app.ui.binding;

import app.auth.internal.AuthApiManager;
import app.auth.internal.AuthOperation;
import app.auth.internal.GetAccessTokenOperation;
import app.auth.refresh.TokenRefresher;
import app.auth.token.TokenResponse;
import app.auth.user.AuthCallback;
import app.auth.user.AuthUser;
import app.callbacks.IndexedCallback;
import app.common.Checks;
import app.core.AppInstance;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementEvent;
import app.measurement.MeasurementService;
import app.measurement.MetadataStore;
import app.measurement.ServiceRunner;
import providers.SharedState;
import app.measurement.ValueResolver;
import app.tasks.ContinuationFailure;
import app.tasks.ContinuationListener;
import app.tasks.PendingResult;
import app.tasks.PendingResultImpl;
import app.tasks.ResultExecutors;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * Kinds 0 to 4 pick their own branch, and any other value, including the 5 set by the token
     * constructor, runs the default branch.
     */
    public final int kind;
    public final Object payloadA;
    public final Object payloadB;

    public TaskRunnable(Object partsA, Object partsB, int kind) {
        this.kind = kind;
        payloadA = partsA;
        payloadB = partsB;
    }

    /**
     * Takes payloadB before payloadA, the reverse order of the first constructor.
     */
    public TaskRunnable(Object partsB, Object partsA, int kind, android.support.v4.media.a_2 ibs) {
        this.kind = kind;
        payloadB = partsB;
        payloadA = partsA;
    }

    public TaskRunnable(TokenRefresher presObj, String val) {
        this.kind = 5;
        this.payloadB = presObj;
        // The string is validated before it is stored, because the default branch uses it as an
        // app name.
        Checks.requireText(val);
        this.payloadA = val;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CpuMetricsCollector tempObj = (CpuMetricsCollector) payloadA;
                CpuReading ref = tempObj.buildCpuMetric((TraceTimer) payloadB);
                // A null sample is dropped and not queued.
                if (ref != null) {
                    tempObj.readings.add(ref);
                }
                break;
            case 1:
                ServiceRunner newRef = (ServiceRunner) payloadB;
                // The service is prepared before it handles the event.
                newRef.service.prepare();
                MeasurementEvent tempRef = (MeasurementEvent) payloadA;
                newRef.service.handle(tempRef);
                return;
            case 2:
                // Holding the reference's monitor is required for notify, which would otherwise
                // throw IllegalMonitorStateException. The finally block wakes waiters even if
                // resolution throws.
                synchronized ((AtomicReference) payloadA) {
                    try {
                        ValueResolver nfSvr = ((MeasurementContext) payloadB).resolver();
                        MetadataStore dc = ((MeasurementContext) payloadB).metadata();
                        // The metadata store is checked as initialized before its key is read.
                        dc.checkInitialized();
                        ((AtomicReference) payloadA).set(
                                nfSvr.resolve(
                                        dc.key,
                                        SharedState.defaultFlag)
                        );
                    } finally {
                        ((AtomicReference) payloadA).notify();
                    }
                }
                break;
            case 3:
                MeasurementService svc = (MeasurementService) payloadA;
                Runnable runnable = (Runnable) payloadB;
                svc.enter();
                svc.checkState();
                // The pending list is created on the first queued task.
                if (svc.pendingTasks == null) {
                    svc.pendingTasks = new ArrayList<>();
                }
                svc.pendingTasks.add(runnable);
                svc.exit();
                break;

            case 4: {
                PendingResult continuationResult;
                ContinuationListener entry = (ContinuationListener) payloadB;
                PendingResultImpl continuationSource = entry.result;
                try {
                    // payloadA is the earlier result, and it is passed to the continuation as its
                    // input.
                    continuationResult = (PendingResult) entry.continuation.then(
                            (PendingResult) payloadA
                    );
                } catch (ContinuationFailure evx) {
                    // A ContinuationFailure is unwrapped when its cause is an Exception, so the
                    // caller sees the original error. Otherwise the failure itself is recorded.
                    if (evx.getCause() instanceof Exception) {
                        continuationSource.setException((Exception) evx.getCause());
                    } else {
                        continuationSource.setException(evx);
                    }
                    return;
                } catch (Exception res) {
                    continuationSource.setException(res);
                    return;
                }

                // A continuation must return a result. When it does, entry is registered for
                // success, failure and cancel on the chain executor.
                if (continuationResult == null) {
                    Exception cause = new NullPointerException("Continuation returned null");
                    entry.result.setException(cause);
                } else {
                    Executor executor = ResultExecutors.chainExecutor;
                    continuationResult.addSuccessListener(executor, entry);
                    continuationResult.addFailureListener(executor, entry);
                    continuationResult.addCancelListener(executor, entry);
                }
                break;
            }


            default:
                // Looks up the auth instance for the named app. When it has no current user,
                // nothing happens.
                FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.forName((String) payloadA));
                AuthUser user = auth.f;
                if (user != null) {
                    TokenResponse tokenResponse = user.tokenResponse();
                    tokenResponse.expiry.longValue();
                    tokenResponse.issuedAt.longValue();

                    System.currentTimeMillis();

                    String refreshToken = tokenResponse.refreshToken;
                    AppInstance app = auth.a;
                    AuthCallback authCallback = new AuthCallback(auth);
                    AuthApiManager apiManager = auth.e;
                    Objects.requireNonNull(apiManager);

                    // Builds an access-token request from the stored refresh token and binds the
                    // app, the user and one callback object, which serves as both callback and
                    // handler.
                    AuthOperation operation = new GetAccessTokenOperation(refreshToken);
                    operation.setApp(app);
                    operation.setUser(user);
                    operation.setCallback(authCallback);
                    operation.handler = authCallback;

                    PendingResult[] futurePayload = {null};
                    // The operation is prepared, then submitted, and the pending result is kept in
                    // a one-element array.
                    futurePayload[0] = apiManager.submit(apiManager.prepare(operation), operation);

                    TokenRefresher.logger.log("Token refreshing started");

                    // A failure callback of kind 8 that wraps this runnable is attached to the
                    // submitted result. The cast assumes that submit returns a PendingResultImpl.
                    IndexedCallback callback = new IndexedCallback(this, 8);
                    PendingResultImpl dvdTask = (PendingResultImpl) futurePayload[0];
                    dvdTask.addFailureCallback(ResultExecutors.callbackExecutor, callback);
                }
        }
    }
}
