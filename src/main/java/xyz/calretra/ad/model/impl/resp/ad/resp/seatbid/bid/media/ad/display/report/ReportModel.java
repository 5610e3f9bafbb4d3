/*
 * Holds reporting settings read from JSON: an integer exposure area and a list of RuleModel
 * entries taken from the "rule" key. Both getters return the fields as parsed. getRules gives no
 * empty-list default, so callers must handle a null list.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ReportModel extends ASNPJsonResponseModel {

    /**
     * 曝光面积
     */
    @JsonParseNode(key = "exposureArea")
    public int exposureArea;

    /**
     * 规则列表
     */
    @JsonParseNode(key = "rule")
    public List<RuleModel> rules;

    public ReportModel(String responseContent) {
        super(responseContent);
    }

    public int getExposureArea() {
        return exposureArea;
    }

    public List<RuleModel> getRules() {

        return rules;
    }
}
