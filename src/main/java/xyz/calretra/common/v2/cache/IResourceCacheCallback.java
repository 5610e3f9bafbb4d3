/*
 * Receives a cache request's result: the file, or a failure with no details.
 */
package xyz.calretra.common.v2.cache;

import java.io.File;

public interface IResourceCacheCallback {

    void onCacheDone(File cacheFile);

    void onCacheException();
}
