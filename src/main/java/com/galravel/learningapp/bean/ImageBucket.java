package com.galravel.learningapp.bean;

import java.util.List;

/**
 * One picture folder of the device gallery: its name, how many pictures it holds and the
 * pictures themselves. The album helper fills the fields directly; the adapter reads them.
 */
public class ImageBucket {

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
    public boolean isSelect = false;

    public List<ImageItem> getImageList() {
        return imageList;
    }

}
