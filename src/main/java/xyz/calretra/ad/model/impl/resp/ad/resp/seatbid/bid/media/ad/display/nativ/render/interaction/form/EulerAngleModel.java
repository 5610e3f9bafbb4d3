/*
 * Groups three AxisModel settings for an euler-angle interaction, one for each of the x, y and z
 * axes, each tagged with its JSON key.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis.AxisModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class EulerAngleModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "xAxis")
    public AxisModel xAxis;

    @JsonParseNode(key = "yAxis")
    public AxisModel yAxis;

    @JsonParseNode(key = "zAxis")
    public AxisModel zAxis;

    public EulerAngleModel(String extraData) {
        super(extraData);
    }

    /**
     * The getter names use upper-case XAxis while the fields and keys use xAxis. A null axis is
     * returned as null.
     */
    public AxisModel getXAxis() {
        return xAxis;
    }

    public AxisModel getYAxis() {
        return yAxis;
    }

    public AxisModel getZAxis() {
        return zAxis;
    }
}
