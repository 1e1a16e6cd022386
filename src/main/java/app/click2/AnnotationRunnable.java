package app.click2;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.view.BDBWebView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import events.Publication;
import events.Subscriber;

import java.util.Map;

/**
 * `type` fixes the field contents: 0 JsBridge and BDBePubAnnotationItem; 1 JobInfoSchedulerService
 * and JobParameters; any other value Map.Entry with a Subscriber key, and Publication.
 */
public final class AnnotationRunnable implements Runnable {
    public final Object context;
    public final int type;
    public final Object webView;

    public AnnotationRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.context = obj;
        this.webView = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BDBWebView.JsBridge bridge = (BDBWebView.JsBridge) this.context;
                BDBePubAnnotationItem item = (BDBePubAnnotationItem) this.webView;
                BDBWebView view = bridge.webView;
                view.listener.bdbWebViewCalSelection(view, item);
                return;
            }
            case 1: {
                JobService service = (JobInfoSchedulerService) this.context;
                JobParameters params = (JobParameters) this.webView;
                // false means the job is not rescheduled.
                service.jobFinished(params, false);
                return;
            }
            default: {
                // Only the entry's key is used.
                Map.Entry entry = (Map.Entry) this.context;
                Publication publication = (Publication) this.webView;
                ((Subscriber) entry.getKey()).deliver(publication);
                return;
            }
        }
    }
}
