/*
 * Holds the interaction settings for a rendered element: the bound event, gesture sub-models for
 * euler angle, slide and shake, and several int and long timing or mode values, each tagged with
 * its JSON key. Most getters return their field unchanged. getBindEvent and isAutoClose turn raw
 * values into a normalized string and a boolean.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.EulerAngleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.ShakeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class InteractionModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "bindEvent")
    public String bindEvent;

    @JsonParseNode(key = "eulerAngle")
    public EulerAngleModel eulerAngle;

    @JsonParseNode(key = "slide")
    public SlideModel slide;

    @JsonParseNode(key = "countDownTime")
    public int countDownTime;

    @JsonParseNode(key = "execution")
    public String execution;

    @JsonParseNode(key = "feedbackAnimation")
    public int feedbackAnimation;

    @JsonParseNode(key = "shake")
    public ShakeModel shake;

    @JsonParseNode(key = "autoClose")
    public int autoClose;

    @JsonParseNode(key = "passivationType")
    public int passivationType;

    /**
     * protectTime, coolTime and passivationTime are longs whose unit is not fixed here, and each
     * reads 0 when never set.
     */
    @JsonParseNode(key = "protectTime")
    public long protectTime;

    @JsonParseNode(key = "coolTime")
    public long coolTime;

    @JsonParseNode(key = "passivationTime")
    public long passivationTime;


    public InteractionModel(String extraData) {
        super(extraData);
    }

    /**
     * Folds null, empty and any casing of "none" into the empty string, so callers need only one
     * emptiness check. For example, "NONE" gives "" while "click" is returned as is.
     */
    public String getBindEvent() {
        if (TextUtils.isEmpty(bindEvent) || "none".equalsIgnoreCase(bindEvent)) {
            return "";
        }
        return bindEvent;
    }

    public long getCoolTime() {
        return coolTime;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public EulerAngleModel getEulerAngle() {
        return eulerAngle;
    }

    public String getExecution() {
        return execution;
    }

    public int getFeedbackAnimation() {
        return feedbackAnimation;
    }

    public long getPassivationTime() {
        return passivationTime;
    }

    public int getPassivationType() {
        return passivationType;
    }

    public long getProtectTime() {
        return protectTime;
    }

    public ShakeModel getShake() {
        return shake;
    }

    public SlideModel getSlide() {
        return slide;
    }

    /**
     * True only for exactly 1. A value of 0 or 2, or a missing value (which reads as 0), all give
     * false.
     */
    public boolean isAutoClose() {
        return autoClose == 1;
    }

}
