/*
 * Each build call creates a new EventAnalyserImpl for the context and API key, with no caching.
 */
package xyz.calretra.common.v2.analyse.work;

import android.content.Context;

import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;

public class EventAnalyserBuilder {

    public IEventAnalyser build(Context context, String apiKey) {
        return new EventAnalyserImpl(context, apiKey);
    }
}
