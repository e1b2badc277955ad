package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.TableInfo;

import java.util.List;

/**
 * Stands in for the AndBase library's AbDBDaoImpl: reads and writes objects of an annotated class
 * (Table, Column, Id) in its SQLite table. Callers open the database with startReadableDatabase
 * or startWritableDatabase and close it with closeDatabase; an operation on a database that is
 * not open opens it. Values always go into the SQL as parameters.
 */
public class AbDBDaoImpl<T> {

    private final SQLiteOpenHelper dbHelper;
    private final Class<T> clazz;
    private final TableInfo info;
    private SQLiteDatabase db;

    public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        this.info = TableInfo.of(clazz);
    }

    public synchronized void startReadableDatabase() {
        db = dbHelper.getReadableDatabase();
    }

    public synchronized void startWritableDatabase() {
        db = dbHelper.getWritableDatabase();
    }

    public synchronized void closeDatabase() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
    }

    private synchronized SQLiteDatabase database() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    /** Inserts the object (its Id column is given by the table) and returns the new row id. */
    public long insert(T entity) {
        long rowId = database().insert(info.table, null, info.toValues(entity, false));
        if (rowId != -1) {
            info.setId(entity, rowId);
        }
        return rowId;
    }

    /** Inserts every object in one transaction; returns their row ids in list order. */
    public long[] insertList(List<T> entities) {
        SQLiteDatabase database = database();
        long[] ids = new long[entities.size()];
        database.beginTransaction();
        try {
            for (int i = 0; i < ids.length; i++) {
                ids[i] = insert(entities.get(i));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    /** Writes the object's non-null columns to the row with its Id; returns the number of rows changed. */
    public int update(T entity) {
        Object id = info.getId(entity);
        if (id == null) {
            return 0;
        }
        ContentValues values = info.toValues(entity, false);
        // Only the fields the entity holds are written: callers update a row through an entity
        // carrying just its Id and the changed fields (e.g. QuestionSubjectService.updateMyAnswer).
        for (String key : new java.util.ArrayList<>(values.keySet())) {
            if (values.get(key) == null) {
                values.remove(key);
            }
        }
        if (values.size() == 0) {
            return 0;
        }
        return database().update(info.table, values, info.id.name + " = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the row with this Id. */
    public int delete(int id) {
        if (info.id == null) {
            return 0;
        }
        return database().delete(info.table, info.id.name + " = ?", new String[]{String.valueOf(id)});
    }

    public int delete(String whereClause, String[] whereArgs) {
        return database().delete(info.table, whereClause, whereArgs);
    }

    public int deleteAll() {
        return database().delete(info.table, null, null);
    }

    public void execSql(String sql, Object[] bindArgs) {
        if (bindArgs == null) {
            database().execSQL(sql);
        } else {
            database().execSQL(sql, bindArgs);
        }
    }

    /** The object with this Id, or null. */
    public T queryOne(int id) {
        if (info.id == null) {
            return null;
        }
        List<T> list = queryList(null, info.id.name + " = ?", new String[]{String.valueOf(id)},
                null, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        return queryList(null, null, null, null, null, null, null);
    }

    public List<T> queryList(String selection, String[] selectionArgs) {
        return queryList(null, selection, selectionArgs, null, null, null, null);
    }

    public List<T> queryList(String[] columns, String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = database().query(info.table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit);
        try {
            return TableInfo.readAll(cursor, clazz);
        } finally {
            cursor.close();
        }
    }

    public int queryCount(String selection, String[] selectionArgs) {
        Cursor cursor = database().query(info.table, new String[]{"COUNT(*)"}, selection,
                selectionArgs, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs the query and reads each row into a new {@code clazz} object. */
    public <E> List<E> rawQuery(String sql, String[] selectionArgs, Class<E> clazz) {
        Cursor cursor = database().rawQuery(sql, selectionArgs);
        try {
            return TableInfo.readAll(cursor, clazz);
        } finally {
            cursor.close();
        }
    }
}
