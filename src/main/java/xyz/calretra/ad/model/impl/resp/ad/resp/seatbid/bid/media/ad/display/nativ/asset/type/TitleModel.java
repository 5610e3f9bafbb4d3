/*
 * Holds the text of a native-ad title asset, tagged with the key "text"; the constructor passes
 * extraData to the superclass and getText returns the field as set.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TitleModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "text")
    public String text;

    public TitleModel(String extraData) {
        super(extraData);
    }

    public String getText() {
        return text;
    }
}
