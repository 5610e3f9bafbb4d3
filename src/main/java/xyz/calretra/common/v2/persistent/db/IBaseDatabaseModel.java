package xyz.calretra.common.v2.persistent.db;

import xyz.calretra.common.v2.model.IDatabaseModel;

/**
 * A stored row: its {@link xyz.calretra.common.v2.model.annotation.DataBaseNode} fields plus the
 * id that the table gives it.
 */
public abstract class IBaseDatabaseModel implements IDatabaseModel {

    private long mPrimaryID;

    public long getPrimaryID() {
        return mPrimaryID;
    }

    public void setPrimaryID(long primaryID) {
        mPrimaryID = primaryID;
    }
}
