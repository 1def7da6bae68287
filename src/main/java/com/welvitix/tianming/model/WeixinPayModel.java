package com.welvitix.tianming.model;

/**
 * A WeChat order; order_string holds the PayReq fields.
 */
public class WeixinPayModel {
    public OrderStringBean order_string;

    public static class OrderStringBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
