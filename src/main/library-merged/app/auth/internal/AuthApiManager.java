/*
 * Client that turns a backend user response into a session object and runs a setup task on a
 * single background worker. The constructor stores the context and key, then calls startAuthFuture
 * and keeps the returned future. chainCall attaches a ResultChainer to a task so that a remote
 * failure can be retried through this same client.
 */
package app.auth.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppInstance;
import protocol.ReportItemBaseBinding;
import protocol.UserResponse;
import session.ProviderInfo;
import session.SessionInfo;
import session.SessionMetadata;
import tasks.EventPayload;
import app.util.ImageLoader;

public final class AuthApiManager extends AuthClientBase<ApiKey> {
    public final Context context;
    public final ApiKey apiKey;
    public final Future<AuthFuture<ApiKey>> authFuture;

    /**
     * Builds a SessionInfo whose provider list starts with an entry made from the response itself
     * under a fixed provider name, followed by one entry per provider in the response. A null or
     * empty provider list leaves only that first entry; for example, two providers give a list of
     * three.
     */
    public static SessionInfo buildUserInfo(AppInstance firebaseApp, UserResponse userResponse) {
        // Both arguments are required, and a null throws NullPointerException with the message
        // shown.
        Objects.requireNonNull(firebaseApp, "null reference");
        Objects.requireNonNull(userResponse, "null reference");
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new ProviderInfo(userResponse, "firebase"));
        List<ReportItemBaseBinding> list = userResponse.info.providers;
        if (list != null && !list.isEmpty()) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                arrayList.add(new ProviderInfo(list.get(i2)));
            }
        }
        SessionInfo momentUser = new SessionInfo(firebaseApp, arrayList);
        momentUser.metadata = new SessionMetadata(userResponse.lastSignInTimestamp, userResponse.creationTimestamp);
        momentUser.isAnonymous = userResponse.isAnonymous;
        momentUser.tokenFlag = userResponse.tokenFlag;
        momentUser.setUserProfile(ImageLoader.parse(userResponse.profileData));
        return momentUser;
    }

    @Override
    public final Future<AuthFuture<ApiKey>> startAuthFuture() {
        // When called from the constructor the final field is not yet assigned, so this branch is
        // skipped and a new task is started.
        if (this.authFuture != null) {
            return this.authFuture;
        }
        Context context2 = this.context;
        ApiKey apiKey2 = this.apiKey;
        BookListEvent authFutureTasker = new BookListEvent(apiKey2, context2);
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        // One core thread, one maximum thread and an unbounded queue, so submitted tasks run one
        // at a time in order. The 60-second keep-alive with core timeout lets the idle thread
        // exit.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), defaultThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from resizing or reconfiguring the pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor).submit(authFutureTasker);
    }

    public AuthApiManager(Context context2, ApiKey apiKey2) {
        this.context = context2;
        this.apiKey = apiKey2;
        this.authFuture = startAuthFuture();
    }

    public final <ResultT> EventPayload<ResultT> chainCall(EventPayload<ResultT> task, ApiCall<AppPreferences, ResultT> apiCall) {
        return task.then(new ResultChainer(this, apiCall));
    }
}
