package xyz.calretra.ad.model.impl.resp.cfg.root.statistics;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One entry of the statistics "event" array: the event codes one report queue takes, the macro
 * template of each report, where and how the batch is posted, and when it is flushed.
 */
public class StatisticsEventModel extends ASNPJsonResponseModel implements IEventConfigModel {

    /**
     * Matched against IStringEventEnum.getEventCode to pick this queue.
     */
    @JsonParseNode(key = "codes")
    public List<String> codes;

    @JsonParseNode(key = "macros")
    public String macros;

    @JsonParseNode(key = "uploadURL")
    public String uploadURL;

    /**
     * Comma-separated encryption codes, applied in order to the batch.
     */
    @JsonParseNode(key = "acceptEncrypt")
    public String acceptEncrypt;

    /**
     * Longest wait of a batch, in milliseconds, as text.
     */
    @JsonParseNode(key = "time")
    public String time;

    /**
     * Batch size that flushes at once.
     */
    @JsonParseNode(key = "count")
    public int count;

    /**
     * The annotated fields are filled from this content.
     */
    public StatisticsEventModel(String responseContent) {
        super(responseContent);
    }

    @Override
    public List<String> getCodes() {
        return codes;
    }

    @Override
    public String getMacros() {
        return macros;
    }

    @Override
    public String getUploadURL() {
        return uploadURL;
    }

    @Override
    public String getAcceptEncrypt() {
        return acceptEncrypt;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public int getCount() {
        return count;
    }
}
