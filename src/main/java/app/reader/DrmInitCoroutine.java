/*
 * Holds the body of the DRM set-up step. It gives the DRM helper the device ID, opens the book
 * with a content type chosen from mode, and turns the returned status into a result. Status 0
 * gives InitSuccess with the helper's root content path. Any other code gives InitError holding
 * that code. The body never suspends, so DeviceInfo.initContent calls invokeSuspend directly and
 * gets the result on the calling thread. invoke and create each build a fresh instance bound to a
 * completion, which the coroutine runtime needs before it starts the body.
 */
package app.reader;

import androidx.fragment.app.DrmContentType;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.lanbevia.UnDrmHelper;

import java.util.Objects;

@DebugMetadata(c = "com.lanbevia.DrmManager$initDrm$2", f = "DrmManager.kt", l = {}, m = "invokeSuspend")
public final class DrmInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DeviceInfo deviceInfo;
    public final UnDrmHelper drmHelper;
    public final String bookPath;
    public final int mode;

    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        Continuation completion = (Continuation) o1;
        DrmInitCoroutine copy = new DrmInitCoroutine(deviceInfo, drmHelper, bookPath, mode, completion);
        copy.scope = scope;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed Result passed in is rethrown here. DeviceInfo.initContent passes Unit, which
        // goes through.
        ResultKt.throwOnFailure(value);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Objects.requireNonNull(deviceInfo);
        drmHelper.setDeviceID(deviceInfo.deviceId);
        // The device ID must be set first, because it is set on the same helper that initBook uses
        // next.
        long initBook = drmHelper.initBook(bookPath, DrmContentType.forBookKind(mode), false, false);
        DeviceInfo.InitResult initResult;
        // Only an exact 0 counts as success, and every other status is kept as the error code.
        if (initBook == 0L) {
            String rootContentPath = drmHelper.getRootContentPath();
            Objects.requireNonNull(deviceInfo);
            initResult = new DeviceInfo.InitResult.InitSuccess(initBook, rootContentPath);
        } else {
            Objects.requireNonNull(deviceInfo);
            initResult = new DeviceInfo.InitResult.InitError(initBook, "error");
        }
        return initResult;
    }

    public DrmInitCoroutine(DeviceInfo deviceInfo, UnDrmHelper drmHelper, String bookPath, int mode, Continuation completion) {
        // The arity 2 matches the two arguments that invoke takes: scope and completion.
        super(2, completion);
        this.deviceInfo = deviceInfo;
        this.drmHelper = drmHelper;
        this.bookPath = bookPath;
        this.mode = mode;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        DrmInitCoroutine copy = new DrmInitCoroutine(deviceInfo, drmHelper, bookPath, mode, completion);
        // The scope is stored on the copy, and the copy is returned without being started.
        copy.scope = value;
        return (Continuation<Unit>) (Continuation) copy;
    }
}
