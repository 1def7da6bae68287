/*
 * One points record with totals, amounts, an in_or_out value, an action type, text fields and an
 * invited user.
 */
package com.welvitix.tianming.module.model;

public class JifenModel {
    public String total_withdraw;
    public int total;//总收益
    public int total_left;//当前积分
    public String name;
    public int id;
    public String rewards;
    public String desc;

    public int in_or_out;
    public int point;
    public String create_at;
    public int amount;
    public int action_type;
    public UserBean invited;
    public String description;
    public String cover_image;

    /**
     * Non-static inner class, so each instance is tied to an enclosing JifenModel.
     */
    public class UserBean {
        public String avatar_url;
        public String id;
        public String name;
        public String age;
    }
}
