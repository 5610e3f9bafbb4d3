/*
 * Holds slide interaction parameters and picks between their normal and cooling values by a status
 * label. getDirectionValue and getDistanceValue each return the cool value when the label equals
 * "Cooling", ignoring case. They return the normal value for any other label, including null.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class SlideModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "distance")
    public StatusParamModel distance;

    @JsonParseNode(key = "direction")
    public StatusParamModel direction;

    public final String coolingLabel = "Cooling";

    public SlideModel(String extraData) {
        super(extraData);
    }

    /**
     * With no direction object the result is "UP". For example, the label "cooling" with direction
     * set returns direction.getCool().
     */
    public String getDirectionValue(String statusLabel) {
        if (direction != null) {
            if (coolingLabel.equalsIgnoreCase(statusLabel)) {
                return direction.getCool();
            } else {
                return direction.getNormal();
            }
        }
        return "UP";
    }

    /**
     * The chosen string is converted with StringUtil.parseInt; with no distance object the result
     * is 0.
     */
    public int getDistanceValue(String statusLabel) {
        if (distance != null) {
            if (coolingLabel.equalsIgnoreCase(statusLabel)) {
                return StringUtil.parseInt(distance.getCool());
            } else {
                return StringUtil.parseInt(distance.getNormal());
            }
        }
        return 0;
    }
}
