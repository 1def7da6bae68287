/*
 * Fields keep the exact JSON key names, because Gson fills fields by name.
 */
package com.welvitix.tianming.model;

/**
 * Withdrawal summary, shown as sent.
 */
public class MoneyMode {
    public String toatl_available;
    public String invited_count;
    public String customer_buy_count;
    public String total_handing;
    public String total_changed;
}
