/*
 * Like state for one find item: whether it is liked, plus the current like and comment counts.
 */
package com.welvitix.tianming.module.model;

public class DianZhanModel {
    public String find_id;//发现ID
    public boolean is_like;
    public int likes;//目前点赞数
    public int comments;//目前评论数
}
