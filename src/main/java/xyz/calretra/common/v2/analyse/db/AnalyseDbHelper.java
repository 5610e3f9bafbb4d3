/*
 * Configures the base database helper for event history. HistoryDbModel is the only table it
 * accepts, "Logger" is the name it gives without a suffix, and the API key is passed through to
 * the base class.
 */
package xyz.calretra.common.v2.analyse.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

public class AnalyseDbHelper extends IBaseDbHelper {


    public AnalyseDbHelper(Context cxt, String apiKey) {
        super(cxt, apiKey);
    }

    @Override
    public List<Class<? extends IDatabaseModel>> acceptTable() {
        List<Class<? extends IDatabaseModel>> acceptClazz = new ArrayList<>();
        acceptClazz.add(HistoryDbModel.class);
        return acceptClazz;
    }

    @Override
    public String createDBNameWithoutSuffix() {
        return "Logger";
    }
}
