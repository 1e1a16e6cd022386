package app.reader;

import android.content.Context;

import com.lanbevia.UnDrmHelper;

import app.db.CommonUtil;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Device binding info (using device ID)
 */
public final class DeviceInfo {

    public final String deviceId;

    public DeviceInfo(Context context, String deviceId) {
        super();
        CommonUtil.checkParameterNotNull(deviceId, "deviceId");
        this.deviceId = deviceId;
    }

    /**
     * Opens an EPUB book's content through the DRM client (DrmManager.initDrm's step, run by the
     * caller on an IO thread): success with the content root, or the client's error code.
     */
    public final InitResult initContent(UnDrmHelper drmHelper, String bookPath) {
        return (InitResult) new DrmInitCoroutine(this, drmHelper, bookPath, 0, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Result of initializing DRM for a book
     */

    public static abstract class InitResult {

        public InitResult(DefaultConstructorMarker marker) {
        }

        public InitResult() {
        }

        public static final class InitSuccess extends InitResult {
            public final String rootPath;

            public InitSuccess(long code, String rootPath) {
                super();
                this.rootPath = rootPath;
            }
        }

        public static final class InitError extends InitResult {
            public final long code;
            public final Object error;

            public InitError(long code, Object error) {
                super();
                this.code = code;
                this.error = error;
            }
        }

    }
}
