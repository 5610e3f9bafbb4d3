/*
 * Holds a native-ad video asset: markup, two URL strings, size and duration, each tagged with its
 * JSON key. Every getter returns its public field unchanged.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class VideoModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "adm")
    public String adm;

    @JsonParseNode(key = "curl")
    public String curl;

    @JsonParseNode(key = "url")
    public String url;

    /**
     * Width and height are kept as strings, not numbers, so callers must parse them; each stays
     * null if never set.
     */
    @JsonParseNode(key = "w")
    public String width;

    @JsonParseNode(key = "h")
    public String height;

    /**
     * This is a primitive int, so it reads 0 rather than null when never set.
     */
    @JsonParseNode(key = "videoDuration")
    public int videoDuration;

    public VideoModel(String extraData) {
        super(extraData);
    }

    public String getAdm() {
        return adm;
    }

    public String getCurl() {
        return curl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getUrl() {
        return url;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }
}
