/*
 * Exercises the HTTP layer against a local TestServer. IBaseSimpleRequest handles GETs, and
 * IBaseEncryptRequest handles POSTs that carry an Accept-Encrypt header. The constructor flag
 * chooses whether redirects are followed, and CommonRequestBuilder runs downloads and plain GETs.
 * Outcome folds both callbacks into one string, so success bodies and failure codes are asserted
 * the same way.
 */
package xyz.calretra.common.v2.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.TestServer;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TestServer server = new TestServer();

    public HttpRequestTest() throws Exception {
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Completes with the body on success, or with "fail <code>" on failure.
     */
    private static final class Outcome extends CompletableFuture<String> implements IBaseHttpResponseCallback {
        @Override
        public void successCallback(IBaseHttpResponse baseHttpResponse) {
            complete(baseHttpResponse.getResponseBody());
        }

        @Override
        public void failCallback(IHttpRequestError requestError) {
            // A failure without any HTTP status gives code -1, as noServerFailsWithoutAStatus
            // shows.
            complete("fail " + requestError.getErrorCode());
        }

        String await() throws Exception {
            // The 10 s limit makes a missing callback fail the test instead of blocking it.
            return get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void getHandsTheBodyOnAndA404Fails() throws Exception {
        server.answer("/ad.json", 200, "{\"code\":\"200\"}");
        // The false flag means redirects are not followed, as the redirect test shows.
        IBaseSimpleRequest request = new IBaseSimpleRequest(context, "http-get-key", false);
        Outcome found = new Outcome();
        request.requestWithGetMethod(server.url("/ad.json"), found);
        assertEquals("{\"code\":\"200\"}", found.await());
        assertEquals("GET", server.next().method);

        Outcome missing = new Outcome();
        request.requestWithGetMethod(server.url("/none.json"), missing);
        // A path the server has no answer for gives 404, which is reported as a failure carrying
        // that code.
        assertEquals("fail 404", missing.await());
    }

    @Test
    public void postSendsItsBodyAndTheEncryptHeader() throws Exception {
        server.answer("/report", 200, "ok");
        IBaseEncryptRequest request = new IBaseEncryptRequest(context, "http-post-key", false);
        Outcome outcome = new Outcome();
        // The body arrives at the server exactly as passed; this request class does not encode it.
        request.requestWithPostMethod(server.url("/report"), "payload", outcome);
        assertEquals("ok", outcome.await());
        TestServer.Hit hit = server.next();
        assertEquals("POST", hit.method);
        assertEquals("payload", hit.body);
        // Before setEncryptPatten is called, the header holds "101,1001".
        assertEquals("101,1001", hit.headers.getFirst("Accept-Encrypt"));

        request.setEncryptPatten("101");
        Outcome second = new Outcome();
        request.requestWithPostMethod(server.url("/report"), "again", second);
        // Awaited so the request has finished before server.next reads it.
        second.await();
        assertEquals("101", server.next().headers.getFirst("Accept-Encrypt"));
    }

    @Test
    public void redirectIsFollowedOnlyWhenAsked() throws Exception {
        server.redirect("/old", "/new");
        server.answer("/new", 200, "moved here");
        Outcome followed = new Outcome();
        // With true the 302 is followed to /new, and the new body is returned.
        new IBaseSimpleRequest(context, "http-redirect-key", true).requestWithGetMethod(server.url("/old"), followed);
        assertEquals("moved here", followed.await());

        Outcome kept = new Outcome();
        new IBaseSimpleRequest(context, "http-redirect-key", false).requestWithGetMethod(server.url("/old"), kept);
        // With false the 302 itself is reported as a failure with that status.
        assertEquals("fail 302", kept.await());
    }

    @Test
    public void downloadWritesItsFileAndAFailureLeavesNone() throws Exception {
        server.answer("/pic.png", 200, "image bytes");
        File dir = Files.createTempDirectory("download").toFile();
        File file = new File(dir, "pic.png");
        Outcome outcome = new Outcome();
        // A successful download reports the target file's absolute path as its body.
        new CommonRequestBuilder().concern(outcome).download(server.url("/pic.png"), file).performLocalIO().run();
        assertEquals(file.getAbsolutePath(), outcome.await());
        assertEquals("image bytes", new String(Files.readAllBytes(file.toPath())));

        File missing = new File(dir, "gone.png");
        Outcome failed = new Outcome();
        new CommonRequestBuilder().concern(failed).download(server.url("/gone.png"), missing).performLocalIO().run();
        assertEquals("fail 404", failed.await());
        // A failed download leaves no file behind.
        assertFalse(missing.exists());
        // Only pic.png remains in the folder, so no temporary file is left either.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void noServerFailsWithoutAStatus() throws Exception {
        // The URL is taken before closing, so it points at a port where nothing listens.
        String url = server.url("/x");
        server.close();
        Outcome outcome = new Outcome();
        new CommonRequestBuilder().concern(outcome).get(url).performLocalIO().run();
        assertEquals("fail -1", outcome.await());
    }
}
