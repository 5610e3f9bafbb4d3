/*
 * Parses the native part of a display: download info from "dwinfo", a link, a list of assets, a
 * schemeId string and a list of RenderModel entries from "scheme". The getters return each parsed
 * value directly, leaving lists and objects as the parser built them.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class NativeModel extends ASNPJsonResponseModel {

    /**
     * The JSON key "dwinfo" maps to the field named downloadInfo.
     */
    @JsonParseNode(key =  "dwinfo")
    public DownloadInfoModel downloadInfo;

    @JsonParseNode(key =  "link")
    public LinkModel link;

    @JsonParseNode(key =  "asset")
    public List<AssetModel> assets;

    @JsonParseNode(key =  "schemeId")
    public String schemeId;

    /**
     * The singular key "scheme" holds an array here, parsed into RenderModel items.
     */
    @JsonParseNode(key =  "scheme")
    public List<RenderModel> schemes;

    public NativeModel(String jsonStr) {
        super(jsonStr);
    }

    public List<AssetModel> getAssets() {
        return assets;
    }

    public DownloadInfoModel getDownloadInfo() {
        return downloadInfo;
    }



    public LinkModel getLink() {
        return link;
    }

    public List<RenderModel> getSchemes() {
        return schemes;
    }

    public String getSchemeId() {
        return schemeId;
    }
}
