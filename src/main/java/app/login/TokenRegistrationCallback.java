package app.login;

import app.db.CommonUtil;
import util.DeviceUtil;
import kotlin.Unit;
import io.reactivex.functions.Function;

/**
 * In apply the fields are a LoginController, a user id and a company code. (The shrinker had merged
 * FirebaseMessaging's token-store lambda into this class; it stays in Firebase.)
 */
public final class TokenRegistrationCallback implements Function {
    public final Object owner;
    public final String id;
    public final Object extra;

    public TokenRegistrationCallback(Object obj, String str, Object obj2) {
        this.owner = obj;
        this.id = str;
        this.extra = obj2;
    }

    @Override
    public Object apply(Object obj) {
        LoginController loginController = (LoginController) this.owner;
        String str = this.id;
        String str2 = (String) this.extra;
        Unit unit = (Unit) obj;
        CommonUtil.checkParameterNotNull(loginController, "this$0");
        CommonUtil.checkParameterNotNull(str, "$id");
        CommonUtil.checkParameterNotNull(str2, "$cp");
        CommonUtil.checkParameterNotNull(unit, "it");
        DeviceUtil deviceUtil = DeviceUtil.INSTANCE;
        String deviceName = DeviceUtil.deviceName;
        CommonUtil.checkNotNullWithMessage(deviceName, "DeviceUtil.deviceName");
        // The device type is always the fixed string Android, and the device name must be
        // non-null.
        return loginController.login(str, str, str2, "Android", deviceName, DeviceUtil.getDeviceId());
    }
}
