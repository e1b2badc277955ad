package com.galravel.learningapp.bean;

/**
 * A picture of the phone's gallery in the picture picker.
 */
public class ImageItem {
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
