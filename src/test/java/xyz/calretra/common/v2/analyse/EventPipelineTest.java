/*
 * Drives the event analyser end to end under Robolectric against a local TestServer. Reported
 * events are matched to configured queues by code and tag, stored as history rows, and posted in
 * batches. Each batch body is gzipped and/or AES-encrypted, then Base64-encoded, and rows are
 * removed once a post succeeds. decode undoes the body encoding so assertions can read the JSON.
 * nextTwoByPath and awaitRows cope with posts that run side by side and with deletion that lands
 * later. Each test passes its own apiKey to the manager and the database helper.
 */
package xyz.calretra.common.v2.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.StatisticsEventModel;
import xyz.calretra.amps.tool.test.FileUtils;
import xyz.calretra.common.v2.TestServer;
import xyz.calretra.common.v2.analyse.db.AnalyseDbHelper;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.model.IStringEventEnum;
import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.analyse.publish.CommonAnalyserManager;
import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;

@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {

    /**
     * Codes the queues match against; the first test expects UNKNOWN's code to match no queue in
     * the bundled config.
     */
    enum Code implements IStringEventEnum {
        SHOW("1001"), CLICK("1002"), CRASH("2001"), UNKNOWN("9999");

        private final String code;

        Code(String code) {
            this.code = code;
        }

        @Override
        public String getEventCode() {
            return code;
        }
    }

    /**
     * The macro map supplies every value a queue template can substitute, so the expected fields
     * code, space, time and error all come from here.
     */
    static final class Event extends IBaseEventReportModel {
        final String time;

        Event(Code code, String time) {
            super(code);
            this.time = time;
        }

        @Override
        public Map<String, String> getMacrosReplaceMap() {
            // Map.of rejects null values, so an Event built with a null time throws here instead
            // of posting.
            return Map.of("__CODE__", getEventCode(), "__TIME__", time, "__SPACE__", "s1", "__ERROR__", "oom");
        }

        @Override
        public Object deepCopy() {
            return new Event((Code) event, time);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final TestServer server = new TestServer();

    /**
     * Both report paths answer an empty 200 unless a test registers another answer;
     * aFailedPostKeepsTheRows registers a 500 for /report/ad.
     */
    public EventPipelineTest() throws Exception {
        server.answer("/report/ad", 200, "");
        server.answer("/report/sdk", 200, "");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * The bundled test config, its report URLs pointed at the test server.
     */
    private List<IEventConfigModel> bundledQueues() throws Exception {
        // Rewrites the config's upload URLs to the test server's base address, so every queue
        // posts where server.next can see it.
        String text = FileUtils.getTestConfig(context).replace("http://localhost:8090", server.url(""));
        // Copied into a fresh ArrayList so each test gets its own mutable list.
        return new ArrayList<>(new ConfigResponseModel(text).getStatistics().getEvents());
    }

    private IEventAnalyser analyser(String apiKey, List<IEventConfigModel> queues) {
        // Queues are initialised under the tag "main"; events reported with any other tag are not
        // stored, as the first test checks.
        IEventAnalyser analyser = CommonAnalyserManager.getInstance().getOrCreateImplement(context, apiKey);
        analyser.initializeQueueLinked(queues, "main");
        return analyser;
    }

    /**
     * Reverses the encryption: Base64 first, then the steps of the pattern from the last.
     */
    static String decode(String body, String pattern, String apiKey) throws Exception {
        // Base64 is the outermost layer, so it is removed before any step of the pattern.
        byte[] data = Base64.decode(body, Base64.DEFAULT);
        List<String> steps = Arrays.asList(pattern.split(","));
        // Steps were applied left to right, so they are undone right to left: for "101,1001" the
        // AES step is reversed first, then gunzip. Steps other than 1001 and 101 are passed over.
        for (int i = steps.size() - 1; i >= 0; i--) {
            if (steps.get(i).equals("1001")) {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // The key is the first 16 characters of MD5Util.md5(apiKey), taken as UTF-8 bytes.
                byte[] key = MD5Util.md5(apiKey).substring(0, 16).getBytes(StandardCharsets.UTF_8);
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                data = cipher.doFinal(data);
            } else if (steps.get(i).equals("101")) {
                data = new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The next two requests by path: batches of different queues are posted side by side.
     */
    private Map<String, TestServer.Hit> nextTwoByPath() throws InterruptedException {
        // Keyed by path because batches from two queues arrive in either order; a second hit on
        // the same path would overwrite the first.
        Map<String, TestServer.Hit> hits = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            TestServer.Hit hit = server.next();
            hits.put(hit.path, hit);
        }
        return hits;
    }

    private List<HistoryDbModel> rows(String apiKey) {
        return new AnalyseDbHelper(context, apiKey).query(HistoryDbModel.class, "storeTime ASC");
    }

    private void awaitRows(String apiKey, int count) throws InterruptedException {
        // Deletion after a post happens later than the post, so this polls up to 100 times, 50 ms
        // apart (about 5 s). The final assert then reports the count actually found.
        for (int i = 0; i < 100 && rows(apiKey).size() != count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, rows(apiKey).size());
    }

    @Test
    public void eventsArePostedToTheirQueueThenDeleted() throws Exception {
        String apiKey = "pipeline-realtime";
        IEventAnalyser analyser = analyser(apiKey, bundledQueues());
        // UNKNOWN matches no queue and "other-tag" is not the initialised tag, so neither call
        // stores a row.
        analyser.reportRealtimeEvent(new Event(Code.UNKNOWN, "0"), "main");
        analyser.reportRealtimeEvent(new Event(Code.SHOW, "1"), "other-tag");
        assertEquals(0, rows(apiKey).size());

        // SHOW is stored but not yet posted, because its queue's batch needs a second event.
        analyser.reportRealtimeEvent(new Event(Code.SHOW, "1"), "main");
        assertEquals(1, rows(apiKey).size());
        // CLICK completes the first queue's batch of two, and that batch is posted.
        analyser.reportRealtimeEvent(new Event(Code.CLICK, "2"), "main");
        // the second queue's batch goes out beside the first, each with its own encryption
        analyser.reportRealtimeEvent(new Event(Code.CRASH, "3"), "main");
        Map<String, TestServer.Hit> hits = nextTwoByPath();
        TestServer.Hit hit = hits.get("/report/ad");
        // The header names the steps the body went through, and decode is given the same pattern.
        assertEquals("101,1001", hit.headers.getFirst("Accept-Encrypt"));
        JSONArray batch = new JSONArray(decode(hit.body, "101,1001", apiKey));
        assertEquals(2, batch.length());
        assertEquals("1001", batch.getJSONObject(0).getString("code"));
        assertEquals("s1", batch.getJSONObject(0).getString("space"));
        assertEquals("2", batch.getJSONObject(1).getString("time"));
        hit = hits.get("/report/sdk");
        assertEquals("101", hit.headers.getFirst("Accept-Encrypt"));
        // The second queue's template yields only code, time and error, in that order, and its
        // pattern is gzip alone.
        assertEquals("[{\"code\":\"2001\",\"time\":\"3\",\"error\":\"oom\"}]", decode(hit.body, "101", apiKey));
        // Both successful posts must leave the history table empty.
        awaitRows(apiKey, 0);
    }

    @Test
    public void crashEventsAreReportedEach() throws Exception {
        String apiKey = "pipeline-crash";
        // Two crash events with the same code are expected as two separate one-item posts.
        analyser(apiKey, bundledQueues()).reportCrashEvent(List.of(new Event(Code.CRASH, "1"), new Event(Code.CRASH, "2")), "main");
        // each is a batch of its own, posted side by side
        Set<String> times = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            times.add(new JSONArray(decode(server.next().body, "101", apiKey)).getJSONObject(0).getString("time"));
        }
        assertEquals(Set.of("1", "2"), times);
    }

    @Test
    public void firstQueueOfTheChainTakesASharedCode() throws Exception {
        String apiKey = "pipeline-chain";
        List<IEventConfigModel> queues = new ArrayList<>();
        // Both queues claim code 1001 with a batch size of 1 and differ only in upload path.
        for (String path : new String[]{"/report/ad", "/report/sdk"}) {
            queues.add(new StatisticsEventModel("{\"codes\":[\"1001\"],\"macros\":\"{}\",\"count\":1,\"uploadURL\":\"" + server.url(path) + "\"}"));
        }
        analyser(apiKey, queues).reportRealtimeEvent(new Event(Code.SHOW, "1"), "main");
        // The first request must go to the queue listed first.
        assertEquals("/report/ad", server.next().path);
    }

    @Test
    public void aBatchWaitsNoLongerThanItsTime() throws Exception {
        String apiKey = "pipeline-time";
        // macros is itself a JSON string, so items come out as {"t":...}. count 10 is never
        // reached by one event, so only the time limit can send it.
        String config = "{\"codes\":[\"1001\"],\"macros\":\"{\\\"t\\\":\\\"__TIME__\\\"}\",\"count\":10,\"time\":\"300\","
                + "\"acceptEncrypt\":\"101\",\"uploadURL\":\"" + server.url("/report/ad") + "\"}";
        IEventAnalyser analyser = analyser(apiKey, new ArrayList<>(List.of(new StatisticsEventModel(config))));
        analyser.reportRealtimeEvent(new Event(Code.SHOW, "7"), "main");
        // Nothing is expected during poll(100); server.next then receives the batch once its time
        // is up.
        assertNull(server.poll(100));
        assertEquals("[{\"t\":\"7\"}]", decode(server.next().body, "101", apiKey));
    }

    @Test
    public void aFailedPostKeepsTheRows() throws Exception {
        String apiKey = "pipeline-fail";
        // A 500 for this path replaces the constructor's 200, so the batch post fails.
        server.answer("/report/ad", 500, "");
        IEventAnalyser analyser = analyser(apiKey, bundledQueues());
        analyser.reportRealtimeEvent(new Event(Code.SHOW, "1"), "main");
        analyser.reportRealtimeEvent(new Event(Code.SHOW, "2"), "main");
        // Waiting for the request first makes the row check follow the failed post, not precede
        // it.
        server.next();
        Thread.sleep(300);
        // Both rows remain after the failure, so they are still stored for a later attempt.
        assertEquals(2, rows(apiKey).size());
    }

    @Test
    public void historyIsPostedToEachRowsOwnUrlAfterExpiredRowsGo() throws Exception {
        String apiKey = "pipeline-history";
        AnalyseDbHelper db = new AnalyseDbHelper(context, apiKey);
        long now = System.currentTimeMillis();
        // Each entry is {path, encrypt pattern, storeTime}. The last is 4 days old, and the test
        // expects it to be dropped as expired rather than posted.
        Object[][] stored = {{"/report/ad", "101", now - 2000}, {"/report/sdk", "101,1001", now - 1500},
                {"/report/ad", "101", now - 1000}, {"/report/ad", "101", now - TimeUnit.DAYS.toMillis(4)}};
        for (Object[] row : stored) {
            HistoryDbModel model = new HistoryDbModel();
            model.setUrl(server.url((String) row[0]));
            model.setEncrypt((String) row[1]);
            model.setStoreTime((Long) row[2]);
            // Each row's macros carry its own storeTime, so every posted item shows which row it
            // came from.
            model.setMacros("{\"at\":" + row[2] + "}");
            db.insert(model);
        }
        // The first argument is 0, and the test expects a history pass to post right away.
        CommonAnalyserManager.getInstance().getOrCreateImplement(context, apiKey).scheduleHistoryEvent(0, 1, TimeUnit.HOURS);

        Map<String, TestServer.Hit> hits = nextTwoByPath();
        TestServer.Hit first = hits.get("/report/ad");
        TestServer.Hit second = hits.get("/report/sdk");
        // The two /report/ad rows go out as one batch in storeTime order (now-2000 before
        // now-1000). The /report/sdk row goes alone with its own pattern.
        assertEquals("[{\"at\":" + (now - 2000) + "},{\"at\":" + (now - 1000) + "}]", decode(first.body, "101", apiKey));
        assertEquals("101,1001", second.headers.getFirst("Accept-Encrypt"));
        assertEquals("[{\"at\":" + (now - 1500) + "}]", decode(second.body, "101,1001", apiKey));
        // The two posted batches and the expired row must all be gone.
        awaitRows(apiKey, 0);
    }

    @Test
    public void encryptionRoundTripsAndSkipsUnknownSteps() throws Exception {
        ILinkedEncrypt encrypt = LinkedEncryptManager.getInstance().getOrCreateImplement(context, "encrypt-key");
        String content = "[{\"code\":\"1001\"}]";
        // The content is repeated ten times so the Base64 output is long enough to wrap, which the
        // false flag allows.
        String wrapped = encrypt.encrypt(content.repeat(10), "101,1001", ILinkedEncrypt.B64Model.AS_LAST_OR_FIRST, false);
        assertEquals(content.repeat(10), decode(wrapped, "101,1001", "encrypt-key"));
        // With true the output carries no line breaks. The unknown step 7 is passed over, so
        // decoding with 1001 alone recovers the text.
        String noWrap = encrypt.encrypt(content.repeat(10), "7,1001", ILinkedEncrypt.B64Model.AS_LAST_OR_FIRST, true);
        assertTrue(!noWrap.contains("\n") && wrapped.contains("\n"));
        assertEquals(content.repeat(10), decode(noWrap, "1001", "encrypt-key"));
    }
}
