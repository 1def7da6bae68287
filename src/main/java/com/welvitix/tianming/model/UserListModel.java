/*
 * A page of follow relations; FollowActivity ends paging when next is null.
 */
package com.welvitix.tianming.model;

import java.util.List;

public class UserListModel {
    public String next;
    public List<UserRelativeModel> results;
}
