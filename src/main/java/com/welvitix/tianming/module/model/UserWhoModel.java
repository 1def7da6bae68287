/*
 * One entry linking a customer to a to_customer, with status, message text, the wechat field and
 * creation time.
 */
package com.welvitix.tianming.module.model;

import com.welvitix.tianming.model.UserModel;

public class UserWhoModel {
    public String wechat;
    public UserModel customer;
    public int status;
    public UserModel to_customer;//表示给谁的方式
    public String create_at; //创建时间
    public String id;
    public String text; //留言
}
