/*
 * Holds an axis setting read from JSON as two nested StatusParamModel objects under the keys
 * "angle" and "direction". The constructor hands the raw text to the superclass, and each getter
 * returns its nested object without checks or defaults.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AxisModel extends ASNPJsonResponseModel {

    /**
     * 角度
     */
    @JsonParseNode(key = "angle")
    public StatusParamModel angle;

    /**
     * 方向
     */
    @JsonParseNode(key = "direction")
    public StatusParamModel direction;

    public AxisModel(String responseContent) {
        super(responseContent);
    }

    public StatusParamModel getAngle() {
        return angle;
    }

    public StatusParamModel getDirection() {
        return direction;
    }
}
