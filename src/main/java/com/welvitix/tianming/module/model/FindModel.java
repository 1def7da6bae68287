/*
 * One find post with its author, text, timestamps, like and comment totals, images and topics.
 */
package com.welvitix.tianming.module.model;

import com.welvitix.tianming.model.ImageUploadModel;
import com.welvitix.tianming.model.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a post can be put into an Intent or Bundle whole.
 */
public class FindModel implements Serializable {
    public String id;
    public UserModel customer;
    public String text;
    public String create_at;
    public String update_at;
    public boolean is_hidden_name;
    /**
     * latitude and longitude are typed Object, so the stored type depends on the parser and
     * callers must check or cast before use.
     */
    public Object latitude;
    public Object longitude;
    public boolean is_like;
    public int like_total;
    public int comment_total;
    public List<ImageUploadModel> images;//图片列表
    /**
     * TopicModel is also Serializable, so the topic list travels with the post.
     */
    public List<TopicModel> topic;
}
