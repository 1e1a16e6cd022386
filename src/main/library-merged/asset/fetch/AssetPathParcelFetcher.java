/*
 * Opens an asset as a ParcelFileDescriptor through AssetManager.openFd; an asset that cannot be
 * opened this way raises an IOException, which AssetPathFetcher passes to onLoadFailed.
 */
package asset.fetch;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class AssetPathParcelFetcher extends AssetPathFetcher<ParcelFileDescriptor> {

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ParcelFileDescriptor openData(AssetManager assetManager, String assetPath) throws IOException {
        // Only the ParcelFileDescriptor is kept, and close releases it.
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    public AssetPathParcelFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }
}
