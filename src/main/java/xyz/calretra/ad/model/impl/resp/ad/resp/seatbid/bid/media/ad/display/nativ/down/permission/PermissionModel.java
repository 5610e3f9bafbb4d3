/*
 * Holds one entry of the permission list that DownloadInfoModel carries: a title and a describe
 * text, each tagged with its JSON key and returned unchanged by its getter.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class PermissionModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "describe")
    public String describe;

    @JsonParseNode(key = "title")
    public String title;

    public PermissionModel(String extraData) {
        super(extraData);
    }

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }
}
