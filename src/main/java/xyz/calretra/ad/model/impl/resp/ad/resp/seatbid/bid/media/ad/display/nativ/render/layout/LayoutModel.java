/*
 * Holds layout settings read from JSON. Size, the four margins and the X and Y centering are
 * nested LayoutParamModel values, while maximum and minimum height are plain strings. All getters
 * return fields unchanged except isHeightAuto, which reads the height's text to decide whether the
 * height counts as automatic.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par.LayoutParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class LayoutModel extends ASNPJsonResponseModel {

    /**
     * 宽
     */
    @JsonParseNode(key = "width")
    public LayoutParamModel width;

    /**
     * 高
     */
    @JsonParseNode(key = "height")
    public LayoutParamModel height;

    /**
     * 上边距
     */
    @JsonParseNode(key = "marginTop")
    public LayoutParamModel marginTop;

    /**
     * 右边距
     */
    @JsonParseNode(key = "marginRight")
    public LayoutParamModel marginRight;

    /**
     * 下边距
     */
    @JsonParseNode(key = "marginBottom")
    public LayoutParamModel marginBottom;

    /**
     * 左边距
     */
    @JsonParseNode(key = "marginLeft")
    public LayoutParamModel marginLeft;

    /**
     * 容器居中X轴
     */
    @JsonParseNode(key = "centerX")
    public LayoutParamModel centerX;

    /**
     * 容器居中Y轴
     */
    @JsonParseNode(key = "centerY")
    public LayoutParamModel centerY;

    /**
     * 最大高度
     */
    @JsonParseNode(key = "maxHeight")
    public String maxHeight;

    /**
     * 最小高度
     */
    @JsonParseNode(key = "minHeight")
    public String minHeight;

    public LayoutModel(String responseContent) {
        super(responseContent);
    }

    public LayoutParamModel getCenterX() {
        return centerX;
    }

    public LayoutParamModel getCenterY() {
        return centerY;
    }

    public LayoutParamModel getHeight() {
        return height;
    }

    public LayoutParamModel getMarginBottom() {
        return marginBottom;
    }

    public LayoutParamModel getMarginLeft() {
        return marginLeft;
    }

    public LayoutParamModel getMarginRight() {
        return marginRight;
    }

    public LayoutParamModel getMarginTop() {
        return marginTop;
    }

    public String getMaxHeight() {
        return maxHeight;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public LayoutParamModel getWidth() {
        return width;
    }

    /**
     * Returns true when height is null, when its value is empty, or when the trimmed value is
     * exactly "0" or "0%". Any other text returns false: "120" and "50%" give false, and so does a
     * value of spaces only, because it passes the empty check and then trims to "", which matches
     * neither zero form.
     */
    public boolean isHeightAuto() {

        if (height != null && !TextUtils.isEmpty(height.getValue())) {
            // Trimming lets a padded value such as " 0% " match the zero forms below.
            String heightValue = height.getValue().trim();

            if ("0".equalsIgnoreCase(heightValue) || "0%".equalsIgnoreCase(heightValue)) {
                return true;
            }

            return false;
        }

        // With no height object or an empty value there is no explicit height, so automatic is the
        // default.
        return true;
    }
}
