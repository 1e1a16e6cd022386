package app.reader;

import android.content.Context;

import app.db.CommonUtil;
import app.view.DefaultConstructorMarker;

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
