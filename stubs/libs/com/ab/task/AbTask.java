package com.ab.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the AndBase library's AbTask: runs an item's listener get() on a background
 * thread and then its update() on the main thread.
 */
public class AbTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "AbTask");
        thread.setDaemon(true);
        return thread;
    });

    public static AbTask newInstance() {
        return new AbTask();
    }

    public void execute(final AbTaskItem item) {
        final AbTaskListener listener = item.getListener();
        if (listener == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            listener.get();
            main.post(listener::update);
        });
    }
}
