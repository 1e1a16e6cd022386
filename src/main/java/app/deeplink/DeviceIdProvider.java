/*
 * Computes the device identifier that DeviceUtils caches lazily. The android_id setting becomes a
 * name-based UUID, which is passed to UnDrmHelper.GetEncInfo; its result is returned, or an empty
 * string if that is null.
 */
package app.deeplink;

import android.provider.Settings;

import com.lanbevia.UnDrmHelper;
import com.evdator.ebook.Evdator;

import java.nio.charset.Charset;
import java.util.UUID;

public final class DeviceIdProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final DeviceIdProvider instance = new DeviceIdProvider();

    @Override
    public String invoke() {
        DeviceUtils deviceUtils = DeviceUtils.instance;
        UnDrmHelper unDrmHelper = new UnDrmHelper(Evdator.getInstance());
        String string = Settings.Secure.getString(Evdator.getInstance().getContentResolver(), "android_id");
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = string.getBytes(charset);
        // nameUUIDFromBytes is deterministic, so the same android_id always gives the same UUID
        // string.
        String uuid = UUID.nameUUIDFromBytes(bytes).toString();
        String GetEncInfo = unDrmHelper.GetEncInfo(uuid);
        if (GetEncInfo == null) {
            GetEncInfo = "";
        }
        return GetEncInfo;
    }

    public DeviceIdProvider() {
        // The arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
