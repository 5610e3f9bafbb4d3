/*
 * A copy-on-write list that hands its contents to a listener when it reaches a size limit or when
 * a timer started by the first element fires. Both paths cancel the timer, then copy and clear the
 * list under its own lock. The copy reaches the listener while that lock is still held.
 */
package xyz.calretra.common.v2.analyse.work;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;
import xyz.calretra.common.v2.thread.timer.task.ICommonTimeoutTask;

final class PollByLimitOrWaitTimeList<E extends IBaseDatabaseModel> extends CopyOnWriteArrayList<E> {

    private final int mLimit;
    private final QueueMaxWaitTimer queueMaxWaitTimer;

    private PollListener<E> mPollListener;

    public void setSizeListener(PollListener<E> listener){
        mPollListener = listener;
    }

    private void callbackPoll(List<E> dbModels){
        if(mPollListener != null){
            mPollListener.onListPoll(dbModels);
        }
    }

    @Override
    public boolean add(E element) {
        synchronized (this) {
            boolean isAdd = super.add(element);
            // The timer starts only on the change from empty to one element, so the wait runs from
            // the oldest buffered element. Example: with limit 3 and a 5000 ms timeout, a third
            // add within five seconds flushes three items. Otherwise the timer flushes whatever is
            // buffered.
            if(isAdd && size() == 1){
                queueMaxWaitTimer.startCountDown();
            }
            if(isAdd && size() == mLimit){
                pollByTimeUpOrLimit();
            }
            return isAdd;
        }
    }

    private List<E> poll(){
        synchronized (this){
            List<E> result = new ArrayList<>(this);
            clear();
            return result;
        }
    }

    private void pollByTimeUpOrLimit(){
        queueMaxWaitTimer.cancelCountDown();
        List<E> result = poll();
        callbackPoll(result);
    }

    public PollByLimitOrWaitTimeList(int limit, long timeoutMS){
        // A limit of zero or below becomes 1, so each add flushes at once.
        mLimit = limit <= 0 ? 1 : limit;
        queueMaxWaitTimer = new QueueMaxWaitTimer(timeoutMS);
    }

    public class QueueMaxWaitTimer extends ICommonTimeoutTask {

        public QueueMaxWaitTimer(long timeoutTime) {
            super(timeoutTime);
        }

        @Override
        public void onScheduleTimeout() {
            synchronized (PollByLimitOrWaitTimeList.this) {
                pollByTimeUpOrLimit();
            }
        }
    }

    public interface PollListener<E extends IBaseDatabaseModel>{
        void onListPoll(List<E> dbModels);
    }
}
