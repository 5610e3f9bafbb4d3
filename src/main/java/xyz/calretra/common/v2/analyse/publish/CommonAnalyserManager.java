/*
 * Singleton manager whose one instance is created eagerly when the nested holder class is first
 * loaded. It builds each analyser by delegating to EventAnalyserBuilder with the given context and
 * API key.
 */
package xyz.calretra.common.v2.analyse.publish;

import android.content.Context;

import xyz.calretra.common.v2.analyse.work.EventAnalyserBuilder;
import xyz.calretra.common.v2.singleton.IAbstractManager;

public class CommonAnalyserManager extends IAbstractManager<IEventAnalyser> {

    private CommonAnalyserManager() {
        // A second construction, for example through reflection, finds the holder's instance
        // already set and throws.
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static CommonAnalyserManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public IEventAnalyser createNewImpl(Context context, String apiKey) {
        return new EventAnalyserBuilder().build(context, apiKey);
    }

    public static class InstanceHolder {
        private static CommonAnalyserManager instance = new CommonAnalyserManager();

        private InstanceHolder() {}
    }

}
