/*
 * An empty package-private class that holds no state or behaviour.
 */
package xyz.calretra.common.v2.analyse.publish;

class CommonAnalyserManager$1 {
    public CommonAnalyserManager$1() {}
}
