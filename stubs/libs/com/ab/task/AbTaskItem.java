package com.ab.task;

/**
 * Stands in for the AndBase library's AbTaskItem: one piece of work for AbTask.
 */
public class AbTaskItem {

    private AbTaskListener listener;

    public void setListener(AbTaskListener listener) {
        this.listener = listener;
    }

    AbTaskListener getListener() {
        return listener;
    }
}
