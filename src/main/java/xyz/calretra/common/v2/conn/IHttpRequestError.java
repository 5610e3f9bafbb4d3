package xyz.calretra.common.v2.conn;

public interface IHttpRequestError {

    /**
     * The HTTP status, or -1 when no status came.
     */
    int getErrorCode();

    /**
     * With code -1 this is the exception's text; otherwise it is the status message.
     */
    String getErrorMessage();
}
