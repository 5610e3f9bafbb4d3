/*
 * InstanceHolder holds one instance. createNewImpl builds a LinkedEncryptImpl from the API key
 * alone and does not read the Context.
 */
package xyz.calretra.common.v2.encrypt;

import android.content.Context;

import xyz.calretra.common.v2.encrypt.impl.LinkedEncryptImpl;
import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * Eagerly created singleton that hands out one encryptor per API key.
 */
public class LinkedEncryptManager extends IAbstractManager<ILinkedEncrypt> {

    private LinkedEncryptManager() {
        // When InstanceHolder is initialized the field is still null, so that construction passes;
        // any later construction sees it set and throws.
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static LinkedEncryptManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public ILinkedEncrypt createNewImpl(Context context, String apiKey) {
        return new LinkedEncryptImpl(apiKey);
    }

    public static class InstanceHolder {
        /**
         * Set when the JVM initializes InstanceHolder, which happens once.
         */
        private static LinkedEncryptManager instance = new LinkedEncryptManager();

        private InstanceHolder() {}
    }
}
