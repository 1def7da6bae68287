/*
 * One comment entry with its ids, text, creation time and three user references: customer,
 * to_customer and from_customer.
 */
package com.welvitix.tianming.module.model;

import com.welvitix.tianming.model.UserModel;

public class FindCommentModel {
    public int result_id;
    public int reply_to_id;
    public String object_id;
    public int id;
    public String text;
    public UserModel customer;
    public UserModel to_customer;
    public UserModel from_customer;
    public String create_at;

}
