/*
 * Extends the simple request so that every request it builds also carries an Accept-Encrypt header
 * with the current pattern, "101,1001" unless setEncryptPatten has changed it.
 */
package xyz.calretra.common.v2.conn;

import android.content.Context;

import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.RequestMethod;

public class IBaseEncryptRequest extends IBaseSimpleRequest{

    private String mEncryptPatten = "101,1001";
    public IBaseEncryptRequest(Context context, String apiKey, boolean isAutoRedirect) {
        super(context, apiKey, isAutoRedirect);
    }

    @Override
    public CommonRequestBuilder createNewRequest(RequestMethod requestMethod, String url, IBaseHttpResponseCallback baseHttpResponseCallback) {
        CommonRequestBuilder commonRequestBuilder = super.createNewRequest(requestMethod, url, baseHttpResponseCallback);
        if (commonRequestBuilder != null){
            // Both requestWithGetMethod and requestWithPostMethod call createNewRequest, so this
            // header reaches GET and POST requests alike.
            commonRequestBuilder.appendHeader("Accept-Encrypt", mEncryptPatten);
            return commonRequestBuilder;
        }
        return super.createNewRequest(requestMethod, url, baseHttpResponseCallback);
    }


    /**
     * Affects only requests built after this call.
     */
    public void setEncryptPatten(String encryptPatten) {
        this.mEncryptPatten = encryptPatten;
    }
}
