package com.ab.db.orm;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stands in for the AndBase library's AbTableHelper: creates and drops the tables of classes
 * annotated with Table, Column and Id.
 */
public class AbTableHelper {

    public static void createTablesByClasses(SQLiteDatabase db, Class<?>[] clazzs) {
        for (Class<?> clazz : clazzs) {
            createTable(db, clazz);
        }
    }

    public static void createTable(SQLiteDatabase db, Class<?> clazz) {
        db.execSQL(TableInfo.of(clazz).createSql());
    }

    public static void dropTable(SQLiteDatabase db, Class<?> clazz) {
        db.execSQL("DROP TABLE IF EXISTS " + TableInfo.of(clazz).table);
    }
}
