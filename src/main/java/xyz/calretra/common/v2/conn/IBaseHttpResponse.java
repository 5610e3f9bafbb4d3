package xyz.calretra.common.v2.conn;

/**
 * It has a single method, so CommonRequestBuilder passes a lambda.
 */
public interface IBaseHttpResponse {

    /**
     * The body as text; for a download, the path of the written file.
     */
    String getResponseBody();
}
