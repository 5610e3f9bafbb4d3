/*
 * Holds a seat extension's uid and name strings, read from JSON keys of the same names. The
 * constructor passes the raw text to the superclass, and the getters return both values as parsed.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SeatExtModel extends ASNPJsonResponseModel {

    /**
     * ID
     */
    @JsonParseNode(key = "uid")
    public String uid;

    /**
     * 名称
     */
    @JsonParseNode(key = "name")
    public String name;

    public SeatExtModel(String responseContent) {
        super(responseContent);
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
