/*
 * Builds and sends GET and POST requests through CommonRequestBuilder with a fixed context, API
 * key and redirect setting. Both send methods get their builder from createNewRequest, which
 * subclasses override to add headers. They then call perform with the stored context and key.
 */
package xyz.calretra.common.v2.conn;

import android.content.Context;

import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.RequestMethod;

public class IBaseSimpleRequest implements IBaseHttpRequest{

    /**
     * Public, and passed unchanged to every perform call made by the two send methods.
     */
    public final String mApiKey;
    private final boolean mAutoRedirect;
    public final Context mContext;
    public IBaseSimpleRequest(Context context, String apiKey, boolean isAutoRedirect) {
        mContext = context;
        mApiKey = apiKey;
        mAutoRedirect = isAutoRedirect;
    }

    public CommonRequestBuilder createNewRequest(RequestMethod requestMethod, String url, IBaseHttpResponseCallback baseHttpResponseCallback){
        CommonRequestBuilder commonRequestBuilder = new CommonRequestBuilder().autoRedirected(mAutoRedirect).concern(baseHttpResponseCallback);

        // Only POST and GET set a URL; any other method returns a builder with neither set.
        if (RequestMethod.POST.equals(requestMethod)){
            commonRequestBuilder.post(url);
        }

        if (RequestMethod.GET.equals(requestMethod)){
            commonRequestBuilder.get(url);
        }

        return commonRequestBuilder;
    }

    @Override
    public void requestWithGetMethod(String url, IBaseHttpResponseCallback baseHttpResponseCallback) {
        CommonRequestBuilder commonGetRequestBuilder = createNewRequest(RequestMethod.GET, url, baseHttpResponseCallback);
        if (commonGetRequestBuilder != null){
            commonGetRequestBuilder.perform(mContext, mApiKey);
        }
    }

    @Override
    public void requestWithPostMethod(String url, String param, IBaseHttpResponseCallback baseHttpResponseCallback) {
        CommonRequestBuilder commonPostBuilder = createNewRequest(RequestMethod.POST, url, baseHttpResponseCallback);
        if (commonPostBuilder != null){
            // The POST body is the param string as given; GET requests send no body.
            commonPostBuilder.body(param).perform(mContext, mApiKey);
        }
    }
}
