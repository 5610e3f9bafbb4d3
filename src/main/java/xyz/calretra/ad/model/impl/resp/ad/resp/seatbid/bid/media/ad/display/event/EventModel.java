/*
 * Parses one entry of a display's "event" array into a numeric type, a numeric method and a url.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.event;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class EventModel extends ASNPJsonResponseModel {

    /**
     * type and method are kept as raw ints; this class gives their values no meaning.
     */
    @JsonParseNode(key = "type")
    public int type;

    @JsonParseNode(key = "method")
    public int method;

    @JsonParseNode(key = "url")
    public String url;

    public EventModel(String jsonStr) {
        super(jsonStr);
    }

    public int getMethod() {
        return method;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
