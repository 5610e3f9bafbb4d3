/*
 * Runs the library end to end as one Robolectric test method: it parses the bundled config and
 * builds report queues from its statistics events under the tag "app". It then reports three
 * events, fetches ad.json with a GET, prints each bid's title and download info, and caches the
 * icon of the last bid that has download info. Each asynchronous step becomes a blocking one
 * through a CompletableFuture. The success callback completes that future and the failure callback
 * completes it exceptionally. get then waits at most 10 seconds: it throws TimeoutException when
 * no callback came and ExecutionException on failure, and either one fails the test.
 */
package xyz.calretra.example;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.amps.tool.test.FileUtils;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.model.IStringEventEnum;
import xyz.calretra.common.v2.analyse.publish.CommonAnalyserManager;
import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;
import xyz.calretra.common.v2.cache.IResourceCacheCallback;
import xyz.calretra.common.v2.cache.LruCacheModel;
import xyz.calretra.common.v2.cache.ResourceLruCache;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IBaseSimpleRequest;
import xyz.calretra.common.v2.conn.IHttpRequestError;

/**
 * An app using the library, run on Robolectric against stubs/ReportServer.java on port 8090
 * (see the README): reports events, fetches an ad and caches its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /**
     * Key under which both the analyser and the ad request are obtained.
     */
    private static final String API_KEY = "example";
    /**
     * Ends with a slash so that appending "ad.json" gives a path directly under the server root.
     */
    private static final String SERVER = "http://localhost:8090/";

    /** The app's own event codes, as the bundled config's queues know them. */
    enum AppEvent implements IStringEventEnum {
        AD_SHOW("1001"), AD_CLICK("1002"), SDK_ERROR("2001");

        private final String code;

        AppEvent(String code) {
            this.code = code;
        }

        @Override
        public String getEventCode() {
            return code;
        }
    }

    /** One report: its values fill the config's macro template. */
    static final class AppReport extends IBaseEventReportModel {
        private final String detail;

        AppReport(AppEvent event, String detail) {
            super(event);
            this.detail = detail;
        }

        @Override
        public Map<String, String> getMacrosReplaceMap() {
            // Map.of rejects null values, so detail must not be null. __SPACE__ and __ERROR__ both
            // take detail, and __TIME__ is read when the map is asked for, not when the report was
            // made.
            return Map.of("__CODE__", getEventCode(), "__TIME__", String.valueOf(System.currentTimeMillis()),
                    "__SPACE__", detail, "__ERROR__", detail);
        }

        @Override
        public Object deepCopy() {
            // Rebuilds the report rather than cloning it; the cast relies on event holding the
            // AppEvent that the constructor passed to super.
            return new AppReport((AppEvent) event, detail);
        }
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // 1. the bundled test config
        ConfigResponseModel config = new ConfigResponseModel(FileUtils.getTestConfig(context));
        System.out.println("config: " + config.getStatistics().getEvents().size() + " report queues");

        // 2. report queues from its statistics events, and a few events
        IEventAnalyser analyser = CommonAnalyserManager.getInstance().getOrCreateImplement(context, API_KEY);
        // The events are copied into a new list because a List<StatisticsEventModel> is not a
        // List<IEventConfigModel> in Java generics; the diamond infers the wider element type.
        analyser.initializeQueueLinked(new ArrayList<>(config.getStatistics().getEvents()), "app");
        analyser.reportRealtimeEvent(new AppReport(AppEvent.AD_SHOW, "space-1"), "app");
        analyser.reportRealtimeEvent(new AppReport(AppEvent.AD_CLICK, "space-1"), "app");
        analyser.reportRealtimeEvent(new AppReport(AppEvent.SDK_ERROR, "timeout"), "app");

        // 3. an ad response from the server
        CompletableFuture<String> body = new CompletableFuture<>();
        new IBaseSimpleRequest(context, API_KEY, true).requestWithGetMethod(SERVER + "ad.json", new IBaseHttpResponseCallback() {
            @Override
            public void successCallback(IBaseHttpResponse response) {
                body.complete(response.getResponseBody());
            }

            @Override
            public void failCallback(IHttpRequestError error) {
                body.completeExceptionally(new IllegalStateException("ad request: " + error.getErrorCode() + " " + error.getErrorMessage()));
            }
        });
        ASNPResponse envelope = new ASNPResponse(body.get(10, TimeUnit.SECONDS));
        // The success flag is only printed, so a false envelope still goes on to be parsed from
        // getData.
        System.out.println("ad response success: " + envelope.isSuccess());
        AdResponseModel ads = new AdResponseModel(envelope.getData());
        // Stays null if no bid carries download info; with several such bids the last one seen
        // wins, and that value is what the cache step gets.
        String iconUrl = null;
        for (SeatBidModel seat : ads.getSeatBids()) {
            for (BidModel bid : seat.getBids()) {
                // Expects each bid to have the whole media, ad, display and native chain, and at
                // least one asset with a title; a missing link throws here and fails the run.
                NativeModel nativ = bid.getMedia().getAd().getDisplay().getNativeModel();
                DownloadInfoModel info = nativ.getDownloadInfo();
                System.out.println("bid " + bid.getPrice() + " \"" + nativ.getAssets().get(0).getTitle().getText() + "\" download: "
                        + (info == null ? "none" : info.getName() + " by " + info.getDeveloper() + " " + info.getVersion() + ", valid " + info.isValid()));
                if (info != null) {
                    iconUrl = info.getIconUrl();
                }
            }
        }

        // 4. cache the ad's icon
        CompletableFuture<File> cached = new CompletableFuture<>();
        // TEMPORARY maps, through ResourceLruCache.getCacheDir, to a "temporary" folder under the
        // app's cache dir.
        new ResourceLruCache().getCacheResource(context, iconUrl, LruCacheModel.TEMPORARY, new IResourceCacheCallback() {
            @Override
            public void onCacheDone(File cacheFile) {
                cached.complete(cacheFile);
            }

            @Override
            public void onCacheException() {
                cached.completeExceptionally(new IllegalStateException("cannot cache " + SERVER));
            }
        });
        File icon = cached.get(10, TimeUnit.SECONDS);
        System.out.println("cached icon: " + icon.getAbsolutePath() + " (" + icon.length() + " bytes)");

        // the report posts run on the library's threads; give them a moment before the app ends
        Thread.sleep(2000);
    }
}
