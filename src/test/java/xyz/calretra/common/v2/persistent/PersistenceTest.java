/*
 * Checks the SQLite helpers directly. AnalyseDbHelper stores, orders and deletes HistoryDbModel
 * rows, and AdDbHelper round-trips ad cache and strategy-event rows. The tests also show that
 * databases for different apiKeys live in separate files. history labels each row through its url,
 * and urls() turns a query result into that list of labels so assertions can check order.
 */
package xyz.calretra.common.v2.persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.ad.db.AdDbHelper;
import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.common.v2.analyse.db.AnalyseDbHelper;
import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static HistoryDbModel history(String url, long storeTime) {
        HistoryDbModel model = new HistoryDbModel();
        model.setUrl(url);
        model.setEncrypt("101");
        model.setApiKey("key");
        model.setStoreTime(storeTime);
        model.setMacros("{\"t\":" + storeTime + "}");
        return model;
    }

    private static List<String> urls(List<HistoryDbModel> rows) {
        List<String> urls = new ArrayList<>();
        for (HistoryDbModel row : rows) {
            urls.add(row.getUrl());
        }
        return urls;
    }

    @Test
    public void analyseHelperStoresQueriesAndDeletes() {
        AnalyseDbHelper db = new AnalyseDbHelper(context, "history-key");
        // Rows are inserted out of storeTime order, late first.
        long late = db.insert(history("late", 3000));
        long early = db.insert(history("early", 1000));
        long middle = db.insert(history("middle", 2000));
        // Primary ids grow in insertion order whatever the storeTime.
        assertTrue(early > late && middle > early);

        // Ordered by storeTime: 1000, 2000, 3000 gives early, middle, late.
        List<HistoryDbModel> rows = db.query(HistoryDbModel.class, db.getOrderByAsc("storeTime"));
        assertEquals(List.of("early", "middle", "late"), urls(rows));
        assertEquals(early, rows.get(0).getPrimaryID());
        assertEquals("101", rows.get(0).getEncrypt());
        assertEquals("{\"t\":1000}", rows.get(0).getMacros());

        // The comparison is strict: only 1000 < 2000 is deleted, and middle at 2000 stays.
        assertEquals(1, db.deleteLessThenWhere(HistoryDbModel.class, "storeTime", "2000"));
        assertEquals(List.of("middle", "late"), urls(db.query(HistoryDbModel.class, db.getOrderByAsc("storeTime"))));

        // early was already deleted, so only late matches and the count is 1.
        assertEquals(1, db.deleteInPrimaryKey(HistoryDbModel.class, new long[]{late, early}));
        // A null order still returns the one remaining row.
        assertEquals(List.of("middle"), urls(db.query(HistoryDbModel.class, null)));
    }

    @Test
    public void lessThanComparesTimesAsNumbers() {
        AnalyseDbHelper db = new AnalyseDbHelper(context, "numbers-key");
        db.insert(history("nine", 9));
        db.insert(history("ten", 10));
        // 9 < 10 only as numbers; as text "9" sorts after "10", and then nothing would be deleted.
        assertEquals(1, db.deleteLessThenWhere(HistoryDbModel.class, "storeTime", "10"));
        assertEquals(List.of("ten"), urls(db.query(HistoryDbModel.class, null)));
    }

    @Test
    public void adHelperRoundTrip() {
        AdDbHelper db = new AdDbHelper(context, "ad-key");
        AdvertisingDBModel ad = new AdvertisingDBModel();
        ad.setCacheKey("space-1");
        ad.setCacheTime(1700L);
        ad.setExpireTime(1800L);
        ad.setCacheData("{\"bid\":1}");
        db.insert(ad);
        AdvertisingDBModel stored = db.query(AdvertisingDBModel.class, null).get(0);
        // The long values set above read back as strings from the stored object's fields.
        assertEquals("1700", stored.cacheTime);
        assertEquals("1800", stored.expireTime);
        assertEquals("{\"bid\":1}", stored.getCacheData());

        StrategyEventDBModel event = new StrategyEventDBModel();
        event.setEventCode("show");
        event.setSpaceId("space-1");
        event.setEventTime("1234");
        db.insert(event);
        // A row with no fields set is stored too.
        db.insert(new StrategyEventDBModel());
        List<StrategyEventDBModel> events = db.query(StrategyEventDBModel.class, db.getOrderByAsc("eventTime"));
        // The empty row's eventTime reads back as 0 and sorts first; the "1234" given to
        // setEventTime reads back as the number 1234.
        assertEquals(0, events.get(0).getEventTime());
        assertEquals(1234L, events.get(1).getEventTime());
        assertEquals("show", events.get(1).getEventCode());
    }

    @Test
    public void apiKeysKeepSeparateFiles() {
        new AnalyseDbHelper(context, "first-key").insert(history("first", 1));
        AnalyseDbHelper second = new AnalyseDbHelper(context, "second-key");
        // A second apiKey sees none of the first key's rows.
        assertTrue(second.query(HistoryDbModel.class, null).isEmpty());
        // Each apiKey gets its own file, named Logger_<apiKey>.db.
        assertTrue(context.getDatabasePath("Logger_first-key.db").exists());
    }
}
