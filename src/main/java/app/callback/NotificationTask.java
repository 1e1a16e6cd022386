/*
 * A Kotlin suspend lambda that sums up finished downloads in one notification message. It reads
 * DownloadManager.completedMap, which it shares with DownloadManager, counts entries with status 4
 * as successes and the rest as failures, and builds messages from string resources. It then passes
 * the message to AppGlobals.bdbListener, resets the manager's shared state once the manager is
 * empty, and emits DATA_CHANGED. AppGlobals.resources and AppGlobals.bdbListener must be set
 * before it runs.
 */
package app.callback;

import android.content.res.Resources;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function2;
import app.readingtime.BookEntry;
import app.readingtime.LoadEvent;
import kotlin.ResultKt;
import com.evdator.aladin.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.BDBDownloadManager$notification$1", f = "BDBDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class NotificationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // The scope is ignored; a fresh task runs invokeSuspend right away and returns Unit.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        NotificationTask task = new NotificationTask(continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming result holds a failure, it is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        Iterable<BookEntry> values = DownloadManager.completedMap.values();
        CommonUtil.checkNotNullExpressionValue(values, "data.values");
        // Each title starts empty and takes the first non-empty title of its group, because the
        // length check keeps it only while it is still empty.
        CharSequence failTitle = "";
        CharSequence successTitle = "";
        int successCount = 0;
        int failCount = 0;
        // Count finished and failed downloads, remembering the first title of each
        for (BookEntry bookEntry : values) {
            // Only status 4 counts as success; every other status counts as a failure.
            if (bookEntry.status == 4) {
                successCount++;
                if (successTitle.length() == 0) {
                    successTitle = bookEntry.title;
                }
            } else {
                failCount++;
                if (failTitle.length() == 0) {
                    failTitle = bookEntry.title;
                }
            }
        }
        String successMessage;
        // More than one success uses the plural string with the first title and the count, for
        // example ("A", 3). One or zero successes use the singular string, with an empty title
        // when there were none.
        if (successCount > 1) {
            Resources resources = AppGlobals.resources;
            if (resources != null) {
                successMessage = resources.getString(R.string.bdb_download_success_multi, successTitle, new Integer(successCount));
            } else {
                // A null resources object means the app was not set up yet, and throwLateinitError
                // reports the unset "res" value.
                CommonUtil.throwLateinitError("res");
                throw null;
            }
        } else {
            Resources resources2 = AppGlobals.resources;
            if (resources2 != null) {
                successMessage = resources2.getString(R.string.bdb_download_success, successTitle);
            } else {
                CommonUtil.throwLateinitError("res");
                throw null;
            }
        }
        CommonUtil.checkNotNullExpressionValue(successMessage, "if (successCount > 1) {\n\u2026ccessTitle)\n            }");
        String failMessage;
        if (failCount > 1) {
            Resources resources3 = AppGlobals.resources;
            if (resources3 != null) {
                failMessage = resources3.getString(R.string.bdb_download_fail_multi, failTitle, new Integer(failCount));
            } else {
                CommonUtil.throwLateinitError("res");
                throw null;
            }
        } else {
            Resources resources4 = AppGlobals.resources;
            if (resources4 != null) {
                failMessage = resources4.getString(R.string.bdb_download_fail, failTitle);
            } else {
                CommonUtil.throwLateinitError("res");
                throw null;
            }
        }
        CommonUtil.checkNotNullExpressionValue(failMessage, "if (failCount > 1) {\n   \u2026 failTitle)\n            }");
        // Both counts above zero: success text, a blank line, then failure text. Only successes:
        // the success text alone. Otherwise the failure text, which also covers an empty map with
        // both counts at zero.
        String message = successCount > 0 && failCount > 0 ? successMessage + "\n\n" + failMessage : successCount > 0 && failCount == 0 ? successMessage : failMessage;
        AppSettings bdbListener = AppGlobals.bdbListener;
        // The listener is checked after the text is built, so a missing listener fails through
        // throwLateinitError with no notification sent.
        if (bdbListener != null) {
            bdbListener.notifyDownload(message);
            // The map, the processing flag and activeCount are reset only when the manager reports
            // it is empty. The notification and the DATA_CHANGED event happen either way.
            if (DownloadManager.INSTANCE.isEmpty()) {
                DownloadManager.completedMap.clear();
                DownloadManager.processing = false;
                DownloadManager.activeCount = 0;
            }
            DownloadManager.stateSubject.onNext(LoadEvent.DATA_CHANGED);
            return Unit.INSTANCE;
        }
        CommonUtil.throwLateinitError("bdbListener");
        throw null;
    }

    public NotificationTask(Continuation<? super NotificationTask> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotificationTask((Continuation) continuation);
    }
}
