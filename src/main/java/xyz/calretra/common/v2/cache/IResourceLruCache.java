package xyz.calretra.common.v2.cache;

import android.content.Context;

/**
 * A cache of downloaded URLs, with one folder per LruCacheModel.
 */
public interface IResourceLruCache {

    /**
     * Downloads the URL into the model's folder unless it is there or on its way.
     */
    void cacheResource(Context context, String url, LruCacheModel model);

    /**
     * Hands the cached file to the callback, downloading it first when needed.
     */
    void getCacheResource(Context context, String url, LruCacheModel model, IResourceCacheCallback callback);

    /**
     * Trims the temporary folder.
     */
    void releaseCacheDirMemory(Context context);
}
