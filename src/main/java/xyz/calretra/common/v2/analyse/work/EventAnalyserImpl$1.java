/*
 * An empty package-private class that holds no state or behaviour.
 */
package xyz.calretra.common.v2.analyse.work;

class EventAnalyserImpl$1 {
    public EventAnalyserImpl$1() {}
}
