/*
 * Sends a GET, or a POST with a string parameter, and reports the outcome through the callback.
 */
package xyz.calretra.common.v2.conn;

public interface IBaseHttpRequest {

    void requestWithGetMethod(String url, IBaseHttpResponseCallback baseHttpResponseCallback);

    void requestWithPostMethod(String url, String param, IBaseHttpResponseCallback baseHttpResponseCallback);
}
