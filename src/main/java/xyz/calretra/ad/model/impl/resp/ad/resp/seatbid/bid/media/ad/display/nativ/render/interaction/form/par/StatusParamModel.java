/*
 * Holds three strings read from one JSON object under the keys "normal", "passivation" and "cool".
 * AxisModel and StatusTitleModel nest it for each of their parameters. The getters return the
 * strings exactly as parsed, with no trimming, defaults or null checks.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatusParamModel extends ASNPJsonResponseModel {

    /**
     * 正常
     */
    @JsonParseNode(key = "normal")
    public String normal;

    /**
     * 钝化
     */
    @JsonParseNode(key = "passivation")
    public String passivation;

    /**
     * 冷却
     */
    @JsonParseNode(key = "cool")
    public String cool;

    public StatusParamModel(String responseContent) {
        super(responseContent);
    }

    public String getCool() {
        return cool;
    }

    public String getNormal() {
        return normal;
    }

    public String getPassivation() {
        return passivation;
    }
}
