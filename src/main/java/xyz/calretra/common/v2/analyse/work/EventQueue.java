/*
 * One link in a chain of queues. A queue accepts events whose code is in its config's codes list.
 * It turns each one into a HistoryDbModel with the config's URL, encryption mode and filled
 * macros, plus the API key and current time. The row is stored through the listener and buffered
 * in a batch list, while unaccepted events go to the next queue. When the batch fills or its wait
 * time ends, the batch goes to the listener for upload. initQueue must run before the first event,
 * because it creates the batch list.
 */
package xyz.calretra.common.v2.analyse.work;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.tool.str.RegexUtil;

public class EventQueue {

    private EventQueue mNextQueue;
    private PollByLimitOrWaitTimeList<HistoryDbModel> realTimeEventList;
    private IEventConfigModel mEventModel;
    private IQueueHandlerListener mQueueListener;
    private final PollListener mPollListener;
    private final String mApiKey;

    public EventQueue(String apiKey){
        mApiKey = apiKey;
        mPollListener = new PollListener();
    }

    private void callbackInsert(HistoryDbModel dbModel){
        if(mQueueListener != null){
            mQueueListener.insertToDb(dbModel);
        }
    }

    private void callbackReport(List<HistoryDbModel> historyModels){
        if(mQueueListener != null){
            mQueueListener.reportToServer(historyModels);
        }
    }

    private boolean canHandleEvent(IBaseEventReportModel eventModel){
        // A config with no codes accepts nothing, so every event passes on to the next queue.
        if(mEventModel == null || mEventModel.getCodes() == null || mEventModel.getCodes().isEmpty()){
            return false;
        }
        return mEventModel.getCodes().contains(eventModel.getEventCode());
    }

    private void dispatchRealtimeEventToNext(IBaseEventReportModel eventReportModel){
        if(mNextQueue != null){
            mNextQueue.reportRealtimeEvent(eventReportModel);
        }
    }

    private HistoryDbModel mappingDbModel(IBaseEventReportModel eventModel){
        String macroStr = mEventModel.getMacros();
        String url = mEventModel.getUploadURL();
        String encryptPattern = mEventModel.getAcceptEncrypt();
        // Without a macro template or an upload URL, the event is dropped here and not forwarded,
        // even though this queue accepted its code.
        if(TextUtils.isEmpty(macroStr) || TextUtils.isEmpty(url)){
            return null;
        }
        HistoryDbModel historyDbModel = new HistoryDbModel();
        Map<String, String> replaceMap = eventModel.getMacrosReplaceMap();
        historyDbModel.setUrl(url);
        historyDbModel.setEncrypt(encryptPattern);
        historyDbModel.setApiKey(mApiKey);
        historyDbModel.setStoreTime(System.currentTimeMillis());
        historyDbModel.setMacros(RegexUtil.replaceMacros(macroStr, replaceMap));
        return historyDbModel;
    }

    public void initQueue(IEventConfigModel config) {
        mEventModel = config;
        long time = 0L;
        try {
            time = Long.parseLong(config.getTime());
        }catch (NumberFormatException e){
            // 解析失败时等待时间按 0 处理
        }
        // Count and wait time come straight from the config, and the list raises a count of zero
        // or less to 1.
        realTimeEventList = new PollByLimitOrWaitTimeList<>(config.getCount(), time);
    }

    public void reportRealtimeEvent(IBaseEventReportModel eventReportModel){
        // Registers the same listener again on each event, because the batch list starts without
        // one.
        realTimeEventList.setSizeListener(mPollListener);
        if(canHandleEvent(eventReportModel)){
            HistoryDbModel dbModel = mappingDbModel(eventReportModel);
            if(dbModel != null){
                // The row is inserted before buffering so it already has the primary key that the
                // upload callback uses to delete it.
                callbackInsert(dbModel);
                realTimeEventList.add(dbModel);
            }
        }else {
            // At the tail of the chain mNextQueue is null, so an event that no queue accepts is
            // dropped without a log.
            dispatchRealtimeEventToNext(eventReportModel);
        }
    }

    public void setQueueListener(IQueueHandlerListener mListener) {
        mQueueListener = mListener;
    }

    public void setNextQueue(EventQueue mNextQueue) {
        this.mNextQueue = mNextQueue;
    }

    public class PollListener implements PollByLimitOrWaitTimeList.PollListener<HistoryDbModel>{
        private PollListener() {}

        @Override
        public void onListPoll(List<HistoryDbModel> reportHistoryModels) {
            callbackReport(reportHistoryModels);
        }
    }

    public interface IQueueHandlerListener{
        void insertToDb(HistoryDbModel dbModel);

        void reportToServer(List<HistoryDbModel> historyModels);
    }
}
