/*
 * An empty package-private class that holds no state or behaviour.
 */
package xyz.calretra.common.v2.analyse.work;

class EventQueue$1 {
    public EventQueue$1() {}
}
