package com.welvitix.tianming.model;

/**
 * An article; content is HTML.
 */
public class WenZhangModel {
    public String headline;
    public String content;
    public String image;
    public String create_at;
}
