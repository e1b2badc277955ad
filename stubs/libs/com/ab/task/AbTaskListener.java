package com.ab.task;

/**
 * Stands in for the AndBase library's AbTaskListener: the work of an AbTaskItem. get() runs on a
 * background thread, then update() runs on the main thread.
 */
public interface AbTaskListener {

    void get();

    void update();
}
