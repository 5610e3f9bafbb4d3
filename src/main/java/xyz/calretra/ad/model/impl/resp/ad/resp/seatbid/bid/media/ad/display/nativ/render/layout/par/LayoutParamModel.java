package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One layout dimension as given by the response, such as "0" or "50%".
 */
public class LayoutParamModel extends ASNPJsonResponseModel {

    /**
     * Kept as text because it may carry a percent sign, as in "50%".
     */
    @JsonParseNode(key = "value")
    public String value;

    public LayoutParamModel(String responseContent) {
        super(responseContent);
    }

    public String getValue() {
        return value;
    }
}
