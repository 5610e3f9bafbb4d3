package xyz.calretra.ad.model.impl.resp.cfg.root.temp;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * One default template of the config.
 */
public class TemplateModel extends ASNPJsonResponseModel {

    /**
     * This declares no parse nodes; the content goes to the base model.
     */
    public TemplateModel(String responseContent) {
        super(responseContent);
    }
}
