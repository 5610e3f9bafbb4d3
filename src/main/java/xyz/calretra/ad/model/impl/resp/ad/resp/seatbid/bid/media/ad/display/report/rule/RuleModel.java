/*
 * Holds one reporting rule read from JSON: an integer type, a delay kept as a string, a random
 * delay, an exposure time and a random number. The getters return each value unchanged and apply
 * no ranges or defaults.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RuleModel extends ASNPJsonResponseModel {

    /**
     * 上报规则类型
     */
    @JsonParseNode(key = "type")
    public int type;

    /**
     * 上报延迟时间
     */
    @JsonParseNode(key = "repDelay")
    public String repDelay;

    /**
     * 上报随机延时时间
     */
    @JsonParseNode(key = "repRandomDelay")
    public int repRandomDelay;

    /**
     * 计算曝光时间
     */
    @JsonParseNode(key = "calExposureTime")
    public int calExposureTime;

    /**
     * 计算随机数
     */
    @JsonParseNode(key = "calRandomNum")
    public int calRandomNum;

    public RuleModel(String responseContent) {
        super(responseContent);
    }

    public int getCalExposureTime() {
        return calExposureTime;
    }

    public int getCalRandomNum() {
        return calRandomNum;
    }

    /**
     * repDelay is the only timing value stored as a String, so callers must convert it themselves
     * and handle empty or non-numeric text.
     */
    public String getRepDelay() {
        return repDelay;
    }

    public int getRepRandomDelay() {
        return repRandomDelay;
    }

    public int getType() {
        return type;
    }
}
