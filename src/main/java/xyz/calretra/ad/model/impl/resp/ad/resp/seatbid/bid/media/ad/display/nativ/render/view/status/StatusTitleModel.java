/*
 * Groups two StatusParamModel entries under the keys "download" and "normal", each carrying the
 * normal, passivation and cool strings. ViewModel uses this type for its interactive title and
 * subtitle. The constructor passes the raw JSON to the superclass, and the getters return the
 * nested objects unchanged.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StatusTitleModel extends ASNPJsonResponseModel {

    /**
     * 下载
     */
    @JsonParseNode(key = "download")
    public StatusParamModel download;

    /**
     * 正常
     */
    @JsonParseNode(key = "normal")
    public StatusParamModel normal;

    public StatusTitleModel(String responseContent) {
        super(responseContent);
    }

    public StatusParamModel getDownload() {
        return download;
    }

    public StatusParamModel getNormal() {
        return normal;
    }
}
