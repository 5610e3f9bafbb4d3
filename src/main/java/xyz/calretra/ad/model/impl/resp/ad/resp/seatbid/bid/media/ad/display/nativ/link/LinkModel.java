/*
 * Holds the link targets for a native ad: a plain URL, fallback, download and market URLs, plus an
 * interaction type code, each tagged with its JSON key. Every getter returns its field unchanged,
 * and nothing here chooses between the URLs.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class LinkModel extends ASNPJsonResponseModel {

    /**
     * 兜底地址
     */
    @JsonParseNode(key = "urlfb")
    public String fallbackUrl;

    /**
     * 下载地址
     */
    @JsonParseNode(key = "urldw")
    public String downloadUrl;

    /**
     * 交互方式
     */
    @JsonParseNode(key = "interact_type")
    public int interactType;

    /**
     * 地址
     */
    @JsonParseNode(key = "url")
    public String url;

    /**
     * 应用市场地址
     */
    @JsonParseNode(key = "urlmk")
    public String marketUrl;

    public LinkModel(String extraData) {
        super(extraData);
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returns the raw int, which is 0 when the key was never set because the field is primitive.
     */
    public int getInteractType() {
        return interactType;
    }

    public String getUrl() {
        return url;
    }

    public String getMarketUrl() {
        return marketUrl;
    }
}
