/*
 * Runs one of two deferred actions chosen by type. It either reports a calculated annotation
 * selection to the listener of the bridge's web view, or tells a job service that a job has
 * finished. Any other type value makes run do nothing.
 */
package app.click2;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.lanbevia.runaengine.view.BDBWebView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Map;

/**
 * `type` fixes the field contents: 0 JsBridge and BDBePubAnnotationItem; 1 JobInfoSchedulerService
 * and JobParameters.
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
                // Passes the web view itself along with the item. The view's listener must be
                // non-null or this call throws.
                view.listener.bdbWebViewCalSelection(view, item);
                return;
            }
            case 1: {
                JobService service = (JobInfoSchedulerService) this.context;
                JobParameters params = (JobParameters) this.webView;
                // The false argument tells the service the job needs no rescheduling. params must
                // be the parameters the job was started with.
                service.jobFinished(params, false);
                return;
            }
        }
    }
}
