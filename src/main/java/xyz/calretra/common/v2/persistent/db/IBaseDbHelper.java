package xyz.calretra.common.v2.persistent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

/**
 * One SQLite file per helper and API key, named base name, API key and ".db". Each accepted class
 * is a table named after the class: an autoincrement id plus a TEXT column per
 * {@link DataBaseNode} field.
 */
public abstract class IBaseDbHelper implements IBaseDBOperator {

    private static final String ID_COLUMN = "_id";
    private static final int DB_VERSION = 1;

    private final SQLiteOpenHelper mOpenHelper;

    public IBaseDbHelper(Context context, String apiKey) {
        mOpenHelper = new SQLiteOpenHelper(context, createDBNameWithoutSuffix() + "_" + apiKey + ".db", null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends IDatabaseModel> clazz : acceptTable()) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName(clazz))
                            .append(" (" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field field : columnFields(clazz)) {
                        sql.append(", ").append(columnName(field)).append(" TEXT");
                    }
                    db.execSQL(sql.append(")").toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public abstract List<Class<? extends IDatabaseModel>> acceptTable();

    public abstract String createDBNameWithoutSuffix();

    private static String tableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    private static String columnName(Field field) {
        return field.getAnnotation(DataBaseNode.class).column();
    }

    private static List<Field> columnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : ReflectUtil.getAllFields(clazz)) {
            if (ReflectUtil.isAnnotationType(field, DataBaseNode.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    @Override
    public long insert(IDatabaseModel model) {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(model.getClass())) {
            Object value = ReflectUtil.getFieldValue(model, field);
            values.put(columnName(field), value == null ? null : String.valueOf(value));
        }
        return mOpenHelper.getWritableDatabase().insert(tableName(model.getClass()), null, values);
    }

    @Override
    public <T> List<T> query(Class<T> clazz, String orderBy) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = mOpenHelper.getReadableDatabase().query(tableName(clazz), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = clazz.getDeclaredConstructor().newInstance();
                for (Field field : columnFields(clazz)) {
                    ReflectUtil.setFieldValue(row, field, cursor.getString(cursor.getColumnIndexOrThrow(columnName(field))));
                }
                if (row instanceof IBaseDatabaseModel) {
                    ((IBaseDatabaseModel) row).setPrimaryID(cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN)));
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No empty constructor in " + clazz.getName(), e);
        }
        return result;
    }

    /**
     * Compares as numbers, since the stored times are decimal text.
     */
    @Override
    public int deleteLessThenWhere(Class<?> clazz, String column, String value) {
        return mOpenHelper.getWritableDatabase().delete(tableName(clazz), "CAST(" + column + " AS INTEGER) < CAST(? AS INTEGER)", new String[]{value});
    }

    @Override
    public String getOrderByAsc(String column) {
        return column + " ASC";
    }

    @Override
    public int deleteInPrimaryKey(Class<?> clazz, long[] ids) {
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        String placeholders = String.join(",", Collections.nCopies(ids.length, "?"));
        return mOpenHelper.getWritableDatabase().delete(tableName(clazz), ID_COLUMN + " IN (" + placeholders + ")", args);
    }
}
