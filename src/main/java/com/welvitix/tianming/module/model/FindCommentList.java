/*
 * One page of find comments: a count, a next-page value and the comment entries.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class FindCommentList {
    public String count;
    public String next;
    public List<FindCommentModel> results;
}
