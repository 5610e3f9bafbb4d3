/*
 * Routes analytics events into per-tag chains of EventQueue objects, stores each accepted event in
 * the local history table, and uploads stored rows in realtime batches or during a periodic
 * history sweep. A queue inserts a HistoryDbModel, and when its batch fills or times out the
 * shared listener sends the batch to the async pool as an AnalyseReportTask. The sweep deletes
 * rows older than three days and posts the remaining rows grouped by URL and encryption mode. Rows
 * are deleted only after a successful response, and the queue map is guarded by a lock on the
 * class object.
 */
package xyz.calretra.common.v2.analyse.work;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.analyse.db.AnalyseDbHelper;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.persistent.db.IBaseDBOperator;
import xyz.calretra.common.v2.thread.pool.IRemoveAbleScheduledTask;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.tool.date.DateUtil;

final class EventAnalyserImpl implements IEventAnalyser {

    private static final String TAG = "EventLoggerImpl";

    /**
     * Rows whose storeTime is older than this many days are deleted before each history sweep.
     */
    private static final int DEFAULT_EXPIRE_DATABASE_DAY = 3;

    private final EventRouter mRouter;
    private final IBaseDBOperator mDatabaseOperator;
    /**
     * Maps a caller-chosen tag to its queues in config order, with the head of the chain as the
     * first element.
     */
    private final Map<String, LinkedList<EventQueue>> mQueuesMap;
    private final String mApiKey;
    private final Context mContext;
    /**
     * Created on the first scheduleHistoryEvent call and reused by later calls.
     */
    private AnalyseDBHistorySchedule historySchedule;

    public EventAnalyserImpl(Context context, String apiKey){
        mContext = context;
        mApiKey = apiKey;
        mDatabaseOperator = new AnalyseDbHelper(context, apiKey);
        mRouter = new EventRouter(context, apiKey);
        mQueuesMap = new HashMap<>();
    }

    private void insertEventToDb(HistoryDbModel dbModel){
        // The returned key is stored on the model so the upload callback can later delete exactly
        // this row.
        long primaryID = mDatabaseOperator.insert(dbModel);
        dbModel.setPrimaryID(primaryID);
    }

    @Override
    public void initializeQueueLinked(List<IEventConfigModel> configs, String tag) {
        if(configs == null || configs.isEmpty()){
            return;
        }
        SDKLog.d(TAG, "初始化统计日志队列...");
        synchronized (EventAnalyserImpl.class){
            // A tag that is already registered is left as it is, so the first config list for a
            // tag wins and later lists are ignored.
            if(!mQueuesMap.containsKey(tag)){
                EventQueue head = null;
                // One listener serves every queue in the chain, so they all insert through this
                // analyser's database and report through its router.
                EventQueueListener listener = new EventQueueListener();
                LinkedList<EventQueue> tempQueue = new LinkedList<>();
                // Reverses the caller's list in place so the chain can be built from the tail.
                // Example: configs [A, B, C] become [C, B, A]. C is created first, then B with
                // next C, then A with next B. addFirst leaves the stored list as [A, B, C], with A
                // as the head.
                Collections.reverse(configs);
                for(IEventConfigModel config : configs){
                    EventQueue eventQueue = new EventQueue(mApiKey);
                    eventQueue.setQueueListener(listener);
                    eventQueue.initQueue(config);
                    if(head != null){
                        eventQueue.setNextQueue(head);
                    }
                    head = eventQueue;
                    tempQueue.addFirst(eventQueue);
                }
                SDKLog.d(TAG, "记录上报队列 tag: " + tag);
                mQueuesMap.put(tag, tempQueue);
            }
        }
    }

    @Override
    public void reportCrashEvent(List<IBaseEventReportModel> crashEvents, String tag) {
        SDKLog.d(TAG, "上报崩溃日志...");
        if(crashEvents == null || crashEvents.isEmpty()){
            return;
        }
        for(IBaseEventReportModel eventReportModel : crashEvents){
            reportRealtimeEvent(eventReportModel, tag);
        }
    }

    @Override
    public void reportRealtimeEvent(IBaseEventReportModel eventReportModel, String tag) {
        SDKLog.d(TAG, "上报实时日志..." + eventReportModel.getEventCode());
        synchronized (EventAnalyserImpl.class){
            // Events enter only at the head, and each queue passes codes it does not accept to its
            // next queue.
            if(mQueuesMap.get(tag) != null) {
                LinkedList<EventQueue> tempQueues = mQueuesMap.get(tag);
                if (tempQueues == null || tempQueues.isEmpty() || tempQueues.getFirst() == null) {
                    return;
                }
                // The chain works on the copy returned by deepCopy, not on the caller's model.
                IBaseEventReportModel copyModel = (IBaseEventReportModel) eventReportModel.deepCopy();
                tempQueues.getFirst().reportRealtimeEvent(copyModel);
            } else {
                // Reached when no initializeQueueLinked call registered this tag, and the event is
                // then dropped.
                SDKLog.e(TAG, "没有该tag下的上报队列, 理论上不应该发生...");
            }
        }
    }


    @Override
    public void scheduleHistoryEvent(long delay, long fixRate, TimeUnit timeUnit) {
        SDKLog.d(TAG, "上报历史日志...");
        // A repeat call stops the running schedule and restarts the same task with the new delay
        // and rate, so the task is rescheduled rather than duplicated.
        if(historySchedule != null){
            historySchedule.stopSchedule();
        }else {
            AnalyseDBHistoryTask historyTask = new AnalyseDBHistoryTask(mDatabaseOperator, mRouter);
            historySchedule = new AnalyseDBHistorySchedule(historyTask, mApiKey);
        }
        historySchedule.startSchedule(delay, fixRate, timeUnit);
    }

    public static class AnalyseDBHistorySchedule extends IRemoveAbleScheduledTask {

        public AnalyseDBHistorySchedule(Runnable runnable, String apiKey) {
            super(runnable,apiKey);
        }

        private void startSchedule(long delay, long fixRate, TimeUnit timeUnit){
            startScheduled(delay, fixRate, timeUnit);
        }

        private void stopSchedule(){
            stopScheduled();
        }
    }

    public static class AnalyseDBHistoryTask implements Runnable {

        private final IBaseDBOperator mDB;
        private final EventRouter mRouter;


        /**
         * 删除过期的日志
         */
        private void deleteExpiredData() {
            if(mDB == null){
                return;
            }
            // The cutoff is the time DEFAULT_EXPIRE_DATABASE_DAY days before now, as computed by
            // DateUtil. Rows with a smaller storeTime are deleted, and the count is logged.
            long compareTime = DateUtil.getTimeMillisBeforeDay(DEFAULT_EXPIRE_DATABASE_DAY);
            SDKLog.d(TAG, "删除过期的日志... 共计: " + mDB.deleteLessThenWhere(HistoryDbModel.class, "storeTime", compareTime+""));
        }

        private List<HistoryDbModel> queryHistoryFromDB(){
            if(mDB != null){
                // Ascending storeTime order puts each group's rows, and so each posted batch,
                // oldest first.
                String sortConfig = mDB.getOrderByAsc("storeTime");
                List<HistoryDbModel> reports = mDB.query(HistoryDbModel.class, sortConfig);
                SDKLog.d(TAG, "从数据库查询数据..." + ((reports != null ? reports.size() : " 历史数据为空...")));
                return reports;
            }
            return null;
        }

        @Override
        public void run() {
            // 首先删除3天前的历史报告
            deleteExpiredData();
            // 从数据库中获取历史数据, 按照`storeTime`升序
            List<HistoryDbModel> reporters = queryHistoryFromDB();
            if(reporters != null && !reporters.isEmpty()){
                // Runs on the scheduler thread instead of the async pool used for realtime
                // batches; one task per URL and encryption, since a task posts to one of each.
                Map<List<String>, List<HistoryDbModel>> groups = new LinkedHashMap<>();
                for (HistoryDbModel report : reporters) {
                    // Arrays.asList keys compare element by element, so rows with equal URL and
                    // encryption share a group, even when a value is null. LinkedHashMap keeps
                    // groups in first-seen order. Example: rows (u1,e1), (u2,e1), (u1,e1) give
                    // [row1, row3] and then [row2].
                    groups.computeIfAbsent(Arrays.asList(report.getUrl(), report.getEncrypt()), key -> new ArrayList<>()).add(report);
                }
                for (List<HistoryDbModel> group : groups.values()) {
                    new AnalyseReportTask(group, mDB, mRouter).run();
                }
            }
        }

        private AnalyseDBHistoryTask(IBaseDBOperator database, EventRouter routerExecutor){
            mRouter = routerExecutor;
            mDB = database;
        }
    }

    /**
     * Links queue callbacks back to this analyser. Inserts go straight to the database on the
     * reporting thread, while full batches go to the scoped thread pool's analyse executor.
     */
    public class EventQueueListener implements EventQueue.IQueueHandlerListener{

        private EventQueueListener() {}

        @Override
        public void insertToDb(HistoryDbModel dbModel) {
            insertEventToDb(dbModel);
        }

        @Override
        public void reportToServer(List<HistoryDbModel> historyModels) {
            ScopeThreadPoolManager.getInstance().getOrCreateImplement(mContext, mApiKey).executeAnalyseAsyncTask(new AnalyseReportTask(historyModels, mDatabaseOperator, mRouter));
        }
    }


    public static class AnalyseReportTask implements Runnable {

        private final List<HistoryDbModel> mReports;
        private final IBaseDBOperator mDB;
        private final EventRouter mRouter;

        private void sendHttpReport(List<HistoryDbModel> reports){
            if(reports == null || reports.isEmpty()){
                return;
            }
            // Every row in the batch is posted to the first row's URL with its encryption mode.
            // Realtime batches come from one queue's config, and history batches are grouped by
            // both values.
            HistoryDbModel aReport = reports.get(0);
            String reportUrl = aReport.getUrl();
            long[] deletePrimaryIDs = new long[reports.size()];
            String encryptMode = aReport.getEncrypt();
            for(int i = 0; i < reports.size(); i++){
                // IDs are captured now so the callback deletes exactly the rows that were sent.
                deletePrimaryIDs[i] = reports.get(i).getPrimaryID();
            }
            DeleteBySuccessCallback callback = new DeleteBySuccessCallback(deletePrimaryIDs);
            mRouter.postEvent(reportUrl, encryptMode, reports, callback);
        }

        @Override
        public void run() {
            sendHttpReport(mReports);
        }

        private AnalyseReportTask(List<HistoryDbModel> reports, IBaseDBOperator database, EventRouter router){
            mReports = reports;
            mDB = database;
            mRouter = router;
        }


        /**
         * 上报成功之后, 从数据库删除已上报的记录
         */
        public class DeleteBySuccessCallback implements IBaseHttpResponseCallback {

            private final long[] mDeletePrimaryIDs;

            private DeleteBySuccessCallback(long[] deletePrimaryIDs){
                mDeletePrimaryIDs = deletePrimaryIDs;
            }

            private void deleteFromDb(long[] ids){
                if(mDB != null){
                    mDB.deleteInPrimaryKey(HistoryDbModel.class, ids);
                }
            }

            @Override
            public void successCallback(IBaseHttpResponse successResponse) {
                deleteFromDb(mDeletePrimaryIDs);
            }

            @Override
            public void failCallback(IHttpRequestError failureResponse) {
                // Nothing is deleted on failure, so these rows stay stored and the next history
                // sweep posts them again until they expire.
                SDKLog.e(TAG, "上报失败..." + failureResponse.getErrorCode() + " " + failureResponse.getErrorMessage());
            }
        }
    }
}
