/*
 * Downloads resources from URLs into per-model cache directories, and trims the temporary
 * directory by age and by size. cacheResource names each file from the URL's MD5 and suffix. It
 * registers a ResourceCacheTask in cacheTaskHolder under a key made of the file name and model,
 * then hands the task to CommonThreadPool. getCacheResource joins a running task by injecting a
 * callback, answers at once from an existing file, or starts a download and then joins it. The
 * holder is guarded by this cache's monitor, and each task removes its key when its download ends.
 */
package xyz.calretra.common.v2.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.persistent.file.FileUtils;
import xyz.calretra.common.v2.thread.pool.CommonThreadPool;
import xyz.calretra.common.v2.tool.date.DateUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

public abstract class IBaseLruCache implements IResourceLruCache{


    private final String TASK_HOLDER_KEY_FORMAT = "%s_%s";
    /**
     * Converts megabytes to bytes: 1024 * 1024 = 1,048,576, so a maxCacheSizeM of 50 gives a cap
     * of 52,428,800 bytes.
     */
    private final long M2BYTE = 1024 * 1024;
    private final long mMaxCacheSizeByte;
    private final Map<String, ResourceCacheTask> cacheTaskHolder;

    public IBaseLruCache(){
        // maxCacheSizeM runs inside this superclass constructor, before a subclass's own field
        // initializers, so the cap is read once here and never recomputed.
        mMaxCacheSizeByte = maxCacheSizeM() * M2BYTE;
        // Plain HashMap: it is written here and from the download task's completion callback, so
        // every access to it locks this cache; a callback injected under the lock before the
        // task's key is removed is called when the task ends.
        cacheTaskHolder = new HashMap<>();
    }


    public abstract int maxCacheSizeM();
    public abstract File getCacheDir(Context context, LruCacheModel model);

    @Override
    public synchronized void cacheResource(Context context, String url, LruCacheModel model) {
        if (TextUtils.isEmpty(url) ||
                hasCache(context, url, model) ||
                isCaching(url, model)){
            return;
        }
        String fileName = getCacheFileName(url);
        File cacheDir = getCacheDir(context, model);
        if (cacheDir == null){
            return;
        }

        // The key is the cache file name joined with the model name, e.g. an MD5 name ending in
        // .png under TEMPORARY gives "<md5>.png_TEMPORARY".
        String taskKey = getCacheTaskKey(url, model);
        // The task removes its own key from the holder when the download ends, on success or
        // failure, so a failed URL is fetched again by a later call.
        ResourceCacheTask resourceCacheTask = new ResourceCacheTask(url, new File(cacheDir, fileName), taskKey) {
            @Override
            public void onCacheFinished(String taskKey, File cacheFile) {
                synchronized (IBaseLruCache.this) {
                    cacheTaskHolder.remove(taskKey);
                }
                //回调
                if (cacheFile == null || !cacheFile.exists()){
                    callbackCacheException();
                    return;
                }
                callbackCacheDone(cacheFile);
            }
        };
        cacheTaskHolder.put(taskKey, resourceCacheTask);
        CommonThreadPool.getInstance().executeResourceCacheTask(resourceCacheTask);
    }

    /**
     * Callbacks run on the calling thread when the file already exists, otherwise on the thread
     * that finishes the download; a null callback is allowed and is never called.
     */
    @Override
    public void getCacheResource(Context context, String url, LruCacheModel model, IResourceCacheCallback callback) {
        //查看是否正在进行缓存，如果正在进行，注入回调即可
        synchronized (this) {
            if (isCaching(url, model)){
                ResourceCacheTask cacheTask = getCacheTask(url, model);
                if (cacheTask != null){
                    cacheTask.injectCacheCallback(callback);
                }
                return;
            }
        }

        File cacheDir = getCacheDir(context, model);
        if (cacheDir == null){
            return;
        }

        //获取检测文件是否存在，如果存在文件，回调
        String fileName = getCacheFileName(url);
        File localCacheFile = new File(cacheDir, fileName);
        if (localCacheFile.exists()){
            if (callback != null){
                callback.onCacheDone(localCacheFile);
            }
            return;
        }

        //如果文件不存在，执行定向缓存，直到缓存完成并回调
        cacheResource(context, url, model);
        // The recursive call normally finds the task just registered and injects the callback into
        // it; if the download has already finished, it finds the file instead.
        getCacheResource(context, url, model, callback);
    }

    @Override
    public void releaseCacheDirMemory(Context context) {
        //尝试在临时目录内执行清理任务
        File cacheDir = getCacheDir(context, LruCacheModel.TEMPORARY);
        if (cacheDir == null){
            return;
        }

        //清理过期资源，目前设置为7天
        clearExpireResource(cacheDir, 7);

        //清理最久未使用的缓存文件
        clearOutOfMemoryResource(cacheDir);
    }


    /**
     * 清理过期资源
     */
    private void clearExpireResource(File cacheDir, int expireDays){
        // Files selected against the cutoff from getTimeMillisBeforeDay(expireDays) are deleted
        // later on the pool, not here, so the size check that follows may still count them.
        File[] deleteFiles = FileUtils.filterFileByExpire(cacheDir, DateUtil.getTimeMillisBeforeDay(expireDays));
        ResourceDeleteTask resourceDeleteTask = new ResourceDeleteTask(deleteFiles);
        CommonThreadPool.getInstance().executeResourceCacheTask(resourceDeleteTask);
    }

    /**
     * 清理最久未使用的缓存文件
     */
    private void clearOutOfMemoryResource(File cacheDir){
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()){
            return;
        }

        // Nothing is trimmed while the directory is at or under the cap; even 1 byte over, half
        // the entries are queued for deletion.
        long folderSize = FileUtils.getFolderSizeByte(cacheDir);
        if (folderSize <= mMaxCacheSizeByte){
            return;
        }

        List<File> cacheFiles = new ArrayList<>();

        File[] files = cacheDir.listFiles();
        if(files != null){
            Collections.addAll(cacheFiles, files);
            // Sorting by lastModified ascending puts the oldest entries first, so the first half
            // of the list is the part that gets deleted.
            Collections.sort(cacheFiles, (f1, f2)->Long.compare(f1.lastModified(), f2.lastModified()));
            // Counts half the entries, rounded down, whatever their sizes: 7 entries delete 3, and
            // a single entry deletes none.
            int deleteSize = cacheFiles.size() / 2;
            if (deleteSize > 0){
                File[] deleteFiles = new File[deleteSize];
                for (int i = 0; i< deleteSize; i++){
                    deleteFiles[i] = cacheFiles.get(i);
                }
                ResourceDeleteTask resourceDeleteTask = new ResourceDeleteTask(deleteFiles);
                CommonThreadPool.getInstance().executeResourceCacheTask(resourceDeleteTask);
            }
        }
    }

    /**
     * 根据url构造缓存名称，目前组合url的md5的+url文件后缀
     */
    private String getCacheFileName(String url){
        // An empty URL yields an empty name; a URL whose suffix is png becomes the MD5 of the
        // whole URL plus ".png", and a URL without a suffix uses the bare MD5.
        if (!TextUtils.isEmpty(url)){
            String fileSuffixFromURL = StringUtil.getFileSuffixFromURL(url);
            if (!TextUtils.isEmpty(fileSuffixFromURL)){
                return MD5Util.md5(url) + "." + fileSuffixFromURL;
            }
            return MD5Util.md5(url);
        }

        return "";
    }

    private ResourceCacheTask getCacheTask(String url, LruCacheModel model){
        if (cacheTaskHolder == null){
            return null;
        }

        String taskKey = getCacheTaskKey(url, model);
        return cacheTaskHolder.get(taskKey);
    }

    private String getCacheTaskKey(String url, LruCacheModel model){
        return String.format(TASK_HOLDER_KEY_FORMAT, getCacheFileName(url), model.name());
    }

    private boolean hasCache(Context context, String url, LruCacheModel model){
        File cacheDir = getCacheDir(context, model);
        if (cacheDir == null || !cacheDir.exists()){
            return false;
        }

        return FileUtils.hasFile(cacheDir, getCacheFileName(url));
    }

    private boolean isCaching(String url, LruCacheModel model){
        if (cacheTaskHolder == null){
            return false;
        }

        return cacheTaskHolder.containsKey(getCacheTaskKey(url, model));
    }

    public static abstract class ResourceCacheTask implements Runnable{
        private final String mURL;
        private final File mCacheFile;
        private final String mTaskKey;
        /**
         * Filled under the cache's lock through injectCacheCallback. The callback loops only read
         * it after onCacheFinished has removed the task's key, so no new callbacks arrive while
         * they iterate.
         */
        private final List<IResourceCacheCallback> mCallbacks = new ArrayList<>();

        /**
         * Private, so tasks are created only by the enclosing cache, as the anonymous subclass in
         * cacheResource.
         */
        private ResourceCacheTask(String url, File localCacheFile, String taskKey){
            mURL = url;
            mCacheFile = localCacheFile;
            mTaskKey = taskKey;
        }

        private void injectCacheCallback(IResourceCacheCallback callback){
            if (callback != null){
                mCallbacks.add(callback);
            }
        }

        public void callbackCacheDone(File localCacheFile){
            for (IResourceCacheCallback callback : mCallbacks){
                callback.onCacheDone(localCacheFile);
            }
        }

        public void callbackCacheException(){
            for (IResourceCacheCallback callback : mCallbacks){
                callback.onCacheException();
            }
        }

        /**
         * Called when the download ends, with a null file on failure; implementations must remove
         * taskKey from the holder.
         */
        public abstract void onCacheFinished(String taskKey, File cacheFile);

        @Override
        public void run() {
            // Downloads always follow redirects, independent of any redirect setting used for
            // other requests.
            CommonRequestBuilder commonHttpRequest = new CommonRequestBuilder().autoRedirected(true).concern(new IBaseHttpResponseCallback() {
                @Override
                public void failCallback(IHttpRequestError requestError) {
                    onCacheFinished(mTaskKey, null);
                }

                @Override
                public void successCallback(IBaseHttpResponse baseHttpResponse) {
                    onCacheFinished(mTaskKey, mCacheFile);
                }
            });

            commonHttpRequest.download(mURL, mCacheFile);
            // The built IO runnable is run directly, so the download proceeds on this pool thread
            // instead of being queued again.
            commonHttpRequest.performLocalIO().run();
        }
    }

    public static class ResourceDeleteTask implements Runnable{
        private final File[] mDeleteFiles;
        public ResourceDeleteTask(File[] deleteFiles){
            mDeleteFiles = deleteFiles;
        }

        @Override
        public void run() {
            if (mDeleteFiles == null){
                return;
            }
            for (File file: mDeleteFiles){
                // The result of delete is ignored; a file already removed by the other trimming
                // task just returns false.
                file.delete();
            }
        }
    }
}
