/*
 * Holds a request's URL, method, body, header and auto-redirect flag in final fields for
 * ConnectionFactory to read.
 */
package xyz.calretra.common.v2.conn.http;

public class HttpRequest implements IRequest{

    private final String mRequestUrl;
    private final RequestMethod mMethod;
    private final String mRequestBody;
    private final CommonHeader mHeader;
    private final boolean isAutoRedirected;

    public HttpRequest(String requestUrl, RequestMethod requestMethod, String requestBody, CommonHeader header, boolean isAutoRedirected){
        mRequestUrl = requestUrl;
        mMethod = requestMethod;
        mRequestBody = requestBody;
        // The header object is stored as passed, not copied, so later changes made to it by its
        // owner show through getHeader.
        mHeader = header;
        this.isAutoRedirected = isAutoRedirected;
    }

    @Override
    public CommonHeader getHeader() {
        return mHeader;
    }

    @Override
    public String getRequestBody() {
        return mRequestBody;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    @Override
    public String getRequestURL() {
        return mRequestUrl;
    }

    @Override
    public boolean isAutoRedirected() {
        return isAutoRedirected;
    }
}
