/*
 * Describes one rendered element of a native ad: an id, a layer number, a superView string, and
 * nested interaction, layout and view models. Every getter returns its public field unchanged.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.LayoutModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RenderModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "uid")
    public String uid;

    @JsonParseNode(key = "")
    public InteractionModel interaction;

    /**
     * The layer is a primitive int, so an element with no layer value reads as 0.
     */
    @JsonParseNode(key = "layer")
    public int layer;

    @JsonParseNode(key = "")
    public LayoutModel layout;

    /**
     * This holds a string, not a RenderModel reference, so linking an element to its parent has to
     * happen outside this class.
     */
    @JsonParseNode(key = "superView")
    public String superView;

    @JsonParseNode(key = "")
    public ViewModel view;


    public RenderModel(String extraData) {
        super(extraData);
    }

    public String getUid() {
        return uid;
    }

    public InteractionModel getInteraction() {
        return interaction;
    }

    public int getLayer() {
        return layer;
    }

    public LayoutModel getLayout() {
        return layout;
    }

    public String getSuperView() {
        return superView;
    }

    public ViewModel getView() {
        return view;
    }
}
