package xyz.calretra.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.SlideModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.LayoutModel;
import xyz.calretra.ad.model.impl.resp.basic.ASNPResponse;
import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.StatisticsEventModel;
import xyz.calretra.amps.tool.test.FileUtils;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;

@RunWith(RobolectricTestRunner.class)
public class JsonModelTest {

    static String resource(String name) throws Exception {
        try (InputStream in = JsonModelTest.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void adResponseBecomesModelTree() throws Exception {
        AdResponseModel response = new AdResponseModel(resource("ad_response.json"));
        assertTrue(response.getResponseExt().getUpdateCfg());
        assertEquals(1700000000L, response.getResponseExt().getUpdateTime());
        SeatBidModel seat = response.getSeatBids().get(0);
        assertEquals("Seat One", seat.getSeatExt().getName());
        BidModel bid = seat.getBids().get(0);
        assertEquals(12.5, bid.getPrice(), 0);
        assertEquals(300L, bid.getExp());
        DisplayModel display = bid.getMedia().getAd().getDisplay();
        assertEquals("ad-1", bid.getMedia().getAd().getAdId());
        assertEquals("abc", display.getDisplayExt().getCmd5());
        assertEquals("http://localhost/imp", display.getEvents().get(0).getUrl());
        assertEquals(MD5Util.md5("[{\"type\":1,\"method\":2,\"url\":\"http:\\/\\/localhost\\/imp\"}]"), display.getEventDigest());
        assertEquals(7, display.getReport().getRules().get(0).getCalRandomNum());
        NativeModel nativ = display.getNativeModel();
        assertEquals("Great Game", nativ.getAssets().get(0).getTitle().getText());
        assertNull(nativ.getAssets().get(0).getVideo());
        assertEquals("640", nativ.getAssets().get(1).getVideo().getWidth());
        assertEquals(2, nativ.getLink().getInteractType());
        DownloadInfoModel info = nativ.getDownloadInfo();
        assertEquals("Camera", info.getPermission().get(0).getTitle());
        assertTrue(info.isValid());
        assertTrue(info.isJumpStoreEnabled());
        assertFalse(info.isDialogEnabled());

        // interaction, layout and view have an empty key: they read the scheme node's own keys
        RenderModel scheme = nativ.getSchemes().get(0);
        assertEquals(2, scheme.getLayer());
        InteractionModel interaction = scheme.getInteraction();
        assertEquals("", interaction.getBindEvent());
        assertEquals(60, interaction.getSlide().getDistanceValue("cooling"));
        assertEquals("LEFT", interaction.getSlide().getDirectionValue("Cooling"));
        assertTrue(scheme.getLayout().isHeightAuto());
        assertEquals("100%", scheme.getLayout().getWidth().getValue());
        assertEquals("button", scheme.getView().getControlType());
        assertEquals(1, scheme.getView().getLineCount());
        assertEquals("Open", scheme.getView().getInteractiveTitle().getNormal().getNormal());
    }

    @Test
    public void responseEnvelope() {
        ASNPResponse ok = new ASNPResponse("{\"code\":\"200\",\"data\":{\"id\":1}}");
        assertTrue(ok.isSuccess());
        assertEquals("{\"id\":1}", ok.getData());
        assertFalse(new ASNPResponse("{\"code\":\"200\",\"data\":\"\"}").isSuccess());
        ASNPResponse broken = new ASNPResponse("<html>busy</html>");
        assertTrue(broken.hasParseException());
        assertFalse(broken.isSuccess());
    }

    @Test
    public void bindingRules() {
        // ext is bound both as text (DownloadInfoModel reads it again) and as a model
        DownloadInfoModel noExt = new DownloadInfoModel("{\"name\":\"n\",\"ext\":null,\"permission\":[]}");
        assertNull(noExt.ext);
        assertTrue(noExt.getPermission().isEmpty());
        assertFalse(noExt.isJumpStoreEnabled());
        // absent primitives stay at their defaults; numeric strings become numbers
        InteractionModel interaction = new InteractionModel("{\"autoClose\":\"1\",\"coolTime\":\"2500\",\"slide\":{}}");
        assertTrue(interaction.isAutoClose());
        assertEquals(2500L, interaction.getCoolTime());
        assertEquals(0, interaction.getCountDownTime());
        assertEquals("UP", interaction.getSlide().getDirectionValue("Cooling"));
        assertEquals(0, interaction.getSlide().getDistanceValue("normal"));
        // a list of strings
        StatisticsEventModel event = new StatisticsEventModel("{\"codes\":[\"1\",\"2\"],\"macros\":{\"a\":\"__A__\"}}");
        assertEquals(Arrays.asList("1", "2"), event.getCodes());
        assertEquals("{\"a\":\"__A__\"}", event.getMacros());
    }

    @Test
    public void derivedGetterBranches() {
        String valid = "\"name\":\"n\",\"developer\":\"d\",\"version\":\"1\",\"appintro\":\"i\"";
        assertTrue(new DownloadInfoModel("{" + valid + ",\"policy\":\"p\",\"permissionUrl\":\"u\"}").isValid());
        assertFalse(new DownloadInfoModel("{" + valid + ",\"permissionUrl\":\"u\"}").isValid());
        assertFalse(new DownloadInfoModel("{" + valid + ",\"policy\":\"p\"}").isValid());
        assertTrue(new DownloadInfoModel("{\"ext\":{\"dialog\":\"0\"}}").isDialogEnabled());

        assertTrue(new LayoutModel("{}").isHeightAuto());
        assertTrue(new LayoutModel("{\"height\":{\"value\":\" 0 \"}}").isHeightAuto());
        assertFalse(new LayoutModel("{\"height\":{\"value\":\"50%\"}}").isHeightAuto());

        SlideModel slide = new SlideModel("{\"direction\":{\"normal\":\"DOWN\",\"cool\":\"LEFT\"},\"distance\":{\"normal\":\"x\"}}");
        assertEquals("LEFT", slide.getDirectionValue("COOLING"));
        assertEquals("DOWN", slide.getDirectionValue("other"));
        assertEquals(0, slide.getDistanceValue(null));
        assertEquals("tap", new InteractionModel("{\"bindEvent\":\"tap\"}").getBindEvent());
    }

    @Test
    public void configParseMergeAndDigest() {
        ConfigResponseModel config = new ConfigResponseModel("{\"updateMD5\":\"u1\",\"requestUrlMD5\":\"r1\","
                + "\"statistics\":{\"other\":1,\"event\":[{\"codes\":[\"1\"]}]}}");
        assertEquals(1, config.getStatistics().getEvents().size());
        assertEquals(MD5Util.md5("[{\"codes\":[\"1\"]}]"), config.computeStatisticsMD5());
        assertEquals(MD5Util.md5("DEFAULT"), new ConfigResponseModel("{}").computeStatisticsMD5());
        assertEquals(MD5Util.md5("DEFAULT"), new ConfigResponseModel("{\"statistics\":{}}").computeStatisticsMD5());

        ConfigResponseModel merged = config.merge(new ConfigResponseModel("{\"updateMD5\":\"u2\",\"spaceStrategy\":[{}]}"));
        assertEquals("u2", merged.getUpdateMD5());
        assertEquals("r1", merged.getRequestUrlMD5());
        assertEquals(1, merged.getSpaceStrategy().size());
        ConfigResponseModel copy = merged.deepCopy();
        assertEquals("u2", copy.getUpdateMD5());
        assertEquals("r1", copy.getRequestUrlMD5());
        assertEquals(1, copy.getSpaceStrategy().size());
        assertEquals(config.computeStatisticsMD5(), copy.computeStatisticsMD5());
    }

    @Test
    public void bundledTestConfigParses() throws Exception {
        String text = FileUtils.getTestConfig(RuntimeEnvironment.getApplication());
        ConfigResponseModel config = new ConfigResponseModel(text);
        assertFalse(config.hasParseException());
        StatisticsEventModel first = config.getStatistics().getEvents().get(0);
        assertEquals(Arrays.asList("1001", "1002"), first.getCodes());
        assertEquals("http://localhost:8090/report/ad", first.getUploadURL());
        assertEquals(2, config.getStatistics().getEvents().size());
    }
}
