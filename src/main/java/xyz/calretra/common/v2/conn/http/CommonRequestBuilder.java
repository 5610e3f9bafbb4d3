/*
 * Chained setters collect a request's method, URL, body, headers, target file and callback.
 * performLocalIO then captures these in a Runnable that runs the HTTP exchange and tells the
 * callback at most once. perform hands that Runnable to the API key's scope pool, while
 * performLocalIO leaves running it to the caller. execute opens the connection, writes a POST
 * body, and follows redirects by calling itself. It returns either the text body or, for DOWNLOAD,
 * the path of the file written through a ".part" file.
 */
package xyz.calretra.common.v2.conn.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

/**
 * Builds one request and runs it: 2xx ends in successCallback (a download writes its file first),
 * any other status or an I/O failure in failCallback. A 3xx is followed only when autoRedirected.
 */
public class CommonRequestBuilder {

    /**
     * Redirect budget: the first execute gets 5 and each hop takes one, so a sixth 3xx in a row is
     * not followed and ends in failCallback with that status.
     */
    private static final int MAX_REDIRECTS = 5;

    private final CommonHeader mHeader = new CommonHeader();
    private RequestMethod mMethod = RequestMethod.GET;
    private String mUrl;
    private String mBody;
    private File mDownloadFile;
    /**
     * False by default, so a 3xx fails unless autoRedirected(true) was called.
     */
    private boolean mAutoRedirected;
    private IBaseHttpResponseCallback mCallback;

    public CommonRequestBuilder autoRedirected(boolean autoRedirected) {
        mAutoRedirected = autoRedirected;
        return this;
    }

    public CommonRequestBuilder concern(IBaseHttpResponseCallback callback) {
        mCallback = callback;
        return this;
    }

    public CommonRequestBuilder get(String url) {
        mMethod = RequestMethod.GET;
        mUrl = url;
        return this;
    }

    public CommonRequestBuilder post(String url) {
        mMethod = RequestMethod.POST;
        mUrl = url;
        return this;
    }

    public CommonRequestBuilder download(String url, File file) {
        mMethod = RequestMethod.DOWNLOAD;
        mUrl = url;
        mDownloadFile = file;
        return this;
    }

    /**
     * Only sent for POST; execute ignores the body for GET and DOWNLOAD.
     */
    public CommonRequestBuilder body(String body) {
        mBody = body;
        return this;
    }

    /**
     * Putting a key again replaces its value but keeps its first position in the header order.
     */
    public CommonRequestBuilder appendHeader(String key, String value) {
        mHeader.put(key, value);
        return this;
    }

    /**
     * Runs the request on the API key's scope pool.
     */
    public void perform(Context context, String apiKey) {
        // Builds the Runnable now, so the request reflects the builder as it is at this call.
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, apiKey).executeHttpTask(performLocalIO());
    }

    /**
     * The request as built now, to run on the calling thread.
     */
    public Runnable performLocalIO() {
        IRequest request = new HttpRequest(mUrl, mMethod, mBody, mHeader, mAutoRedirected);
        // The file and callback are read into locals, so setter calls after this do not change
        // what this Runnable uses.
        File downloadFile = mDownloadFile;
        IBaseHttpResponseCallback callback = mCallback;
        return () -> {
            try {
                String body = execute(request, downloadFile, MAX_REDIRECTS);
                if (callback != null) {
                    // The body is the response text, or the file path for a download.
                    callback.successCallback(() -> body);
                }
            } catch (HttpError error) {
                if (callback != null) {
                    callback.failCallback(error);
                }
            }
        };
    }

    private static String execute(IRequest request, File downloadFile, int redirectsLeft) throws HttpError {
        HttpURLConnection connection = null;
        try {
            connection = ConnectionFactory.createNewConnection(request);
            // setDoOutput must come before getOutputStream. The stream is closed before the
            // response is read.
            if (request.getRequestMethod() == RequestMethod.POST && request.getRequestBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getRequestBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // status / 100 == 3 covers 300 to 399. A 3xx that lacks a Location header, the
            // redirect flag or budget falls through and fails with its status; for example, a 302
            // with autoRedirected off becomes HttpError(302).
            if (status / 100 == 3 && location != null && request.isAutoRedirected() && redirectsLeft > 0) {
                // A relative Location resolves against the current URL; for example, "b.json" from
                // a request to "/a/ad.json" becomes "/a/b.json" on the same host.
                String target = new URL(new URL(request.getRequestURL()), location).toString();
                // Keeps the method, body and headers, so a redirected POST stays a POST with its
                // body.
                IRequest redirected = new HttpRequest(target, request.getRequestMethod(), request.getRequestBody(), request.getHeader(), true);
                // The recursion runs inside this try, so this connection is disconnected only
                // after the whole redirect chain returns.
                return execute(redirected, downloadFile, redirectsLeft - 1);
            }
            // Any 2xx passes, including 204, whose empty stream yields "".
            if (status / 100 != 2) {
                throw new HttpError(status, connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                if (request.getRequestMethod() == RequestMethod.DOWNLOAD) {
                    writeFile(in, downloadFile);
                    return downloadFile.getAbsolutePath();
                }
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                copy(in, text);
                // Decodes as UTF-8 whatever charset the server declares.
                return text.toString("UTF-8");
            }
        } catch (IOException e) {
            // Covers connect and read failures, bad URLs and file write failures; the code is -1
            // and the message includes the exception class.
            throw new HttpError(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes beside the file and renames at the end, so a failed download leaves no file.
     */
    private static void writeFile(InputStream in, File file) throws IOException {
        // For example, "icon.png" is written as "icon.png.part"; FileOutputStream truncates any
        // leftover part file.
        File partFile = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(partFile)) {
            copy(in, out);
        } catch (IOException e) {
            partFile.delete();
            throw e;
        }
        // A failed rename removes the part file, and the IOException then reaches the callback as
        // error -1.
        if (!partFile.renameTo(file)) {
            partFile.delete();
            throw new IOException("Cannot write " + file);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read may return fewer bytes than the buffer holds, so only the count read is written.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Is both the exception thrown out of execute and the IHttpRequestError handed to
     * failCallback, with an HTTP status or -1 as its code.
     */
    private static final class HttpError extends Exception implements IHttpRequestError {

        private final int mCode;

        private HttpError(int code, String message) {
            super(message);
            mCode = code;
        }

        @Override
        public int getErrorCode() {
            return mCode;
        }

        @Override
        public String getErrorMessage() {
            return getMessage();
        }
    }
}
