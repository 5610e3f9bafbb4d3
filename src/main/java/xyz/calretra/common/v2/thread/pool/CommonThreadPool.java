package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide pool for resource cache downloads and clean-ups.
 */
public class CommonThreadPool {

    private static final CommonThreadPool INSTANCE = new CommonThreadPool();

    private final ExecutorService mResourceExecutor = Executors.newCachedThreadPool();

    private CommonThreadPool() {}

    public static CommonThreadPool getInstance() {
        return INSTANCE;
    }

    public void executeResourceCacheTask(Runnable task) {
        mResourceExecutor.execute(task);
    }
}
