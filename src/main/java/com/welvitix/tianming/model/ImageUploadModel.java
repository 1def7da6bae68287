package com.welvitix.tianming.model;

import java.io.Serializable;

/**
 * An image of a moment.
 */
public class ImageUploadModel implements Serializable {
    public String url;
}
