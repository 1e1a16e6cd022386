/*
 * Loads one asset as a type chosen by a subclass and reports it through a DataCallback. loadData
 * opens the asset synchronously through openData and keeps the result so that cleanup can later
 * pass it to close. cancel has nothing to stop because no work outlives loadData.
 */
package asset.fetch;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;

import java.io.IOException;

import com.bumptech.glide.load.DataSource;

public abstract class AssetPathFetcher<T> implements DataFetcher<T> {

    public final String assetPath;
    public final AssetManager assetManager;
    public T data;

    public AssetPathFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super T> callback) {
        T result;
        try {
            result = openData(assetManager, assetPath);
            // Stored only on success, so cleanup after a failed load finds null and does nothing.
            data = result;
        } catch (IOException e) {
            // Logging depends on the tag's debug level, but the failure is always passed to the
            // callback.
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(result);
    }

    @Override
    public void cleanup() {
        T data = this.data;
        if (data == null)
            return;
        try {
            close(data);
        } catch (IOException ignored) {
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public abstract T openData(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void close(T data) throws IOException;
}
