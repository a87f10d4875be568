package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A class for opening a {@link AssetFileDescriptor} from a Uri pointing to a local asset that can use a
 * {@link android.content.ContentResolver#openAssetFileDescriptor(android.net.Uri, String)} to open the file descriptor.
 */
public final class AssetFileDescriptorLoader extends UriLoader<AssetFileDescriptor> {
    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public AssetFileDescriptor openDescriptor(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return descriptor;
    }

    @Override
    public void closeDescriptor(AssetFileDescriptor descriptor) throws IOException {
        descriptor.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
