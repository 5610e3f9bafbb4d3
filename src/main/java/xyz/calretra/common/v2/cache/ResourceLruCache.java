package xyz.calretra.common.v2.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Resource cache of 50 MB a folder, one folder per model under the app's cache dir.
 */
public class ResourceLruCache extends IBaseLruCache {

    @Override
    public int maxCacheSizeM() {
        // Limit per folder, in megabytes.
        return 50;
    }

    @Override
    public File getCacheDir(Context context, LruCacheModel model) {
        // Locale.ROOT keeps the folder name the same whatever the device locale.
        File dir = new File(context.getCacheDir(), model.name().toLowerCase(Locale.ROOT));
        // Checking exists first is needed because mkdirs returns false for a folder that already
        // exists. Null means it could not be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
