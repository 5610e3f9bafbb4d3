/*
 * Parses one "seatbid" entry: its "bid" array becomes BidModel items and its "ext" object a
 * SeatExtModel.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext.SeatExtModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SeatBidModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "bid")
    public List<BidModel> bids;
    /**
     * This key is also bound by the inherited String field ext; here it is parsed as a
     * SeatExtModel.
     */
    @JsonParseNode(key = "ext")
    public SeatExtModel seatExt;

    public SeatBidModel(String jsonStr) {
        super(jsonStr);
    }

    public List<BidModel> getBids() {
        return bids;
    }

    public SeatExtModel getSeatExt() {
        return seatExt;
    }
}
