/*
 * Passes one request rule's raw response text to the JSON base model and declares no fields.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * One request rule of the config.
 */
public class StrategyFilterModel extends ASNPJsonResponseModel {

    public StrategyFilterModel(String responseContent) {
        super(responseContent);
    }
}
