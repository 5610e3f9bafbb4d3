/*
 * Tells the base helper which model classes get tables, AdvertisingDBModel and
 * StrategyEventDBModel, and gives the database name without its suffix.
 */
package xyz.calretra.ad.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

/**
 * Database helper for cached ads and strategy events, scoped per API key through the base helper.
 */
public class AdDbHelper extends IBaseDbHelper {

    public AdDbHelper(Context cxt, String apiKey) {
        super(cxt, apiKey);
    }

    @Override
    public List<Class<? extends IDatabaseModel>> acceptTable() {
        // A fresh list is built on every call, so a caller that changes it does not affect later
        // calls.
        List<Class<? extends IDatabaseModel>> acceptClazz = new ArrayList<>();
        acceptClazz.add(AdvertisingDBModel.class);
        acceptClazz.add(StrategyEventDBModel.class);
        return acceptClazz;
    }

    @Override
    public String createDBNameWithoutSuffix() {
        return "Advertising";
    }
}
