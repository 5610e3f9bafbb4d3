/*
 * Holds one database row of cached content, with four text columns bound by @DataBaseNode that the
 * setters fill and getCacheData reads back. The time setters take long values but store their
 * decimal text, so every column is a string.
 */
package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;

public class AdvertisingDBModel extends IBaseDatabaseModel {

    @DataBaseNode(column = "cacheKey")
    public String cacheKey;

    @DataBaseNode(column = "cacheTime")
    public String cacheTime;

    @DataBaseNode(column = "expireTime")
    public String expireTime;

    @DataBaseNode(column = "cacheData")
    public String cacheData;


    public String getCacheData() {
        return cacheData;
    }

    /**
     * Appending an empty string gives the decimal text, e.g. 5000 becomes "5000".
     */
    public void setCacheTime(long cacheTime){
        this.cacheTime = cacheTime + "";
    }

    public void setCacheData(String cacheData){
        this.cacheData = cacheData;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime + "";
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
