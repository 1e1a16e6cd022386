/*
 * Keeps the suspended state of BaseViewerViewModel.runChallengeTimer; on resumption it stores the
 * delivered value and calls runChallengeTimer again with itself, so that method can carry on where
 * it stopped.
 */
package app.listeners;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.common.BDBBaseViewerViewModel", f = "BDBBaseViewerViewModel.kt", l = {248}, m = "updateChallengeTime")
public final class UpdateChallengeTimeContinuation extends ContinuationImpl {
    // Slots where runChallengeTimer keeps its values across a suspension.
    public Object L$0;
    public Object L$1;
    // Suspension point to resume at.
    public int label;
    public Object result;
    public final BaseViewerViewModel this$0;

    // The continuation argument is the caller's, resumed once runChallengeTimer finishes.
    public UpdateChallengeTimeContinuation(BaseViewerViewModel baseViewerViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseViewerViewModel;
    }

    @Override // app.suspend.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so runChallengeTimer continues from label
        // instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runChallengeTimer(this);
    }
}
