package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor of one API key, for its report batches and its HTTP requests.
 */
public class ScopeThreadPool {

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public void executeAnalyseAsyncTask(Runnable task) {
        mExecutor.execute(task);
    }

    public void executeHttpTask(Runnable task) {
        mExecutor.execute(task);
    }
}
