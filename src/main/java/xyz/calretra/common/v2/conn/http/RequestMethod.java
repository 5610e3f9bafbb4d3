/*
 * DOWNLOAD is told apart by CommonRequestBuilder, which streams the response into a file instead
 * of text.
 */
package xyz.calretra.common.v2.conn.http;

public enum RequestMethod {
    GET("GET"),
    POST("POST"),
    DOWNLOAD("DOWNLOAD");

    private final String mMethodName;

    RequestMethod(String methodName) {
        mMethodName = methodName;
    }

    public String getMethodName() {
        return mMethodName;
    }
}
