/*
 * Builds a folder-grouped list of the device's images from one MediaStore query and caches it in a
 * single lazily created instance. init must run before the first getImagesBucketList, because the
 * query uses the resolver it stores. After that the list is rebuilt only when a refresh is asked
 * for or init sees a different resolver. Callers get a new list that holds the shared bucket
 * objects themselves.
 */
package com.galravel.learningapp.support.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galravel.learningapp.bean.ImageBucket;
import com.galravel.learningapp.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device gallery (MediaStore images) and groups the pictures by their folder (bucket).
 * One shared helper; the list is read once and kept until a refresh is asked for.
 */
public class AlbumHelper {

    private static AlbumHelper instance;

    private ContentResolver cr;
    private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /** Takes the app's content resolver; the gallery is read again when it is another one (a new app start). */
    public void init(Context context) {
        ContentResolver resolver = context.getApplicationContext().getContentResolver();
        if (cr != resolver) {
            cr = resolver;
            hasBuildImagesBucketList = false;
        }
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // The list follows the map's insertion order. A later rebuild clears the map, but lists
        // already returned keep the old buckets.
        return new ArrayList<ImageBucket>(bucketList.values());
    }

    private void buildImagesBucketList() {
        bucketList.clear();
        // Only the file path and the folder's display name are read; no thumbnail table is
        // queried.
        String[] columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest-modified first. So each bucket's images are newest first, and buckets
        // are ordered by their newest picture, since a bucket enters the map with its first row.
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cur != null) {
            try {
                while (cur.moveToNext()) {
                    String path = cur.getString(0);
                    // A null folder name is a valid map key, so images without one share a single
                    // bucket named null.
                    String bucketName = cur.getString(1);
                    if (path == null) {
                        continue;
                    }
                    ImageBucket bucket = bucketList.get(bucketName);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = bucketName;
                        bucket.imageList = new ArrayList<ImageItem>();
                        bucketList.put(bucketName, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imagePath = path;
                    // The full image path stands in as the thumbnail path.
                    item.thumbnailPath = path;
                    bucket.imageList.add(item);
                    bucket.count++;
                }
            } finally {
                cur.close();
            }
        }
        // Set even when the query gives no cursor, so an empty result stays cached until a refresh
        // or a new resolver.
        hasBuildImagesBucketList = true;
    }
}
