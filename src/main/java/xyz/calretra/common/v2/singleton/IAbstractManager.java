package xyz.calretra.common.v2.singleton;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one implementation per API key, created on first request.
 */
public abstract class IAbstractManager<T> {

    private final Map<String, T> mImplements = new HashMap<>();

    public T getOrCreateImplement(Context context, String apiKey) {
        synchronized (mImplements) {
            T implement = mImplements.get(apiKey);
            if (implement == null) {
                implement = createNewImpl(context, apiKey);
                mImplements.put(apiKey, implement);
            }
            return implement;
        }
    }

    public abstract T createNewImpl(Context context, String apiKey);
}
