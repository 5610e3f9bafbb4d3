package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * A task run at a fixed rate until stopped; stopping takes it out of the scheduler's queue.
 */
public class IRemoveAbleScheduledTask {

    private static final String TAG = "ScheduledTask";
    private static final ScheduledThreadPoolExecutor SCHEDULER = new ScheduledThreadPoolExecutor(1);

    static {
        SCHEDULER.setRemoveOnCancelPolicy(true);
    }

    private final Runnable mRunnable;
    private final String mApiKey;
    private ScheduledFuture<?> mFuture;

    public IRemoveAbleScheduledTask(Runnable runnable, String apiKey) {
        mRunnable = runnable;
        mApiKey = apiKey;
    }

    public synchronized void startScheduled(long delay, long fixRate, TimeUnit timeUnit) {
        SDKLog.d(TAG, "start for " + mApiKey);
        mFuture = SCHEDULER.scheduleAtFixedRate(mRunnable, delay, fixRate, timeUnit);
    }

    public synchronized void stopScheduled() {
        if (mFuture != null) {
            mFuture.cancel(false);
            mFuture = null;
        }
    }
}
