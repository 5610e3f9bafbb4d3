/*
 * Parses one bid: price, exp, the burl and lurl strings, and a "media" object that leads to the ad
 * content. Two more strings can be attached after parsing through setters.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class BidModel extends ASNPJsonResponseModel {

    /**
     * Price is read as a double and exp as a long; the getters return them unchanged.
     */
    @JsonParseNode(key = "price")
    public double price;

    @JsonParseNode(key = "exp")
    public long exp;

    @JsonParseNode(key = "burl")
    public String burl;

    @JsonParseNode(key = "lurl")
    public String lurl;


    @JsonParseNode(key = "media")
    public MediaModel media;

    public String localToken;
    public String localExtra;

    public BidModel(String jsonStr) {
        super(jsonStr);
    }

    public String getLocalToken() {
        return localToken;
    }

    public void setLocalToken(String localToken) {
        this.localToken = localToken;
    }

    public long getExp() {
        return exp;
    }

    public void setLocalExtra(String localExtra) {
        this.localExtra = localExtra;
    }

    public String getLurl() {
        return lurl;
    }

    public MediaModel getMedia() {
        return media;
    }

    public double getPrice() {
        return price;
    }

    public String getBurl() {
        return burl;
    }
}
