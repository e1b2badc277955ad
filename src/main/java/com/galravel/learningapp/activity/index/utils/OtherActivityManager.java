/*
 * Keeps a static list of open activities so that screens can be finished one at a time or all
 * together; activities are registered through addActivity.
 */
package com.galravel.learningapp.activity.index.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/*
 * @Description: 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class OtherActivityManager {

    // 保存所有Activity集合
    public static List<Activity> activityAllList = new LinkedList<>();

    /**
     * 添加Activity到列表
     */
    public static void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once.
        if (!activityAllList.contains(activity)) {
            activityAllList.add(activity);
        }
    }

    /**
     * 从列表移除指定Activity,并finish
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            if (activityAllList.contains(activity)) {
                activityAllList.remove(activity);
            }
            // finish runs even if the activity was never registered.
            activity.finish();
        }
    }

    /**
     * 遍历所有Activity,并finish
     */
    public static void finishAllActivity() {
        for (Activity activity : activityAllList) {
            activity.finish();
        }
        // The list is cleared after the loop rather than during it, so the iteration is not
        // disturbed.
        activityAllList.clear();
    }
}
