/*
 * A page of user profiles, with next as the following page's reference.
 */
package com.welvitix.tianming.model;

import java.util.List;

public class UserCoustomModel {
    public String next;
    public List<UserModel> results;
}
