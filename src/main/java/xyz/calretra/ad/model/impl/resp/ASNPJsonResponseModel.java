/*
 * Abstract base for the response models: it hands the JSON text to IBaseFromJsonModel and binds
 * the "ext" key to a string.
 */
package xyz.calretra.ad.model.impl.resp;

import xyz.calretra.common.v2.model.IBaseFromJsonModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public abstract class ASNPJsonResponseModel extends IBaseFromJsonModel {

    @JsonParseNode(key =  "ext")
    public String ext;

    public ASNPJsonResponseModel(String jsonStr) {
        super(jsonStr);
    }

    /**
     * Returns the stored source text rather than building JSON from the fields.
     */
    @Override
    public String toJsonString() {
        return mJsonSrc;
    }
}
