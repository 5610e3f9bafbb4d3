package xyz.calretra.common.v2.analyse.model;

/**
 * An event type whose code selects the report queue.
 */
public interface IStringEventEnum {
    /**
     * Compared with the codes lists of the queue configs.
     */
    String getEventCode();
}
