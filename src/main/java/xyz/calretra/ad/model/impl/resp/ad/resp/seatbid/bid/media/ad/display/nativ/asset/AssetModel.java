/*
 * Holds one native-ad asset: an id plus an image, video or title part, each field tagged with the
 * JSON key it is read from. The constructor hands its extraData string to the
 * ASNPJsonResponseModel superclass, and every getter returns its public field unchanged, so a part
 * that was never set stays null.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.ImageModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.TitleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AssetModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "id")
    public String id;

    @JsonParseNode(key = "image")
    public ImageModel image;

    @JsonParseNode(key = "video")
    public VideoModel video;

    @JsonParseNode(key = "title")
    public TitleModel title;

    public AssetModel(String extraData) {
        super(extraData);
    }

    public String getId() {
        return id;
    }

    public ImageModel getImage() {
        return image;
    }

    public TitleModel getTitle() {
        return title;
    }

    public VideoModel getVideo() {
        return video;
    }
}
