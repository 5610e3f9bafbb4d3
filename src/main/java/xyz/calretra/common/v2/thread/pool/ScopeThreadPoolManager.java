package xyz.calretra.common.v2.thread.pool;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Eagerly created singleton that hands out one thread pool per API key.
 */
public class ScopeThreadPoolManager extends IAbstractManager<ScopeThreadPool> {

    private ScopeThreadPoolManager() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static ScopeThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public ScopeThreadPool createNewImpl(Context context, String apiKey) {
        return new ScopeThreadPool();
    }

    public static class InstanceHolder {
        private static ScopeThreadPoolManager instance = new ScopeThreadPoolManager();

        private InstanceHolder() {}
    }
}
