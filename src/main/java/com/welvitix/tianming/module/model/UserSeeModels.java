/*
 * One page of UserWhoModel entries with a count, a status and a next-page value.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class UserSeeModels {
    public String next;
    public int count;
    public int status;

    public List<UserWhoModel> results;
}
