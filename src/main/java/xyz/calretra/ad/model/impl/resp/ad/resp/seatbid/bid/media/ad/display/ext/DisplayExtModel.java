/*
 * Parses a display's "ext" object, binding its "cmd5" key to a string returned by getCmd5.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DisplayExtModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "cmd5")
    public String cmd5;


    public DisplayExtModel(String jsonStr) {
        super(jsonStr);
    }

    public String getCmd5(){
        return cmd5;
    }
}
