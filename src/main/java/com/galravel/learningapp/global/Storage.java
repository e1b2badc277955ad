package com.galravel.learningapp.global;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.galravel.learningapp.bean.usesr.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of the phone's own storage and the paths of the storage volumes (phone first, then
 * removable cards).
 */
public class Storage {

    /** Free bytes of the phone's own shared storage. */
    public static long getInnerSDAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** Total bytes of the phone's own shared storage. */
    public static long getInnerSDTotalSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * Root paths of the mounted storage volumes. Entry 0 is the phone's own storage; any further
     * entries are cards.
     */
    public String[] getVolumePaths(Context context) {
        List<String> paths = new ArrayList<String>();
        paths.add(Environment.getExternalStorageDirectory().getPath());
        File[] dirs = context.getExternalFilesDirs(null);
        // Entry 0 of getExternalFilesDirs lies on the phone's own storage; the others are the
        // app's folders on each card, below the card's root.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getPath();
            int end = path.indexOf("/Android/data");
            paths.add(end > 0 ? path.substring(0, end) : path);
        }
        return paths.toArray(new String[0]);
    }

    /**
     * The storage the user chose in the storage setting (save_path 1: the SD card, else the
     * phone's own storage, which /mnt/sdcard names on the device): downloads are saved and read
     * below it.
     */
    public static String getSaveRoot(Context context) {
        String[] paths = new Storage().getVolumePaths(context);
        User user = ((GlobalApplication) context.getApplicationContext()).getUserBean();
        if (user != null && user.getSave_path() == 1 && paths.length > 1) {
            return paths[1];
        }
        return paths[0];
    }
}
