/*
 * Holds app configuration values; the service id defaults to "1" and isNeedVerified defaults to 1
 * until overwritten.
 */
package com.welvitix.tianming.module.model;

public class AppConfigModel {
    public String shareStr;
    public String url;
    public String desc;
    public String version;
    public String user_total;
    public int chat_times_limit;
    public String kefuid = "1";//客服ID
    public int isNeedVerified = 1;//1需要 0不需要
}
