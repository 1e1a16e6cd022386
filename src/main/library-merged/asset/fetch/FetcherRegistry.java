/*
 * Keeps a map from data class to DataRewinder.Factory, plus one shared fallback factory whose
 * rewinders return the wrapped object unchanged.
 */
package asset.fetch;

import com.bumptech.glide.load.data.DataRewinder;

import java.util.HashMap;
import java.util.Map;

public class FetcherRegistry {

    /**
     * Starts empty, and nothing in this class adds entries.
     */
    public final Map<Class<?>, DataRewinder.Factory<?>> factories = new HashMap<>();

    public static final DataRewinder.Factory<?> EMPTY_FACTORY = new DataRewinder.Factory<Object>() {
        @Override
        public DataRewinder<Object> build(Object object) {
            return new EmptyFetcher(object);
        }

        @Override
        public Class<Object> getDataClass() {
            // The fallback is not tied to any single class, so asking it for a data class throws.
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    public static final class EmptyFetcher implements DataRewinder<Object> {

        public final Object data;

        public EmptyFetcher(Object data) {
            this.data = data;
        }

        public void cleanup() {
        }

        /**
         * Does no rewinding: it returns the object it was built with, and cleanup releases
         * nothing.
         */
        public Object rewindAndGet() {
            return data;
        }
    }
}
