/*
 * Checks ResourceLruCache as it downloads files from a local TestServer into a cache folder. The
 * tests cover reuse of a cached file, merging of requests for the same URL, retry after a failure
 * and trimming of the folder. Result adapts the cache callback to a future so a test can block on
 * the outcome. cached() is the single-request path most tests use. JUnit builds a new instance per
 * test, so each test gets a fresh cache and server.
 */
package xyz.calretra.common.v2.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TestServer server = new TestServer();
    private final ResourceLruCache cache = new ResourceLruCache();

    public ResourceCacheTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Completes with the cached file, or with null on an exception.
     */
    private static final class Result extends CompletableFuture<File> implements IResourceCacheCallback {
        /**
         * Completes the future with the cached file.
         */
        @Override
        public void onCacheDone(File cacheFile) {
            complete(cacheFile);
        }

        @Override
        public void onCacheException() {
            // A failure completes with null instead of an exception, so tests can assert it with
            // assertNull.
            complete(null);
        }

        File await() throws Exception {
            // The 10 s limit makes a missing callback fail the test with a TimeoutException
            // instead of hanging it.
            return get(10, TimeUnit.SECONDS);
        }
    }

    private File cached(String url) throws Exception {
        Result result = new Result();
        cache.getCacheResource(context, url, LruCacheModel.TEMPORARY, result);
        return result.await();
    }

    @Test
    public void aResourceIsDownloadedOnceThenFoundOnDisk() throws Exception {
        server.answer("/banner.png", 200, "png");
        // The query string does not stop the cached file from keeping the .png suffix.
        File file = cached(server.url("/banner.png?size=2"));
        assertEquals("png", new String(Files.readAllBytes(file.toPath())));
        assertTrue(file.getName().endsWith(".png"));
        // The second call must return the same file.
        assertEquals(file, cached(server.url("/banner.png?size=2")));
        // Exactly one request may reach the server: next takes the first, and poll(200) must find
        // no second.
        server.next();
        assertNull(server.poll(200));
    }

    @Test
    public void aURLWithoutSuffixIsCachedAsAFile() throws Exception {
        server.answer("/icon", 200, "icon");
        // A path without a suffix is still cached and readable.
        File file = cached(server.url("/icon?id=7"));
        assertEquals("icon", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void everyCallerOfARunningDownloadIsCalledBack() throws Exception {
        server.answer("/splash.jpg", 200, "jpg");
        server.hold();
        Result first = new Result();
        Result second = new Result();
        cache.getCacheResource(context, server.url("/splash.jpg"), LruCacheModel.TEMPORARY, first);
        // The second call is made after the first request reaches the server and before release,
        // so it joins a download still running.
        server.next();
        cache.getCacheResource(context, server.url("/splash.jpg"), LruCacheModel.TEMPORARY, second);
        server.release();
        assertEquals("jpg", new String(Files.readAllBytes(first.await().toPath())));
        // Both callers must receive the same file.
        assertEquals(first.await(), second.await());
    }

    @Test
    public void prefetchStartsOneDownloadForRepeatedCalls() throws Exception {
        server.answer("/video.mp4", 200, "mp4");
        // Two prefetches of one URL; only one request is expected at the server.
        cache.cacheResource(context, server.url("/video.mp4"), LruCacheModel.TEMPORARY);
        cache.cacheResource(context, server.url("/video.mp4"), LruCacheModel.TEMPORARY);
        server.next();
        assertNull(server.poll(300));
        assertEquals("mp4", new String(Files.readAllBytes(cached(server.url("/video.mp4")).toPath())));
    }

    @Test
    public void aFailedDownloadReportsAndIsTriedAgain() throws Exception {
        // No answer is registered yet, so the download fails and the callback gives null.
        assertNull(cached(server.url("/late.png")));
        // Once the path answers, a new call downloads again; the earlier failure is not kept.
        server.answer("/late.png", 200, "now");
        assertEquals("now", new String(Files.readAllBytes(cached(server.url("/late.png")).toPath())));
    }

    @Test
    public void releaseDeletesExpiredFilesThenTheOlderHalfOverSize() throws Exception {
        File dir = cache.getCacheDir(context, LruCacheModel.TEMPORARY);
        long now = System.currentTimeMillis();
        File expired = new File(dir, "expired.png");
        assertTrue(expired.createNewFile());
        // Eight days old, so it is treated as expired.
        expired.setLastModified(now - TimeUnit.DAYS.toMillis(8));
        File[] big = new File[3];
        for (int i = 0; i < big.length; i++) {
            big[i] = new File(dir, "big" + i + ".mp4");
            try (RandomAccessFile file = new RandomAccessFile(big[i], "rw")) {
                file.setLength(20L * 1024 * 1024);
            }
            // Ages 10, 9 and 8 hours, so big0 is the oldest of the three 20 MB files (60 MB in
            // total).
            big[i].setLastModified(now - TimeUnit.HOURS.toMillis(10 - i));
        }
        cache.releaseCacheDirMemory(context);
        // Trimming finishes later than the call returns, so this waits up to about 5 s for both
        // deletions.
        for (int i = 0; i < 100 && (expired.exists() || big[0].exists()); i++) {
            Thread.sleep(50);
        }
        assertFalse(expired.exists());
        // over 50 MB: the older half goes, with or without the expired file still listed
        assertFalse(big[0].exists());
        assertTrue(big[1].exists() && big[2].exists());
    }
}
