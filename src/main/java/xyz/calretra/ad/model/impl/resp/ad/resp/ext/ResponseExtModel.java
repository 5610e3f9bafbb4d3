/*
 * Parses the response-level "ext" object into an update time and an update flag, exposed through
 * plain getters.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.ext;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ResponseExtModel extends ASNPJsonResponseModel {
    /**
     * Both fields are primitives, so they keep the Java defaults of 0 and false unless the parser
     * assigns them.
     */
    @JsonParseNode(key =  "updateTime")
    public long updateTime;


    @JsonParseNode(key =  "updateCfg")
    public boolean updateCfg;

    public ResponseExtModel(String jsonStr) {
        super(jsonStr);
    }


    public long getUpdateTime() {
        return updateTime;
    }


    public boolean getUpdateCfg() {
        return updateCfg;
    }
}
