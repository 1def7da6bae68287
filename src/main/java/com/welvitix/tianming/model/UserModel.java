/*
 * Gson fills these public fields by JSON key name, so renaming one stops that key from being read.
 * Every object reachable from a profile must be Serializable for it to travel in an intent, which
 * is why the nested ExtraModel implements it too.
 */
package com.welvitix.tianming.model;

import java.io.Serializable;
import java.util.List;

/**
 * A customer's profile. Serializable because FindModel, which holds it, travels in intents.
 */
public class UserModel implements Serializable {
    /**
     * Compared with UserInfoManager.uid to decide whether the delete button shows, and passed as
     * "userid" to open a profile.
     */
    public String id;
    public String account;
    public String name;
    public String avatar_url;
    public int avatar_status;//0审核中 1通过 2未通过
    public String intro;
    public int gender;//1男
    public int age;
    public String birthday;
    public String height;
    public int profession;
    public int income;
    public int marital_status;
    public int child_status;
    public int years_to_marry;
    public int education;
    public String address_home;
    public String address_company;
    public String wechat_id;
    public String skills;
    public boolean is_rut;
    public boolean is_idcard_verified;
    public String service_vip_expired_at;
    public String last_request_at;
    public double distance;//米
    public int relation_status;//1已关注 -1未关注
    public int followers_count;
    public int following_count;
    public int following_both_count;
    public List<String> photos;
    public ExtraModel extra;

    public static class ExtraModel implements Serializable {
        public int count_demand_date_online;
    }
}
