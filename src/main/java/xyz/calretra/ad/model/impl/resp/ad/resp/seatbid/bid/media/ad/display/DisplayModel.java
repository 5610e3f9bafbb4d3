/*
 * Parses an ad's "display" object into native content, a report section, an event list, an ext
 * object and an id. getEventDigest reads the raw JSON rather than the parsed events list, hashing
 * the text of the "event" array with MD5 so callers get a fixed-length string for that array.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display;

import java.util.List;

import org.json.JSONArray;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.event.EventModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.ext.DisplayExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class DisplayModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "native")
    public NativeModel nativeModel;

    @JsonParseNode(key = "report")
    public ReportModel report;

    @JsonParseNode(key = "event")
    public List<EventModel> events;

    @JsonParseNode(key = "ext")
    public DisplayExtModel displayExt;

    @JsonParseNode(key = "id")
    public String displayId;

    public DisplayModel(String jsonStr) {
        super(jsonStr);
    }

    public List<EventModel> getEvents() {
        return events;
    }


    public DisplayExtModel getDisplayExt(){
        return displayExt;
    }

    public String getDisplayId() {
        return displayId;
    }

    public NativeModel getNativeModel() {
        return nativeModel;
    }

    public ReportModel getReport() {
        return report;
    }

    // MD5 of the raw "event" array, or of a default marker when it is absent
    public String getEventDigest(){
        // This marker is used when the source JSON object is null or has no "event" array, so both
        // cases give the same digest.
        String eventStr = "DEFAULT_EVENT";
        if (null != mJsonObject) {
            JSONArray eventArray = JsonUtil.getJSONArray(mJsonObject, "event");
            if (null != eventArray) {
                // The digest follows the JSONArray.toString output, so equal arrays serialized the
                // same way give equal digests.
                eventStr = eventArray.toString();
            }
        }

        return MD5Util.md5(eventStr);
    }
}
