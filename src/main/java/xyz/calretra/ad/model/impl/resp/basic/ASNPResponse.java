/*
 * Wraps the outer server reply: a code string and a data string that carries the payload for later
 * parsing.
 */
package xyz.calretra.ad.model.impl.resp.basic;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ASNPResponse extends ASNPJsonResponseModel {

    /**
     * 服务器返回状态码
     */
    @JsonParseNode(key = "code")
    public String code;

    /**
     * 服务器返回数据
     */
    @JsonParseNode(key = "data")
    public String data;

    public ASNPResponse(String responseContent) {
        super(responseContent);
    }

    public String getData() {
        return data;
    }

    /**
     * Success needs all three conditions: no parse error, a code of exactly "200", and non-empty
     * data. A code of "200" with empty data still fails.
     */
    public boolean isSuccess() {
        return !hasParseException() && "200".equals(code) && !TextUtils.isEmpty(data);
    }
}
