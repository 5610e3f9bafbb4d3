/*
 * Parses a bid's "media" object, one step between BidModel and AdModel, turning its "ad" key into
 * the AdModel returned by getAd.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class MediaModel extends ASNPJsonResponseModel {

    @JsonParseNode(key =  "ad")
    public AdModel ad;


    public MediaModel(String jsonStr) {
        super(jsonStr);
    }

    public AdModel getAd() {
        return ad;
    }
}
