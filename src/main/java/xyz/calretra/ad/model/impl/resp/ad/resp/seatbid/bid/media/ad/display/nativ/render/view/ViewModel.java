/*
 * Holds the settings of one rendered view as parsed from JSON: control type, border, colors, text
 * styling, asset id, image address, animation, voice and blur values, plus two nested
 * StatusTitleModel titles. Most getters return fields as parsed. getLineCount, isVoiceOff and
 * isBlur turn the integer fields into a minimum line count or a boolean flag. extra carries no
 * JsonParseNode key, so it holds only what setExtra stores.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status.StatusTitleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ViewModel extends ASNPJsonResponseModel {

    /**
     * 控制类型
     */
    @JsonParseNode(key = "controlType")
    public String controlType;

    /**
     * 边框大小
     */
    @JsonParseNode(key = "borderSize")
    public String borderSize;

    /**
     * 边框颜色
     */
    @JsonParseNode(key = "borderColor")
    public String borderColor;

    /**
     * 边框角度
     */
    @JsonParseNode(key = "borderRadius")
    public String borderRadius;

    /**
     * 背景颜色
     */
    @JsonParseNode(key = "bgColor")
    public String bgColor;

    /**
     * 素材ID
     */
    @JsonParseNode(key = "assetId")
    public String assetId;

    /**
     * 字体大小
     */
    @JsonParseNode(key = "fontSize")
    public int fontSize;

    /**
     * 字体颜色
     */
    @JsonParseNode(key = "textColor")
    public String textColor;

    /**
     * 文本排列
     */
    @JsonParseNode(key = "textAlign")
    public String textAlign;

    /**
     * 最大行数
     */
    @JsonParseNode(key = "lineCount")
    public int lineCount;

    /**
     * 标题或文案
     */
    @JsonParseNode(key = "title")
    public String title;

    /**
     * 图片地址
     */
    @JsonParseNode(key = "imageUrl")
    public String imageUrl;

    /**
     * 声音是否开启， 0关闭， 1开启
     */
    @JsonParseNode(key = "voiceOn")
    public int voiceOn;

    /**
     * 动画类型
     */
    @JsonParseNode(key = "animationType")
    public String animationType;

    /**
     * 是否模糊
     */
    @JsonParseNode(key = "isBlur")
    public int isBlur;

    /**
     * 交互标题
     */
    @JsonParseNode(key = "interactiveTitle")
    public StatusTitleModel interactiveTitle;

    /**
     * 交互子标题
     */
    @JsonParseNode(key = "interactiveSubTitle")
    public StatusTitleModel interactiveSubTitle;

    //=========================用于扩展解析结果使用=================================

    /**
     * 扩展
     */
    public String extra;

    public ViewModel(String responseContent) {
        super(responseContent);
    }

    public String getAnimationType() {
        return animationType;
    }

    /**
     * Stores a string supplied by the caller. The extra field has no JSON key, so this setter is
     * how it gets a value, and getExtra returns null until it is called.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderRadius() {
        return borderRadius;
    }

    public String getBorderSize() {
        return borderSize;
    }

    public String getExtra() {
        return extra;
    }

    public String getControlType() {
        return controlType;
    }

    /**
     * Returns the integer as is. A primitive field that nothing assigns reads 0, so callers should
     * treat 0 as no size given.
     */
    public int getFontSize() {
        return fontSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public StatusTitleModel getInteractiveSubTitle() {
        return interactiveSubTitle;
    }

    public StatusTitleModel getInteractiveTitle() {
        return interactiveTitle;
    }

    /**
     * Keeps the count at least one. 0, which is what an unset int field holds, or any negative
     * value gives 1, while 3 stays 3.
     */
    public int getLineCount() {
        return lineCount <= 0 ? 1 : lineCount;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True when voiceOn is 0 or negative, so an unset field reads as voice off. Only a positive
     * value such as 1 turns voice on.
     */
    public boolean isVoiceOff() {
        return voiceOn <= 0;
    }

    /**
     * Only exactly 1 means blurred; 0, 2 and -1 all give false.
     */
    public boolean isBlur() {
        return isBlur == 1;
    }
}
