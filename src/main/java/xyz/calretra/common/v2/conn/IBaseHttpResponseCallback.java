package xyz.calretra.common.v2.conn;

/**
 * Told once how a request ended, on the thread that ran it.
 */
public interface IBaseHttpResponseCallback {

    void successCallback(IBaseHttpResponse baseHttpResponse);

    /**
     * Also gets I/O failures, with code -1.
     */
    void failCallback(IHttpRequestError requestError);
}
