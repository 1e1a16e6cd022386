/*
 * Opens a Uri for reading through the ContentResolver and hands Glide's LocalUriFetcher the
 * AssetFileDescriptor itself; close later releases that same descriptor.
 */
package asset.fetch;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher<AssetFileDescriptor> {

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A null descriptor from the resolver becomes a FileNotFoundException naming the Uri, so
        // the load fails with a cause instead of producing null.
        if (descriptor == null)
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        return descriptor;
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
