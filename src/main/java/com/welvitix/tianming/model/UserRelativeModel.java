package com.welvitix.tianming.model;

/**
 * A follow relation; customer is the other user.
 */
public class UserRelativeModel {
    public UserModel customer;
}
