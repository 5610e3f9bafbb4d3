package xyz.calretra.common.v2.thread.timer.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Calls onScheduleTimeout once the timeout has passed since startCountDown, unless cancelled.
 */
public abstract class ICommonTimeoutTask {

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    private final long mTimeoutMs;
    private ScheduledFuture<?> mFuture;

    public ICommonTimeoutTask(long timeoutMs) {
        mTimeoutMs = timeoutMs;
    }

    public synchronized void startCountDown() {
        mFuture = TIMER.schedule(this::onScheduleTimeout, mTimeoutMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancelCountDown() {
        if (mFuture != null) {
            mFuture.cancel(false);
            mFuture = null;
        }
    }

    public abstract void onScheduleTimeout();
}
