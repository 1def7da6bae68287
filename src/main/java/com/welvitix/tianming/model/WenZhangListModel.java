/*
 * A page of articles, with next as the following page's reference.
 */
package com.welvitix.tianming.model;

import java.util.List;

public class WenZhangListModel {
    public String next;
    public List<WenZhangModel> results;
}
