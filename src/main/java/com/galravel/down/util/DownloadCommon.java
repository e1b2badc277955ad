package com.galravel.down.util;

import com.galravel.download.bean.DownloadLesson;

import java.io.File;

/**
 * File work shared by the download lists.
 */
public class DownloadCommon {

    /**
     * Deletes the lesson's downloaded (or partly downloaded) file; true when a file was removed.
     */
    public static boolean deleteFile(DownloadLesson lesson) {
        if (lesson == null || lesson.getDownPath() == null || lesson.getDownPath().length() == 0) {
            return false;
        }
        File file = new File(lesson.getDownPath());
        return file.isFile() && file.delete();
    }
}
