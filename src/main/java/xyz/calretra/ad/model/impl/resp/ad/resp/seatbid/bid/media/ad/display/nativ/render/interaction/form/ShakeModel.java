/*
 * Holds the shake interaction parameters (start and end amplitude, count and axial), each as a
 * StatusParamModel read from its JSON key.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ShakeModel extends ASNPJsonResponseModel {

    /**
     * Each value is a StatusParamModel rather than a number; SlideModel shows that these objects
     * expose getNormal and getCool, so each parameter can hold separate normal and cooling values.
     */
    @JsonParseNode(key = "startAmplitude")
    public StatusParamModel startAmplitude;

    @JsonParseNode(key = "endAmplitude")
    public StatusParamModel endAmplitude;

    @JsonParseNode(key = "count")
    public StatusParamModel count;

    @JsonParseNode(key = "axial")
    public StatusParamModel axial;

    public ShakeModel(String extraData) {
        super(extraData);
    }

    public StatusParamModel getAxial() {
        return axial;
    }

    public StatusParamModel getCount() {
        return count;
    }

    public StatusParamModel getEndAmplitude() {
        return endAmplitude;
    }

    public StatusParamModel getStartAmplitude() {
        return startAmplitude;
    }
}
