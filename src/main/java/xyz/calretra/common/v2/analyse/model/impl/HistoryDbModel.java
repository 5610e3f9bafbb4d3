package xyz.calretra.common.v2.analyse.model.impl;

import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;

/**
 * One stored event report: the filled macro template, where and with which encryption it is
 * posted, and when it was stored (decimal text, like AdvertisingDBModel's times).
 */
public class HistoryDbModel extends IBaseDatabaseModel {

    /**
     * The address the stored report is posted to.
     */
    @DataBaseNode(column = "url")
    public String url;

    @DataBaseNode(column = "encrypt")
    public String encrypt;

    /**
     * Set only; this class gives no getter for it.
     */
    @DataBaseNode(column = "apiKey")
    public String apiKey;

    @DataBaseNode(column = "storeTime")
    public String storeTime;

    @DataBaseNode(column = "macros")
    public String macros;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Concatenation gives unpadded decimal text: 1234 becomes "1234". Text order matches numeric
     * order only for equal lengths.
     */
    public void setStoreTime(long storeTime) {
        this.storeTime = storeTime + "";
    }

    public String getMacros() {
        return macros;
    }

    public void setMacros(String macros) {
        this.macros = macros;
    }
}
