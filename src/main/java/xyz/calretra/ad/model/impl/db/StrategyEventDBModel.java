/*
 * Holds one database row describing a recorded event, identified by event code, apiKey and
 * spaceId, with every column kept as text. Event time goes in as a string through setEventTime and
 * comes out as a long through getEventTime.
 */
package xyz.calretra.ad.model.impl.db;

import android.text.TextUtils;

import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class StrategyEventDBModel extends IBaseDatabaseModel {
    @DataBaseNode(column = "eventCode")
    public String eventCode;

    @DataBaseNode(column = "apiKey")
    public String apiKey;

    @DataBaseNode(column = "eventTime")
    public String eventTime;

    @DataBaseNode(column = "spaceId")
    public String spaceId;

    public String getEventCode() {
        return eventCode;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Null or empty text gives 0 without parsing; otherwise StringUtil.parseLong converts it, e.g.
     * "42" yields 42.
     */
    public long getEventTime() {
        if (!TextUtils.isEmpty(eventTime)){
            return StringUtil.parseLong(eventTime);
        }
        return 0;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }
}
