/*
 * Value object holding a required, non-blank API key. Equality and hashing depend only on that
 * key, and clone and copy each produce a new instance with the same key.
 */
package app.auth.internal;

import java.util.Arrays;

import checks.Checks;
import checks.ObjectUtils;
import results.ResultBuilder;

public final class ApiKey extends TimerSettingsFragment {
    public final String apiKey;

    public ApiKey(String apiKey2, ClientBuilder clientBuilder) {
        // Fails fast on a null or blank key, so every constructed instance carries usable text.
        Checks.checkHasText(apiKey2, "A valid API key must be provided");
        this.apiKey = apiKey2;
    }

    @Override
    public final Object clone() {
        ResultBuilder builder = new ResultBuilder(this.apiKey);
        return new ApiKey((String) builder.value, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.apiKey});
    }

    @Override
    public final TimerSettingsFragment copy() {
        // Returns a distinct ApiKey that is equal to this one under equals.
        return (ApiKey) clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        return ObjectUtils.equal(this.apiKey, ((ApiKey) obj).apiKey);
    }
}
