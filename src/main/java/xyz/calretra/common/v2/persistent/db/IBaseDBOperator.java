package xyz.calretra.common.v2.persistent.db;

import java.util.List;

import xyz.calretra.common.v2.model.IDatabaseModel;

public interface IBaseDBOperator {

    /**
     * Stores the model as a new row of its class's table and returns the row id.
     */
    long insert(IDatabaseModel model);

    <T> List<T> query(Class<T> clazz, String orderBy);

    /**
     * Deletes the rows whose column is below the value and returns how many went.
     */
    int deleteLessThenWhere(Class<?> clazz, String column, String value);

    String getOrderByAsc(String column);

    int deleteInPrimaryKey(Class<?> clazz, long[] ids);
}
