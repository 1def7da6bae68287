/*
 * One page of find posts, with the total count and the next and previous page values.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class FindListModel {
    public List<FindModel> results;//发现列表
    public int count;//总数
    public String next;
    public String previous;
}
