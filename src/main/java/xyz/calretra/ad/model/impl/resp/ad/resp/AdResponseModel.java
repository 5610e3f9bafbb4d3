/*
 * Root of the parsed ad response: the "seatbid" array becomes SeatBidModel entries, each holding
 * BidModel entries that lead through MediaModel and AdModel to DisplayModel.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class AdResponseModel extends ASNPJsonResponseModel {

    /**
     * The inherited String field ext maps this same key; here it is typed as ResponseExtModel.
     */
    @JsonParseNode(key =  "ext")
    public ResponseExtModel responseExt;

    @JsonParseNode(key =  "seatbid")
    public List<SeatBidModel> seatBids;

    public AdResponseModel(String jsonStr) {
        super(jsonStr);
    }

    public ResponseExtModel getResponseExt() {
        return responseExt;
    }

    public List<SeatBidModel> getSeatBids() {
        return seatBids;
    }
}
