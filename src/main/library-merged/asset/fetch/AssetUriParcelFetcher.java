/*
 * Resolves a Uri to an AssetFileDescriptor through the ContentResolver and returns only its
 * ParcelFileDescriptor to Glide's LocalUriFetcher, which later hands the same object to close.
 */
package asset.fetch;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetUriParcelFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public ParcelFileDescriptor loadResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        AssetFileDescriptor assetFd = resolver.openAssetFileDescriptor(uri, "r");
        // A null result becomes a FileNotFoundException naming the Uri, so the failure reaches the
        // load callback.
        if (assetFd == null)
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        // The AssetFileDescriptor wrapper is not kept, so its start offset and declared length are
        // not passed on.
        return assetFd.getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    public AssetUriParcelFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
