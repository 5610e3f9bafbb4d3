package xyz.calretra.common.v2.analyse.publish;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;

public interface IEventAnalyser {

    /**
     * Builds the chain of report queues of a tag, one per config, in the list's order.
     */
    void initializeQueueLinked(List<IEventConfigModel> configs, String tag);

    /**
     * Reports a whole list of crash events under one tag.
     */
    void reportCrashEvent(List<IBaseEventReportModel> crashEvents, String tag);

    /**
     * The tag selects the queue chain built by initializeQueueLinked under the same tag.
     */
    void reportRealtimeEvent(IBaseEventReportModel eventReportModel, String tag);

    /**
     * Posts the stored reports again at a fixed rate.
     */
    void scheduleHistoryEvent(long delay, long fixRate, TimeUnit timeUnit);
}
