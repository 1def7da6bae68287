/*
 * One page of topics with a next-page value.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class TopicListModel {
    public String next;
    public List<TopicModel> results;
}
