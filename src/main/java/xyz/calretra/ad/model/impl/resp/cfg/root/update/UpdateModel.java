/*
 * Passes the update section's raw text to the JSON base model and declares no fields.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.update;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * Update section of the config.
 */
public class UpdateModel extends ASNPJsonResponseModel {

    public UpdateModel(String responseContent) {
        super(responseContent);
    }
}
