package xyz.calretra.ad.model.impl.resp.cfg.root.strategy;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * One ad space strategy of the config.
 */
public class StrategyModel extends ASNPJsonResponseModel {

    /**
     * This declares no parse nodes; the content goes to the base model.
     */
    public StrategyModel(String responseContent) {
        super(responseContent);
    }
}
