package com.welvitix.tianming.model;

/**
 * An image to upload: the local path (file or content URI) and the key it was stored under.
 */
public class ImageModel {
    public String imgPath;
    public String uploadPath;
}
