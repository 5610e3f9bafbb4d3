/*
 * Parses one ad object, mapping its "id" key and its "display" object, which carries the content,
 * report and event data.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdModel extends ASNPJsonResponseModel {
    /**
     * The JSON key is "id", but the field and getter use the name adId.
     */
    @JsonParseNode(key = "id")
    public String adId;

    @JsonParseNode(key = "display")
    public DisplayModel display;


    public AdModel(String jsonStr) {
        super(jsonStr);
    }


    public DisplayModel getDisplay() {
        return display;
    }

    public String getAdId(){
        return adId;
    }
}
