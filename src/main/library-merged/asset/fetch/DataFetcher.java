/*
 * Contract for loading one piece of data: loadData reports a result or failure to a DataCallback,
 * cleanup releases it, and the two getters describe it.
 */
package asset.fetch;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {

    void loadData(Priority priority, DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
