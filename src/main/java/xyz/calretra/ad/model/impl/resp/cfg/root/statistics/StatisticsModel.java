package xyz.calretra.ad.model.impl.resp.cfg.root.statistics;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Statistics section of the config: one report queue per event entry.
 */
public class StatisticsModel extends ASNPJsonResponseModel {

    /**
     * Each entry becomes one queue. The list's order is the chain order that initializeQueueLinked
     * uses.
     */
    @JsonParseNode(key = "event")
    public List<StatisticsEventModel> events;

    public StatisticsModel(String responseContent) {
        super(responseContent);
    }

    public List<StatisticsEventModel> getEvents() {
        return events;
    }
}
