/*
 * Passes an image asset's raw response text to the JSON base model and declares no fields of its
 * own.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;

/**
 * Image asset of a native ad.
 */
public class ImageModel extends ASNPJsonResponseModel {

    public ImageModel(String responseContent) {
        super(responseContent);
    }
}
