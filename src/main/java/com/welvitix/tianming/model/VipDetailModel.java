package com.welvitix.tianming.model;

/**
 * An Alipay order; order_string goes to the payment SDK unchanged.
 */
public class VipDetailModel {
    public String order_string;
}
