package com.ab.db.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the AndBase library's AbSqliteStorage: runs inserts, queries and deletes of a DAO
 * one after another on a background thread and reports the outcome to the listener on the main
 * thread. Each operation opens the DAO's database and closes it again.
 */
public class AbSqliteStorage {

    /** errorCode passed to onFailure when the database operation throws. */
    private static final int ERROR_CODE = 100;
    /** errorCode passed to onFailure of an insert that SQLite refused (row id -1). */
    private static final int INSERT_FAILED = 101;

    private static AbSqliteStorage sInstance;

    private ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    private AbSqliteStorage() {
    }

    public static synchronized AbSqliteStorage getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AbSqliteStorage();
        }
        return sInstance;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "AbSqliteStorage");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    public <T> void insertData(final T entity, final AbDBDaoImpl<T> dao,
                               final AbSqliteStorageListener.AbDataInsertListener listener) {
        executor().execute(() -> {
            try {
                dao.startWritableDatabase();
                final long rowId = dao.insert(entity);
                main.post(() -> {
                    if (rowId != -1) {
                        listener.onSuccess(rowId);
                    } else {
                        listener.onFailure(INSERT_FAILED, "insert failed");
                    }
                });
            } catch (final RuntimeException e) {
                main.post(() -> listener.onFailure(ERROR_CODE, e.getMessage()));
            } finally {
                dao.closeDatabase();
            }
        });
    }

    public <T> void insertData(final List<T> entities, final AbDBDaoImpl<T> dao,
                               final AbSqliteStorageListener.AbDataInsertListListener listener) {
        executor().execute(() -> {
            try {
                dao.startWritableDatabase();
                final long[] rowIds = dao.insertList(entities);
                main.post(() -> listener.onSuccess(rowIds));
            } catch (final RuntimeException e) {
                main.post(() -> listener.onFailure(ERROR_CODE, e.getMessage()));
            } finally {
                dao.closeDatabase();
            }
        });
    }

    public <T> void findData(final AbStorageQuery query, final AbDBDaoImpl<T> dao,
                             final AbSqliteStorageListener.AbDataSelectListener listener) {
        executor().execute(() -> {
            try {
                dao.startReadableDatabase();
                final List<T> list = dao.queryList(query.getWhereClause(), query.getWhereArgs());
                main.post(() -> listener.onSuccess(list));
            } catch (final RuntimeException e) {
                main.post(() -> listener.onFailure(ERROR_CODE, e.getMessage()));
            } finally {
                dao.closeDatabase();
            }
        });
    }

    public <T> void deleteData(final AbStorageQuery query, final AbDBDaoImpl<T> dao,
                               final AbSqliteStorageListener.AbDataDeleteListener listener) {
        executor().execute(() -> {
            try {
                dao.startWritableDatabase();
                final int rows = dao.delete(query.getWhereClause(), query.getWhereArgs());
                main.post(() -> listener.onSuccess(rows));
            } catch (final RuntimeException e) {
                main.post(() -> listener.onFailure(ERROR_CODE, e.getMessage()));
            } finally {
                dao.closeDatabase();
            }
        });
    }

    /**
     * Lets the background thread end once the work handed in so far is done. Work handed in later
     * starts a new one.
     */
    public synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
