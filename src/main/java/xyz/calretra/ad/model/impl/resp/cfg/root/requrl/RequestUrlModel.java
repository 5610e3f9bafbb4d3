package xyz.calretra.ad.model.impl.resp.cfg.root.requrl;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * Ad request address section of the config.
 */
public class RequestUrlModel extends ASNPJsonResponseModel {

    /**
     * This declares no parse nodes; the content goes to the base model.
     */
    public RequestUrlModel(String responseContent) {
        super(responseContent);
    }
}
