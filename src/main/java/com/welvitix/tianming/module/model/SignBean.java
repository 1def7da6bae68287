/*
 * One record tying a person's name, phone, email, id number and id-card images to a subject term,
 * with payment status, amount, type and times. The whole nested chain, from SignBean to
 * SubjectTermBean to SubjectBean, implements Serializable, so a record can travel in an Intent or
 * Bundle; a nested field of a type that is not serializable would break that.
 */
package com.welvitix.tianming.module.model;

import java.io.Serializable;

public class SignBean implements Serializable {

    public int status;
    public String union_trade_no;
    public double total_amount;
    public SubjectTermBean subject_term;
    public String email;
    public String create_at;
    public String update_at;
    public int id;
    public String subject_term_name;
    public int pay_type;
    public String tel;
    public String pay_at;
    public String name;
    public String id_card_front;
    public String id_card_back;
    public String id_number;

    public static class SubjectTermBean implements Serializable{

        public int id;
        public SubjectBean subject;
        public String name;
        public String subject_info;
        public double price;
        public String price_info;
        public int status;
        public String create_at;
        public String update_at;

        /**
         * Static nested class, so it can be created without an enclosing term instance.
         */
        public static class SubjectBean implements Serializable {

            public int id;
            public String name;
            public String image;
            public int parent;
            public int level;
        }
    }
}
