package com.ab.db.storage;

import java.util.List;

/**
 * Stands in for the AndBase library's AbSqliteStorageListener: the callbacks of AbSqliteStorage,
 * called on the main thread.
 */
public class AbSqliteStorageListener {

    public interface AbDataInsertListener {
        void onSuccess(long rowId);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface AbDataInsertListListener {
        void onSuccess(long[] rowIds);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface AbDataSelectListener {
        void onSuccess(List<?> list);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface AbDataDeleteListener {
        void onSuccess(int rows);

        void onFailure(int errorCode, String errorMessage);
    }
}
